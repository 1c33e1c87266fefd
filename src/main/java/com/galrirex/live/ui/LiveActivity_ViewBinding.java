/*
 * Binds LiveActivity's annotated view fields from a source view, and routes clicks on iv_screen,
 * tv_buy and share to its onClick through debouncing listeners. The constructor looks up each
 * required view by id, failing if one is absent or of the wrong type, and keeps the three
 * clickable views. unbind clears the target's fields, removes those listeners and drops the
 * target. A second unbind throws.
 */
package com.galrirex.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galrirex.R;

public class LiveActivity_ViewBinding<T extends LiveActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View ivScreenView;

  private View tvBuyView;

  private View shareView;

  @UiThread
  public LiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each description string names the field and, where a click is bound, the method. It appears
    // in the error raised when the view is missing or has another type.
    target.playView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'playView'", VideoView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_screen, "field 'ivScreen' and method 'onClick'");
    target.ivScreen = Utils.castView(view, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    ivScreenView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, which forwards
    // the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAlreadyBuy = Utils.findRequiredViewAsType(source, R.id.tv_already_buy, "field 'tvAlreadyBuy'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // share has no field in the activity. The view is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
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

    // Clearing the fields drops the activity's references to the views.
    target.playView = null;
    target.ivCover = null;
    target.ivScreen = null;
    target.tvCountDown = null;
    target.tvBuy = null;
    target.tvAlreadyBuy = null;
    target.rlInfo = null;
    target.tablayout = null;
    target.viewpager = null;
    target.toolbar = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // old target.
    ivScreenView.setOnClickListener(null);
    ivScreenView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
