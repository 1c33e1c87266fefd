/*
 * Connects an OpenCourseDialog to its views by filling tvOpen, tvClose and rlRootview from the
 * source view. All three get a listener that forwards the clicked view to the dialog's onclick.
 * unbind clears the fields, detaches those listeners and nulls target, so it works once and throws
 * afterwards.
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

public class OpenCourseDialog_ViewBinding<T extends OpenCourseDialog> implements Unbinder {
  protected T target;

  private View[] clickViews;

  @UiThread
  public OpenCourseDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen' and method 'onclick'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose' and method 'onclick'", TextView.class);
    target.rlRootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootview' and method 'onclick'", RelativeLayout.class);
    clickViews = new View[]{target.tvOpen, target.tvClose, target.rlRootview};
    for (View view : clickViews) {
      // ButterKnife's DebouncingOnClickListener ignores a click that follows another too quickly,
      // so a double tap reaches onclick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOpen = null;
    target.tvClose = null;
    target.rlRootview = null;

    // The listeners hold target themselves, so detaching them is what stops the views from still
    // calling onclick.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
