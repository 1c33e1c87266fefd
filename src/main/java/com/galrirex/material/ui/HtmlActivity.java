/*
 * Shows a web page passed in by intent in a WebView under a toolbar title, with a progress bar
 * that tracks loading. onCreate reads the title, url and optional essenceArticleId extras, then
 * initView configures the WebView and loads the url. saveEssenceArticle then reports a positive
 * article id to the server in the background. Links clicked inside the page load in the same
 * WebView, and the back key walks the WebView history before closing the screen. The lifecycle
 * overrides pass resume, pause and destroy on to the WebView.
 */
package com.galrirex.material.ui;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.RetrofitSingleton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HtmlActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_progressbar)
    ProgressBar webviewProgressbar;
    private String url;
    /**
     * Defaults to 0 when the extra is absent, which saveEssenceArticle treats as nothing to
     * report.
     */
    private int essenceArticleId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        tvTitle.setText(title);
        url = intent.getStringExtra("url");
        Logger.e(url);
        essenceArticleId = intent.getIntExtra("essenceArticleId", 0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        saveEssenceArticle();
    }

    private void saveEssenceArticle() {
        // Only positive ids are reported, and neither the response nor a failure is shown.
        if (essenceArticleId <= 0) {
            return;
        }
        RetrofitSingleton.getInstance()
                .getsApiService()
                .saveEssenceArticle(essenceArticleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response -> {
                }), throwable -> {
                });
    }

    private void initView() {
        if (url != null) {
            // Settings, zoom and the progress listener are applied only when a url was passed; the
            // WebViewClient and the load below run either way.
            WebSettings webSettings = webview.getSettings();
            // 设置缓存
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(true);
            // Starting at 25 percent scale with wide viewport support opens wide pages zoomed out,
            // and zoom is allowed.
            webview.setInitialScale(25);
            webSettings.setUseWideViewPort(true);
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar hides at 100 and reappears with the current value below that, so
                    // each new navigation shows it again.
                    if (newProgress == 100) {
                        webviewProgressbar.setVisibility(View.GONE);
                    } else {
                        webviewProgressbar.setVisibility(View.VISIBLE);
                        webviewProgressbar.setProgress(newProgress);
                    }
                }
            });
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("shouldOverrideUrlLoadin", url);
                // Loading the url here and returning true keeps every clicked link inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Defers to the default handling, which cancels the load on a certificate error.
                super.onReceivedSslError(view, handler, error);
            }

        });
        webview.loadUrl(url);
    }


    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, back steps one page and consumes the key; otherwise the screen finishes,
        // and returning false lets the event continue to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView once the activity is gone; nothing in this class uses it
        // afterwards.
        webview.destroy();
    }
}
