/*
 * Shows the order screen by placing a BuyCourseFragment into the fl_content container; the bound
 * toolbar's navigation button closes the activity.
 */
package com.galrirex.mine.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrirex.R;
import com.galrirex.base.BaseActivity;

/**
 * @desc:我的订单
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // commit schedules the add rather than running it at once, so the fragment is not yet
        // attached when onCreate returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new BuyCourseFragment()).commit();
    }
}
