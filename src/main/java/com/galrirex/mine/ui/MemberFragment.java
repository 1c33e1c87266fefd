/*
 * Shows one of two membership tiers on a page. The "vip_kind_type" argument picks the tier image
 * and heading. The host pushes HTML into the WebView through setWebView. Tapping the join image
 * opens BuyVipActivity with the same tier value. ButterKnife binds the views before initView reads
 * them, so init must keep that order.
 */
package com.galrirex.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.R;
import com.galrirex.base.BaseFragment;

/**
 * @content: 会员
 */
public class MemberFragment extends BaseFragment {

    @BindView(R.id.iv_vip_kind)
    ImageView ivVipKind;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_join)
    ImageView ivJoin;
    @BindView(R.id.tv_lind)
    TextView tvLind;
    /**
     * Selects the tier and is read from the arguments. 0 is the first tier; any other value, such
     * as 1 or 2, shows the second tier's image and text.
     */
    private int vipKindType = 0;

    @Override
    protected int setContentView() {
        return R.layout.fragment_member;
    }

    @Override
    protected void init() {
        // The creator must have set arguments, because getArguments() is dereferenced here. If the
        // key is absent the default is 0, the first tier.
        vipKindType = getArguments().getInt("vip_kind_type", 0);
        ButterKnife.bind(this, rootView);
        initView();
    }

    @Override
    protected void lazyLoad() {

    }

    private void initView() {
        if (vipKindType == 0) {
            ivVipKind.setImageResource(R.mipmap.vip_first_try);
            tvLind.setText("初试会员特权");
        } else {
            ivVipKind.setImageResource(R.mipmap.vip_second_try);
            tvLind.setText("复试会员特权");
        }


    }

    @OnClick(R.id.iv_join)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_join:
                //购买会员
                Intent intent = new Intent(getActivity(), BuyVipActivity.class);
                intent.putExtra("vipKindType", vipKindType);
                startActivity(intent);
                break;
        }
    }

    /**
     * 给WebView设置HTML内容
     */
    public void setWebView(String vip) {
        // Loads the string as HTML with no base URL, so relative links or resources inside it have
        // nothing to resolve against. It touches webView, so call it only while the view is bound.
        webView.loadDataWithBaseURL(null, vip, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
