/*
 * Binds CourseInfoFragment's four TextViews (title, price, original price, introduction) by id
 * from the inflated layout and nulls all four on unbind.
 */
package com.galrirex.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrirex.R;

public class CourseInfoFragment_ViewBinding<T extends CourseInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one: a missing id or a view of another type stops binding with an
    // exception naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvIntroduction = null;

    this.target = null;
  }
}
