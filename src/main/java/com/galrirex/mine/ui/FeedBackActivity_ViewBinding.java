package com.galrirex.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

/**
 * Binds FeedBackActivity's toolbar and content field from a source view and routes tv_submit
 * clicks to target.onClick. unbind nulls both fields, removes the submit listener and drops
 * target. A second call throws.
 */
public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener it set.
   */
  private View tvSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Required lookup: a missing et_content id or a view that is not an EditText throws while
    // binding.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    tvSubmitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // Forwards to FeedBackActivity.onClick; DebouncingOnClickListener drops rapid repeat taps, so
    // one tap sends one submission.
    tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etContent = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
