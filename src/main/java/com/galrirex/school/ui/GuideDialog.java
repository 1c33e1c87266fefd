/*
 * Shows a one-time guide as a full-width, transparent-backed dialog that only its confirm button
 * closes. The view is inflated and its click binding attached in onCreateView, and the window is
 * set up in onStart. Confirming, and any dismiss call, writes isShowGuide as false to shared
 * preferences.
 */
package com.galrirex.school.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.R;
import com.galrirex.common.utils.SharedPreferenceUtil;

/**
 * 引导页
 */

public class GuideDialog extends DialogFragment {
    private View frView;
    private Window window;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requesting no title must happen before the content is added, so it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_guide, null);
        ButterKnife.bind(this, frView);
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and touches outside are both ignored, so the confirm button or a dismiss
        // call from code are the only ways out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        window = getDialog().getWindow();
        // With a transparent window background, the layout's own shape shows instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Only the width is overridden, set to the full screen width in pixels; the height keeps
        // the window's current value.
        params.width = dm.widthPixels;//设置dialog的宽度
        window.setAttributes(params);
    }

    @OnClick(R.id.tv_sure)
    public void onclick(View view) {
        // Records that the guide was seen, then closes.
        if (view.getId() == R.id.tv_sure) {
            //记录显示引导页
            SharedPreferenceUtil.getInstance().putBoolean("isShowGuide", false);
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The flag is also written here, so every dismissal records the guide as seen, not only
        // the button path.
        super.dismiss();
        SharedPreferenceUtil.getInstance().putBoolean("isShowGuide", false);
    }
}
