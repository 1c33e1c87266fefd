/*
 * Binds HtmlFragment's web view and its progress bar from the fragment's root view into its
 * fields; a missing id or wrong view type fails at bind time.
 */
package com.galrirex.school.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrirex.R;

public class HtmlFragment_ViewBinding<T extends HtmlFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HtmlFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.webviewProgressbar = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'webviewProgressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: once unbind has cleared it, a second call throws here
    // instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.webviewProgressbar = null;

    this.target = null;
  }
}
