/*
 * Assigns MemberFragment's view fields from a layout and sends taps on the join image to the
 * fragment's onClick. unbind undoes both. The constructor must run before the fragment uses those
 * fields. unbind works once; a second call finds target null and throws.
 */
package com.galrirex.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrirex.R;

public class MemberFragment_ViewBinding<T extends MemberFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View ivJoinView;

    @UiThread
    public MemberFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivVipKind = Utils.findRequiredViewAsType(source, R.id.iv_vip_kind, "field 'ivVipKind'", ImageView.class);
        target.tvLind = Utils.findRequiredViewAsType(source, R.id.tv_lind, "field 'tvLind'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        View view;
        // Looked up untyped first because the same view feeds both the ivJoin field and the click
        // binding.
        view = Utils.findRequiredView(source, R.id.iv_join, "field 'ivJoin' and method 'onClick'");
        target.ivJoin = Utils.castView(view, R.id.iv_join, "field 'ivJoin'", ImageView.class);
        ivJoinView = view;
        // The debouncing listener ignores repeated taps until it re-enables itself on the main
        // thread, so one quick double tap starts BuyVipActivity once.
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

        target.ivVipKind = null;
        target.tvLind = null;
        target.webView = null;
        target.ivJoin = null;

        // The listener holds the target, so it is detached before the references are dropped.
        ivJoinView.setOnClickListener(null);
        ivJoinView = null;

        this.target = null;
    }
}
