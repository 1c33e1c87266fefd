/*
 * Attaches GuideDialog's onclick to the tv_sure view under a given root, and detaches it in
 * unbind. It keeps a reference to that view so the listener can be removed later. A second unbind
 * throws.
 */
package com.galrirex.school.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

public class GuideDialog_ViewBinding<T extends GuideDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the listener it set.
   */
  private View view2131231194;

  @UiThread
  public GuideDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onclick'");
    view2131231194 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap triggers onclick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener drops its reference to the dialog before the view reference itself is
    // released.
    view2131231194.setOnClickListener(null);
    view2131231194 = null;

    this.target = null;
  }
}
