/*
 * Binds the single list view into MaterialClassFragment; unbind clears it and the target, and a
 * second unbind throws.
 */
package com.galrirex.material.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrirex.R;

public class MaterialClassFragment_ViewBinding<T extends MaterialClassFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialClassFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws at bind time, naming the field, if the layout lacks this id or the view is
    // not a RecyclerView.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleview = null;

    this.target = null;
  }
}
