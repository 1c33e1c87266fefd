/*
 * Binds HtmlActivity's title text, toolbar, progress bar and WebView fields from the source view
 * by id, and fails if any is missing or has another type. unbind nulls all four fields and the
 * target. A second call throws, because the target is already cleared. No listeners are attached
 * here.
 */
package com.galrirex.material.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrirex.R;

public class HtmlActivity_ViewBinding<T extends HtmlActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HtmlActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks the view's class, so a layout change that swaps a widget type fails here
    // with the field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webviewProgressbar = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'webviewProgressbar'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.webviewProgressbar = null;
    target.webview = null;

    this.target = null;
  }
}
