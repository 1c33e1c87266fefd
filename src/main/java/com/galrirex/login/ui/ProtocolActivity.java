/*
 * Fetches an HTML document from the agreement endpoint and renders it in a WebView under a toolbar
 * whose back arrow finishes the screen.
 */
package com.galrirex.login.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 协议 / 关于, 内容由 type 决定
 */
public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing "type" extra requests type 0.
        RetrofitSingleton.getInstance().getsApiService()
                .agreement(getIntent().getIntExtra("type", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A non-success reply leaves the WebView blank with no message; only a failed
                    // request shows the network-error toast.
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        // The result is cast to a String and loaded as HTML with no base URL, so
                        // relative links and resources in it have nothing to resolve against.
                        webView.loadDataWithBaseURL(null, (String) data.getResultData(), "text/html", "utf-8", null);
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }
}
