/*
 * Assigns ServiceTelDialog's tvOpen, tvTel and rlRootview fields from views found by id in the
 * source view. Taps on tvOpen and rlRootview go to the dialog's onclick through debouncing
 * listeners. Those two views are also kept here so unbind can remove their listeners. unbind then
 * nulls the dialog's view fields and this object's own fields, and a second call throws.
 */
package com.galrirex.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

public class ServiceTelDialog_ViewBinding<T extends ServiceTelDialog> implements Unbinder {
  protected T target;

  private View view2131231171;

  private View view2131231035;

  @UiThread
  public ServiceTelDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onclick'");
    // castView checks the found view's type and reports the field name if it does not match. A
    // layout that uses another widget type for this id fails here.
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_rootview, "field 'rlRootview' and method 'onclick'");
    target.rlRootview = Utils.castView(view, R.id.rl_rootview, "field 'rlRootview'", RelativeLayout.class);
    view2131231035 = view;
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
    // target is set to null only at the end of unbind, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOpen = null;
    target.tvTel = null;
    target.rlRootview = null;

    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;

    this.target = null;
  }
}
