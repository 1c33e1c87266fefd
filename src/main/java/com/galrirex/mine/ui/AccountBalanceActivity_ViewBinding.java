/*
 * Wires AccountBalanceActivity's annotated fields to views found under the given source view, and
 * routes clicks on the record and recharge views to the activity's onclick. The constructor does
 * all lookups and listener setup at once. unbind reverses this by nulling the fields, detaching
 * both listeners and dropping the target. A second unbind throws IllegalStateException.
 */
package com.galrirex.mine.ui;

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

public class AccountBalanceActivity_ViewBinding<T extends AccountBalanceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View tvRecordView;

  private View tvRechargeView;

  @UiThread
  public AccountBalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUserBalance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'tvUserBalance'", TextView.class);
    // Looked up as a plain View first, so that one reference can both be cast into the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onclick'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", ImageView.class);
    tvRecordView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // forwards the view to the activity's onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onclick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvUserBalance = null;
    target.tvRecord = null;
    target.recycleview = null;
    target.tvRecharge = null;

    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;

    this.target = null;
  }
}
