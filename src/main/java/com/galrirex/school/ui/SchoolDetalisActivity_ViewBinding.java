/*
 * Looks up SchoolDetalisActivity's toolbar, tab strip and pager by id in the given root and writes
 * them into its fields, so binding must happen before onCreate uses them. A missing id or wrong
 * view type fails at bind time.
 */
package com.galrirex.school.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galrirex.R;

public class SchoolDetalisActivity_ViewBinding<T extends SchoolDetalisActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolDetalisActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is one-shot: clearing target at the end makes any further call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tablayout = null;
    target.viewpager = null;

    this.target = null;
  }
}
