/*
 * Binds SchoolActivity's toolbar, cover image, description, two lists and confirm button, and
 * forwards taps on the confirm button to the activity's onClick. The button is first found as a
 * plain View so the same reference can take the listener and be kept in tvSureView. unbind then
 * clears every field, detaches that listener and can run only once.
 */
package com.galrirex.school.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;
import com.galrirex.base.BaseRecycleview;

public class SchoolActivity_ViewBinding<T extends SchoolActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.tvSure because unbind clears the target's field first and still needs
   * the view to remove its listener.
   */
  private View tvSureView;

  @UiThread
  public SchoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.infoRecycleview = Utils.findRequiredViewAsType(source, R.id.info_recycleview, "field 'infoRecycleview'", BaseRecycleview.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    // castView fails with the given description if the view at tv_sure is not a TextView.
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // Debounced: a tap here is dropped while any other ButterKnife-bound click is still pending on
    // the main looper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivCover = null;
    target.tvDescribe = null;
    target.recycleview = null;
    target.infoRecycleview = null;
    target.tvSure = null;

    // Without this the button would keep a listener that still refers to the unbound activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
