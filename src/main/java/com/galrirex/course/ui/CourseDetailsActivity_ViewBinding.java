/*
 * Connects CourseDetailsActivity's layout to its fields and click handler. The constructor binds
 * twenty views into the activity's fields and attaches a debouncing listener to eleven views, and
 * every listener forwards to the activity's one onClick. Each clicked view is also kept in its own
 * field here so unbind can detach its listener. unbind then nulls the activity's fields and may
 * run only once.
 */
package com.galrirex.course.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galrirex.R;
import com.galrirex.widget.JzvdStdSpeed;

public class CourseDetailsActivity_ViewBinding<T extends CourseDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The click views are held here because three of them (share, down and tv_top_buy) have no field
   * in the activity.
   */
  private View tvBuyClickView;

  private View llJoinClickView;

  private View llEvaluateClickView;

  private View llConsultClickView;

  private View llFavorClickView;

  private View tvCancleClickView;

  private View tvSureClickView;

  private View rlBgClickView;

  private View shareClickView;

  private View downClickView;

  private View tvTopBuyClickView;

  @UiThread
  public CourseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // Views that need only a field are looked up and cast in one call; a missing or wrongly typed
    // view throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // For views that need both a field and a listener, findRequiredView is followed by castView,
    // so the same view object goes into the activity field and the click field.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyClickView = view;
    // The debouncing listener drops a repeat click made before the previous one is handled, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same onClick, which must tell the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join, "field 'llJoin' and method 'onClick'");
    target.llJoin = Utils.castView(view, R.id.ll_join, "field 'llJoin'", LinearLayout.class);
    llJoinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The video player, pager and tab strip are bound for the activity's own use and get no
    // listener here.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", JzvdStdSpeed.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate' and method 'onClick'");
    target.llEvaluate = Utils.castView(view, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    llEvaluateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consult, "field 'llConsult' and method 'onClick'");
    target.llConsult = Utils.castView(view, R.id.ll_consult, "field 'llConsult'", LinearLayout.class);
    llConsultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The favourite icon and label are bound separately from llFavor, which alone receives the
    // click.
    target.ivFavor = Utils.findRequiredViewAsType(source, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'tvFavor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_favor, "field 'llFavor' and method 'onClick'");
    target.llFavor = Utils.castView(view, R.id.ll_favor, "field 'llFavor'", LinearLayout.class);
    llFavorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    // Cancel, confirm and the rl_bg background take clicks; the input row and edit field bound
    // between them take none.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_bg, "field 'rlBg' and method 'onClick'");
    target.rlBg = Utils.castView(view, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    rlBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTool = Utils.findRequiredViewAsType(source, R.id.ll_tool, "field 'llTool'", LinearLayout.class);
    // share, down and tv_top_buy are click-only: they are looked up and kept here but not stored
    // in the activity.
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down, "method 'onClick'");
    downClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_buy, "method 'onClick'");
    tvTopBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the twenty activity fields, then detaches and drops the eleven listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvBuy = null;
    target.llJoin = null;
    target.jzVideo = null;
    target.viewpager = null;
    target.tablayout = null;
    target.llEvaluate = null;
    target.llConsult = null;
    target.ivFavor = null;
    target.tvFavor = null;
    target.llFavor = null;
    target.ivCover = null;
    target.rlCover = null;
    target.tvEditTitle = null;
    target.tvCancle = null;
    target.tvSure = null;
    target.llInput = null;
    target.etInput = null;
    target.rlBg = null;
    target.llTool = null;

    // Setting the listener to null means the view no longer refers to the activity through it.
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    llJoinClickView.setOnClickListener(null);
    llJoinClickView = null;
    llEvaluateClickView.setOnClickListener(null);
    llEvaluateClickView = null;
    llConsultClickView.setOnClickListener(null);
    llConsultClickView = null;
    llFavorClickView.setOnClickListener(null);
    llFavorClickView = null;
    tvCancleClickView.setOnClickListener(null);
    tvCancleClickView = null;
    tvSureClickView.setOnClickListener(null);
    tvSureClickView = null;
    rlBgClickView.setOnClickListener(null);
    rlBgClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    downClickView.setOnClickListener(null);
    downClickView = null;
    tvTopBuyClickView.setOnClickListener(null);
    tvTopBuyClickView = null;

    // Cleared last, because the null check at the top depends on it.
    this.target = null;
  }
}
