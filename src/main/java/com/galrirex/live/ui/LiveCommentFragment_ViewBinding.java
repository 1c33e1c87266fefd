/*
 * Binds the comment fragment's list, input box and input row into the target's fields, and routes
 * clicks on the send view to the fragment's onClick. The constructor does every lookup at once, so
 * a layout missing any of the four ids fails at bind time. unbind reverses every step and may run
 * only once.
 */
package com.galrirex.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

public class LiveCommentFragment_ViewBinding<T extends LiveCommentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on the send view.
   */
  private View tvSendView;

  @UiThread
  public LiveCommentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onClick once.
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

    target.recycleview = null;
    target.etContent = null;
    target.llInput = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;

    this.target = null;
  }
}
