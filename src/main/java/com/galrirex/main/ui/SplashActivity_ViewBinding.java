/*
 * Wires SplashActivity's image view and its click handler. The constructor finds iv_splash in the
 * source view, casts it into the activity's field and attaches a debouncing listener that forwards
 * taps to onclick. unbind reverses both by clearing the field and the listener. A second unbind
 * throws, because target is already null.
 */
package com.galrirex.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View view2131230896;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no iv_splash, and its message names the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.iv_splash, "field 'ivSplash' and method 'onclick'");
    target.ivSplash = Utils.castView(view, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    view2131230896 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSplash = null;

    view2131230896.setOnClickListener(null);
    view2131230896 = null;

    this.target = null;
  }
}
