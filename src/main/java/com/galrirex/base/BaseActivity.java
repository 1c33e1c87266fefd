/*
 * Base for the app's activities: it stores the activity as a Context for subclasses and styles the
 * status bar each time a layout is set.
 */
package com.galrirex.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galrirex.R;
import com.gyf.barlibrary.ImmersionBar;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate, so it is null until a subclass has called super.onCreate.
     */
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is attached, so the bar settings apply to the window that holds
        // it.
        setStatusBarColor();
    }

    /**
     * Applied once the content view exists; screens with their own bar colours override it.
     */
    public void setStatusBarColor() {
        // White bar with dark icons; fitsSystemWindows pads the content so it is not drawn under
        // the bar.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }
}
