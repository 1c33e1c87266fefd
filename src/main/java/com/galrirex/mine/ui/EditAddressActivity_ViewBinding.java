package com.galrirex.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

/**
 * Binds EditAddressActivity's toolbar and six address fields from a source view and sends tv_save
 * clicks to target.onClick. unbind nulls those seven fields, removes the save listener and drops
 * target. Calling it again throws.
 */
public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept after binding only so that unbind can remove the listener from the same view.
   */
  private View tvSaveView;

  @UiThread
  public EditAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup here is required, so a layout missing any of these ids, or holding a view of
    // the wrong type, throws during binding instead of later in onCreate.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etProvice = Utils.findRequiredViewAsType(source, R.id.et_provice, "field 'etProvice'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The save view is looked up for its click alone and never stored on the activity.
    tvSaveView = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    // Forwards to EditAddressActivity.onClick, which ignores the view argument and always runs the
    // save.
    tvSaveView.setOnClickListener(new DebouncingOnClickListener() {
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
    // Guards against a second unbind, which would otherwise write nulls into an activity whose
    // binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etName = null;
    target.etMobile = null;
    target.etProvice = null;
    target.etCity = null;
    target.etArea = null;
    target.etAddress = null;

    // The listener is removed first, while tvSaveView is still set; after the next line it could
    // not be reached.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
