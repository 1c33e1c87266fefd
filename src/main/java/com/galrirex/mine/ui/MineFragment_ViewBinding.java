/*
 * Connects a MineFragment to its views by filling 21 view fields from the source view and routing
 * clicks from 12 views to the fragment's onclick method. Ten clickable views are also stored as
 * fields; the rl_rank and tv_edit_info views are found only to get a click listener. unbind
 * reverses both steps, clearing the fields and detaching every listener kept in clickViews. It can
 * run only once, because it nulls target.
 */
package com.galrirex.mine.ui;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Holds each view given a click listener, so unbind can detach exactly those.
   */
  private View[] clickViews;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // These eleven lookups only fill fields, and none of these views gets a listener here. Each
    // throws if the id is missing or the view has another type.
    target.ivNotesBuy = Utils.findRequiredViewAsType(source, R.id.iv_notes_buy, "field 'ivNotesBuy'", ImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.ivCoupons = Utils.findRequiredViewAsType(source, R.id.iv_coupons, "field 'ivCoupons'", ImageView.class);
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    target.ivAccountBalance = Utils.findRequiredViewAsType(source, R.id.iv_account_balance, "field 'ivAccountBalance'", ImageView.class);
    target.ivMyCollection = Utils.findRequiredViewAsType(source, R.id.iv_my_collection, "field 'ivMyCollection'", ImageView.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", ImageView.class);
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'ivAvater'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // From here each looked-up view is both a field and a click source; the description string
    // names both uses for the error message.
    target.rlNotesBuy = Utils.findRequiredViewAsType(source, R.id.rl_notes_buy, "field 'rlNotesBuy' and method 'onclick'", RelativeLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onclick'", RelativeLayout.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons' and method 'onclick'", RelativeLayout.class);
    target.rlMember = Utils.findRequiredViewAsType(source, R.id.rl_member, "field 'rlMember' and method 'onclick'", RelativeLayout.class);
    target.rlAccountBalance = Utils.findRequiredViewAsType(source, R.id.rl_account_balance, "field 'rlAccountBalance' and method 'onclick'", RelativeLayout.class);
    target.rlMyCollection = Utils.findRequiredViewAsType(source, R.id.rl_my_collection, "field 'rlMyCollection' and method 'onclick'", RelativeLayout.class);
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive' and method 'onclick'", RelativeLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache' and method 'onclick'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage' and method 'onclick'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder' and method 'onclick'", TextView.class);
    // Twelve views: the ten field views from above plus two found just for their clicks. Order
    // does not matter, because all of them share the same handling.
    clickViews = new View[]{target.rlFeedback, target.rlCoupons, target.tvMessage, target.rlMember, target.rlAccountBalance,
        target.rlMyCollection, target.tvOrder, target.rlNotesBuy,
        Utils.findRequiredView(source, R.id.rl_rank, "method 'onclick'"), target.tvCache, target.rlLive,
        Utils.findRequiredView(source, R.id.tv_edit_info, "method 'onclick'")};
    for (View view : clickViews) {
      // Each view gets its own DebouncingOnClickListener, a ButterKnife class that drops a click
      // arriving too soon after one already handled, so a double tap does not act twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on, so onclick tells the twelve sources apart by its id.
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

    target.ivNotesBuy = null;
    target.ivFeedback = null;
    target.ivCoupons = null;
    target.ivMember = null;
    target.ivAccountBalance = null;
    target.ivMyCollection = null;
    target.ivLive = null;
    target.ivAvater = null;
    target.tvName = null;
    target.tvId = null;
    target.tvMobile = null;
    target.rlNotesBuy = null;
    target.rlFeedback = null;
    target.rlCoupons = null;
    target.rlMember = null;
    target.rlAccountBalance = null;
    target.rlMyCollection = null;
    target.rlLive = null;
    target.tvCache = null;
    target.tvMessage = null;
    target.tvOrder = null;

    // The listeners capture target directly, so they must be removed; nulling this.target alone
    // would leave the views able to call onclick.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
