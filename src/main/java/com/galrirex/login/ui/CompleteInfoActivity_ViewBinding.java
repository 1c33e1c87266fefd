/*
 * Binds the name field into CompleteInfoActivity and wires the confirm view to its onclick through
 * a debouncing listener. unbind clears the field, detaches the listener and drops the target, and
 * a second call throws.
 */
package com.galrirex.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

public class CompleteInfoActivity_ViewBinding<T extends CompleteInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on the confirm view.
   */
  private View viewTvSure;

  @UiThread
  public CompleteInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Fails at bind time if the layout lacks this id, naming the method in the error.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onclick'");
    viewTvSure = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;

    viewTvSure.setOnClickListener(null);
    viewTvSure = null;

    this.target = null;
  }
}
