/*
 * Binds the pager and the sliding tab strip into MaterialFragment. No listeners are set here, so
 * unbind only clears the two fields and the target, and throws if repeated.
 */
package com.galrirex.material.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galrirex.R;

public class MaterialFragment_ViewBinding<T extends MaterialFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The tab strip is cast to the tab library's type, so a different view under this id fails at
    // bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
