/*
 * Connects HomeFragment's annotated fields and click method to the views of an inflated layout.
 * The constructor looks up each required view by id and assigns it to the target's field, then
 * wires the live row and the essence-article text to the target's onclick through debouncing
 * listeners. unbind undoes this: it nulls every bound field, removes the two click listeners and
 * forgets the target, so a second unbind throws.
 */
package com.galrirex.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galrirex.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View llLiveClickView;

  private View tvEssenceArticleClickView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view has another type.
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.home_bga_banner, "field 'bgaBanner'", BGABanner.class);
    target.recycleviewIcon = Utils.findRequiredViewAsType(source, R.id.recycleview_icon, "field 'recycleviewIcon'", RecyclerView.class);
    target.recycleviewCourse = Utils.findRequiredViewAsType(source, R.id.recycleview_course, "field 'recycleviewCourse'", RecyclerView.class);
    target.recycleviewArticle = Utils.findRequiredViewAsType(source, R.id.recycleview_article, "field 'recycleviewArticle'", RecyclerView.class);
    target.ivLivePreview = Utils.findRequiredViewAsType(source, R.id.iv_live_preview, "field 'ivLivePreview'", ImageView.class);
    target.ivLiveCover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'ivLiveCover'", ImageView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvLiveTeacher = Utils.findRequiredViewAsType(source, R.id.tv_live_teacher, "field 'tvLiveTeacher'", TextView.class);
    // This view is both a field and a click source, so it is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onclick'");
    target.llLive = Utils.castView(view, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    llLiveClickView = view;
    // The debouncing listener drops repeat clicks that arrive while an earlier one is being
    // handled. It then forwards to onclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.llArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_essence_article, "field 'tvEssenceArticle' and method 'onclick'");
    target.tvEssenceArticle = Utils.castView(view, R.id.tv_essence_article, "field 'tvEssenceArticle'", TextView.class);
    tvEssenceArticleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // mainLine is a plain View field, so no cast is needed.
    target.mainLine = Utils.findRequiredView(source, R.id.main_line, "field 'mainLine'");
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgaBanner = null;
    target.recycleviewIcon = null;
    target.recycleviewCourse = null;
    target.recycleviewArticle = null;
    target.ivLivePreview = null;
    target.ivLiveCover = null;
    target.tvLiveTitle = null;
    target.tvLiveTeacher = null;
    target.llLive = null;
    target.llArticle = null;
    target.tvLiveTime = null;
    target.tvEssenceArticle = null;
    target.mainLine = null;
    target.parentLayout = null;

    // Removing the listeners stops these views from calling back into a fragment whose fields are
    // now null.
    llLiveClickView.setOnClickListener(null);
    llLiveClickView = null;
    tvEssenceArticleClickView.setOnClickListener(null);
    tvEssenceArticleClickView = null;

    this.target = null;
  }
}
