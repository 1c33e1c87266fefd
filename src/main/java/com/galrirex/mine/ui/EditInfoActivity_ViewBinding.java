package com.galrirex.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds EditInfoActivity's toolbar, avatar image, name field and mobile text from a source view,
 * and routes clicks on rl_avatar and tv_save to target.onClick. unbind nulls the four fields,
 * removes both listeners and drops target. A second call throws.
 */
public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the two click views so that unbind can clear the same listeners it set.
   */
  private View[] clickViews;

  @UiThread
  public EditInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The avatar must be a CircleImageView; findRequiredViewAsType throws if the view under
    // R.id.iv_avater is some other type.
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'ivAvater'", CircleImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // rl_avatar and tv_save are looked up only for clicks; the activity tells them apart by view
    // id in its switch.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'")};
    for (View view : clickViews) {
      // Both views share one forwarding path into target.onClick, and DebouncingOnClickListener
      // drops rapid repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Throws on a second unbind, so the clearing below runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivAvater = null;
    target.etName = null;
    target.tvMobile = null;

    // Listeners are cleared before clickViews is nulled, so no view keeps a listener that calls
    // the released activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
