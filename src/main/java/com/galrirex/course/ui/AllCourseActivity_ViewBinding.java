/*
 * Fills AllCourseActivity's toolbar, list and title fields from the given root view, and clears
 * them again in unbind. Each lookup is required, so if a layout lacks one of the three ids the
 * constructor throws with a message naming the field.
 */
package com.galrirex.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrirex.R;

public class AllCourseActivity_ViewBinding<T extends AllCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recycleview = null;
    target.tvTitle = null;

    this.target = null;
  }
}
