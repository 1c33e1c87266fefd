/*
 * Fills BuyActivity's nine view fields from the root view and wires its four clickable views:
 * iv_cancel goes to onClick, and ll_coupons, tv_recharge and tv_buy go to onclick. Each clickable
 * view is also kept in a field so unbind can remove its listener. unbind nulls the view fields,
 * detaches the listeners and finally clears target, so a second call throws IllegalStateException.
 */
package com.galrirex.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

public class BuyActivity_ViewBinding<T extends BuyActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views, so unbind can clear their listeners.
   */
  private View view2131230875;

  private View view2131231180;

  private View view2131231129;

  private View view2131230915;

  /**
   * target is final so the anonymous listeners can capture it; they call the activity directly,
   * not through this.target.
   */
  @UiThread
  public BuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and castView checks the type; the description
    // string names both the field and the handler for that error message.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131230875 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupons, "field 'llCoupons' and method 'onclick'");
    target.llCoupons = Utils.castView(view, R.id.ll_coupons, "field 'llCoupons'", RelativeLayout.class);
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCouponsCount = Utils.findRequiredViewAsType(source, R.id.tv_coupons_count, "field 'tvCouponsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onclick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tvBuyType'", TextView.class);
    // The buy button feeds the same onclick as the coupon and recharge views; onclick tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onclick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131231129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancel = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.llCoupons = null;
    target.tvBalance = null;
    target.tvCouponsCount = null;
    target.tvRecharge = null;
    target.tvBuyType = null;
    target.tvBuy = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
    view2131231129.setOnClickListener(null);
    view2131231129 = null;

    this.target = null;
  }
}
