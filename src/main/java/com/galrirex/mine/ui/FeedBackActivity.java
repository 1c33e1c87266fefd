/*
 * Sends one feedback text for the stored user and closes the screen on success. The submit click
 * trims the text, rejects it if empty, then posts it with the user id from SharedPreferenceUtil.
 */
package com.galrirex.mine.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc:意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Binding must come before the toolbar and etContent are used.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        String content = etContent.getText().toString().trim();
        // Empty or whitespace-only text never reaches the server; a toast asks for content
        // instead.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请输入反馈内容");
            return;
        }
        // The user id is read from the stored user at click time, not cached when the screen
        // opens.
        RetrofitSingleton.getInstance().getsApiService().submitFeedBack(SharedPreferenceUtil.getInstance().getUser().getUserId(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only SUCCESS closes the screen; on any other code the server message is
                    // shown and the typed text stays for a retry.
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        ToastUtil.showShort("提交成功");
                        finish();
                    } else {
                        ToastUtil.showShort(data.getResultMsg());
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }
}
