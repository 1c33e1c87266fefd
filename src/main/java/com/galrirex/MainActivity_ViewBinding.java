/*
 * Connects MainActivity's layout to its code. The constructor looks up five labels and stores them
 * in the activity's fields, then routes clicks on seven views to the activity's single onClick.
 * unbind reverses both steps and may run only once; a second call throws.
 */
package com.galrirex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listeners set here.
   */
  private View[] clickViews;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onClick'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onClick'");
    target.tvCourse = Utils.castView(view, R.id.tv_course, "field 'tvCourse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_material, "field 'tvMaterial' and method 'onClick'");
    target.tvMaterial = Utils.castView(view, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onClick'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    // The five bound labels plus search and settings, which are looked up only to receive clicks.
    clickViews = new View[]{target.tvSchool, Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'"),
        target.tvHome, target.tvCourse, target.tvMaterial, target.tvMine};
    for (View v : clickViews) {
      // The debouncing listener drops a repeat click that arrives before the previous one has been
      // handled, so a quick double tap runs onClick once.
      v.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view; onClick switches on its id.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSchool = null;
    target.tvHome = null;
    target.tvCourse = null;
    target.tvMaterial = null;
    target.tvMine = null;

    // Detaching the listeners means the views no longer refer to the activity through them.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
