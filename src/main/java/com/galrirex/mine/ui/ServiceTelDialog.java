/*
 * Full-screen dialog that shows a service phone number given by the caller and can dial it.
 * onCreate sets the window width to the screen width and its height to the screen height minus the
 * status and navigation bars, then shows the number. A tap on tv_open requests CALL_PHONE through
 * RxPermissions and starts an ACTION_CALL intent when permission is granted and the number is not
 * empty. A tap on the root layout only dismisses.
 */
package com.galrirex.mine.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.galrirex.R;
import com.galrirex.common.utils.ScreenUtil;
import com.galrirex.common.utils.ToastUtil;

/**
 * @desc:客服电话
 */
public class ServiceTelDialog extends Dialog {
    /**
     * Must be an Activity, because onCreate and the permission request both cast it to one.
     */
    private Context context;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.rl_rootview)
    RelativeLayout rlRootview;
    /**
     * May be null or empty. tvTel then shows nothing and the dial step skips the call.
     */
    private String tel;

    public ServiceTelDialog(@NonNull Context context, String tel) {
        super(context, R.style.FullDenDialog);
        this.context = context;
        this.tel = tel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_tel_dialog);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtil.getWindowWidth(context);
        // For example, a 1920-pixel window with a 72-pixel status bar and a 144-pixel navigation
        // bar gives a height of 1704 pixels.
        lp.height = ScreenUtil.getWindowHeight(context) - ScreenUtil.getStatusBarHeight(context) - ImmersionBar.getNavigationBarHeight((Activity) context);
        getWindow().setAttributes(lp);
        initView();
    }

    private void initView() {
        tvTel.setText(tel);
    }

    @OnClick({R.id.tv_open, R.id.rl_rootview})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_open://申请权限并拨打电话
                // The callback uses context, the host activity, to start the call. So it can still
                // dial after the dialog has been dismissed below.
                new RxPermissions((Activity) context)
                        .request(Manifest.permission.CALL_PHONE)
                        .doOnNext(granted -> {
                            if (granted) {
                                if (!TextUtils.isEmpty(tel)) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + tel);
                                    intent.setData(data);
                                    context.startActivity(intent);
                                }
                            } else {
                                ToastUtil.showShort("请在设置中打开拨打电话权限");
                            }
                        }).subscribe();
                // Runs as soon as the permission request is made, not after the answer.
                dismiss();
                break;
            case R.id.rl_rootview:
                dismiss();
                break;
        }
    }

    public interface onTakeListener {
        void take();
    }

    private onTakeListener onTakeListener;

    public void setOntakeListener(onTakeListener onTakeListener) {
        this.onTakeListener = onTakeListener;
    }
}
