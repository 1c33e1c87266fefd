/*
 * Binds SetActivity's views from the inflated layout into its fields, sends clicks from seven of
 * them to the activity's single onClick, and undoes both in unbind. The constructor finds each
 * view by id with findRequiredViewAsType, which fails at bind time with the given description if
 * the id is missing or the view has the wrong type. The clickable views are collected in
 * clickViews so unbind can take the listeners off exactly those views. unbind works once after
 * construction; a second call throws.
 */
package com.galrirex.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove listeners from the same views the constructor set them on;
   * rlClearCache, the text views and openMore are bound but get no listener here.
   */
  private View[] clickViews;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlEditInfo = Utils.findRequiredViewAsType(source, R.id.rl_edit_info, "field 'rlEditInfo' and method 'onClick'", RelativeLayout.class);
    target.rlOpenCourse = Utils.findRequiredViewAsType(source, R.id.rl_open_course, "field 'rlOpenCourse' and method 'onClick'", RelativeLayout.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat' and method 'onClick'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'", RelativeLayout.class);
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact' and method 'onClick'", RelativeLayout.class);
    target.rlClearCache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rlClearCache'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'", RelativeLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'", TextView.class);
    target.tvOpenCourse = Utils.findRequiredViewAsType(source, R.id.tv_open_course, "field 'tvOpenCourse'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.openMore = Utils.findRequiredViewAsType(source, R.id.open_more, "field 'openMore'", ImageView.class);
    // Each view gets its own listener that passes the clicked view itself to target.onClick, so
    // onClick receives the actual view that was tapped.
    clickViews = new View[]{target.rlEditInfo, target.rlOpenCourse, target.rlWechat, target.rlAddress,
        target.rlContact, target.rlAbout, target.tvLogout};
    for (View view : clickViews) {
      // ButterKnife's debouncing listener shares one static flag across all bound views, so after
      // one click the others are ignored until the main looper runs the step that re-enables them;
      // two quick taps reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so unbinding a second time throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlEditInfo = null;
    target.rlOpenCourse = null;
    target.rlWechat = null;
    target.rlAddress = null;
    target.rlContact = null;
    target.rlClearCache = null;
    target.rlAbout = null;
    target.tvLogout = null;
    target.tvOpenCourse = null;
    target.tvAbout = null;
    target.openMore = null;

    // Detaching the listeners means a later click can no longer reach target.onClick after
    // unbinding.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    // Cleared last; this is what makes the null check above reject any further call.
    this.target = null;
  }
}
