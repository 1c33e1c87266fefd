/*
 * Connects the three tappable views of PayActivity's layout to its onclick method and removes
 * those connections on unbind. The constructor finds tv_alipay, tv_wechat and root in the source
 * view, keeps each one in a field and gives each a debouncing listener that forwards the tapped
 * view. unbind clears those listeners and fields.
 */
package com.galrirex.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  private View view2131231125;

  private View view2131231213;

  private View view2131231041;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'onclick'");
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onclick'");
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onclick'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;

    this.target = null;
  }
}
