/*
 * Wires MaterialInfoActivity's views to the activity: the constructor looks up tvTitle and toolbar
 * in the source view and sends clicks on tv_taobao to target.onClick, and unbind undoes all of it.
 */
package com.galrirex.material.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

public class MaterialInfoActivity_ViewBinding<T extends MaterialInfoActivity> implements Unbinder {
  protected T target;

  private View view2131231197;

  @UiThread
  public MaterialInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each lookup fails at once if the view is missing from source; view2131231197 is kept so
    // unbind can detach its listener.
    view2131231197 = Utils.findRequiredView(source, R.id.tv_taobao, "method 'onClick'");
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled.
    view2131231197.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;

    view2131231197.setOnClickListener(null);
    view2131231197 = null;

    this.target = null;
  }
}
