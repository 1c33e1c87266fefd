/*
 * Binds the login screen's title, three inputs, captcha row and confirm view into
 * LoginModeActivity, and routes clicks from five views to its single onClick, which tells them
 * apart by id. The constructor does every lookup at once, so a missing id fails at bind time.
 * unbind clears the fields, detaches all five listeners and may run only once.
 */
package com.galrirex.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

public class LoginModeActivity_ViewBinding<T extends LoginModeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the five click targets so unbind can detach each listener.
   */
  private View[] clickViews;

  @UiThread
  public LoginModeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llCaptcha = Utils.findRequiredViewAsType(source, R.id.ll_captcha, "field 'llCaptcha'", LinearLayout.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    // The confirm view is both a field and a click target, so it is looked up once and cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // The confirm view comes first, then the send-captcha, login, register and forgot views; the
    // order does not affect dispatch, which goes by id.
    clickViews = new View[]{view, Utils.findRequiredView(source, R.id.tv_send_ver, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'")};
    for (View v : clickViews) {
      v.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etMobile = null;
    target.etPassword = null;
    target.llCaptcha = null;
    target.etCaptcha = null;
    target.tvSure = null;

    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
