/*
 * Screen where a newly signed-in user submits a display name. The submit click posts the trimmed
 * name, and only when the server accepts it does getUserInfo refetch the profile, save it and open
 * the main screen on a fresh task. A server refusal at either step shows the server's message, and
 * a failed request shows the shared network-error text.
 */
package com.galrirex.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.MainActivity;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.net.request.CompleteInfoRequestData;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 完善个人信息
 */
public class CompleteInfoActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_sure)
    public void onclick(View view) {
        if (view.getId() == R.id.tv_sure) {
            CompleteInfoRequestData requestData = new CompleteInfoRequestData();
            // An empty field is sent as an empty name; no local check stops it.
            requestData.setUserName(etName.getText().toString().trim());
            // Network work runs on the io scheduler and results come back on the main thread, so
            // the toasts and navigation in the callbacks run on the UI thread.
            RetrofitSingleton.getInstance().getsApiService()
                    .completeInfo(requestData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result.getResultCode() == ErrorCode.SUCCESS) {
                            getUserInfo();
                        } else {
                            ToastUtil.showShort(result.getResultMsg());
                        }
                    }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
        }
    }

    /**
     * 重新获取用户信息并保存,然后进入主页
     */
    private void getUserInfo() {
        RetrofitSingleton.getInstance().getsApiService()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        // The stored user is replaced with the copy fetched from the server after
                        // the name update.
                        SharedPreferenceUtil.getInstance().setUser(result.getResultData());
                        Intent intent = new Intent(context, MainActivity.class);
                        // Clearing the task removes this screen and any login screens beneath it,
                        // so back from the main screen cannot return to them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showShort(result.getResultMsg());
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }
}
