/*
 * Full-screen dialog for switching the class-start reminder on or off. The current setting, given
 * to the constructor, colors the matching option with color_theme and the other with color_33. A
 * tap on open or close reports true or false to the registered onTakeListener. Every handled tap,
 * including one on the root view, dismisses the dialog.
 */
package com.galrirex.mine.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.R;

/**
 * @desc:开课提醒 开启/关闭
 */
public class OpenCourseDialog extends Dialog {
    private Context context;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rl_rootview)
    RelativeLayout rlRootview;
    private boolean openCourseRemind;

    public OpenCourseDialog(@NonNull Context context, boolean openCourseRemind) {
        super(context, R.style.FullDenDialog);
        this.context = context;
        this.openCourseRemind = openCourseRemind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_course_dialog);
        ButterKnife.bind(this);
        // Set after setContentView so the dialog window fills the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tvOpen.setTextColor(ContextCompat.getColor(context, openCourseRemind ? R.color.color_theme : R.color.color_33));
        tvClose.setTextColor(ContextCompat.getColor(context, openCourseRemind ? R.color.color_33 : R.color.color_theme));
    }

    @OnClick({R.id.tv_open, R.id.tv_close, R.id.rl_rootview})
    public void onclick(View view) {
        // rl_rootview has no case, so a tap on it only dismisses, without telling the listener.
        switch (view.getId()) {
            case R.id.tv_open:
                // The listener is optional; with none set, the tap still dismisses.
                if (onTakeListener != null) {
                    onTakeListener.take(true);
                }
                break;
            case R.id.tv_close:
                if (onTakeListener != null) {
                    onTakeListener.take(false);
                }
                break;
        }
        dismiss();
    }

    public interface onTakeListener {
        void take(boolean openCourseRemind);
    }

    private onTakeListener onTakeListener;

    public void setOntakeListener(onTakeListener onTakeListener) {
        this.onTakeListener = onTakeListener;
    }
}
