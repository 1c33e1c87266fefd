package com.galrirex.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds BuyVipActivity's views from a source view and routes clicks on three views to
 * target.onClick. unbind reverses both steps: it nulls the six view fields, removes the three
 * listeners and drops target. A second unbind throws.
 */
public class BuyVipActivity_ViewBinding<T extends BuyVipActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the three clickable views so that unbind can remove the same listeners the constructor
   * set.
   */
  private View[] clickViews;

  @UiThread
  public BuyVipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The error text names both the field and onClick, because this view is stored in ivCancel and
    // is also reused as the first click view.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'", ImageView.class);
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'ivAvater'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tvM = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tvM'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Only ivCancel is stored on the target; ll_protocol and open_vip are looked up for their
    // clicks alone, and findRequiredView throws if either is missing.
    clickViews = new View[]{target.ivCancel, Utils.findRequiredView(source, R.id.ll_protocol, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.open_vip, "method 'onClick'")};
    for (View view : clickViews) {
      // Each of the three views gets its own listener, and all of them call the single
      // target.onClick, which tells the views apart by id. DebouncingOnClickListener drops rapid
      // repeat clicks.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancel = null;
    target.ivAvater = null;
    target.tvNickname = null;
    target.recycleview = null;
    target.tvM = null;
    target.tvPrice = null;

    // Listeners are removed before clickViews is nulled; once nulled, the loop could not reach
    // them.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
