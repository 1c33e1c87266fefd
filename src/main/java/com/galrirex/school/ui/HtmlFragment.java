/*
 * Displays a document inside a WebView through a fixed viewer page, passing the document address
 * from the fragment arguments. init binds views, reads the address and configures the WebView.
 * lazyLoad then starts the load. A progress bar tracks loading, links open in the same WebView,
 * and the WebView is resumed, paused and destroyed along with the fragment.
 */
package com.galrirex.school.ui;

import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.galrirex.R;
import com.galrirex.base.BaseFragment;

public class HtmlFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.webview_progressbar)
    ProgressBar webviewProgressbar;

    private String url;

    @Override
    protected void init() {
        // getArguments must be non-null and should hold "url"; with no arguments this throws
        // before any view is configured.
        ButterKnife.bind(this, rootView);
        url = getArguments().getString("url");
        Logger.e(url);
        initView();
    }

    @Override
    protected void lazyLoad() {
        webview.loadUrl("http://h5.example/pdf.html?file=" + Uri.encode(url));
    }

    private void initView() {
        // Settings and the progress client are applied only when an address was given; the
        // link-handling client below is set in every case.
        if (url != null) {
            WebSettings webSettings = webview.getSettings();
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存模式，如果有网，判断是否过期

            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            //设置出现缩放工具
            webSettings.setSupportZoom(true);
            //自适应屏幕
            webview.setInitialScale(25);
            // The page starts at 25 percent scale on a wide viewport, so a wide document first
            // shows at full width and the user zooms in.
            webSettings.setUseWideViewPort(true);
            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // The bar is hidden only at 100; any earlier value shows it again, so a
                    // followed link brings it back.
                    if (progress == 100) {
                        webviewProgressbar.setVisibility(View.GONE);
                    } else {
                        webviewProgressbar.setVisibility(View.VISIBLE);
                        webviewProgressbar.setProgress(progress);
                    }
                }
            });
        }

        webview.setWebViewClient(new WebViewClient() {

            // Loading the link here and returning true keeps every navigation inside this WebView
            // instead of handing it to a browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转 , 不跳到浏览器那边
                Log.e("shouldOverrideUrlLoadin", url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Only the default handling runs, and it cancels the load when the certificate fails.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the WebView resume timers and scripts when the fragment becomes visible again.
        webview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources; it must not be used after this call.
        webview.destroy();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_html;
    }
}
