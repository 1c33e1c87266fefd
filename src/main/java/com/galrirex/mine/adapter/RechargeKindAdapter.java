/*
 * Shows each recharge option as an amount of gold coins and of yuan, and marks the chosen option
 * with the theme colour and a selected background.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.mine.data.RechargeKindData;

import java.util.List;

/**
 * 充值金额
 */

public class RechargeKindAdapter extends BaseQuickAdapter<RechargeKindData.ResultDataBean, BaseViewHolder> {
    private Context context;
    public RechargeKindAdapter(Context context, @Nullable List<RechargeKindData.ResultDataBean> data) {
        super(R.layout.item_my_recharge_kind, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeKindData.ResultDataBean item) {
        LinearLayout linearLayout = helper.getView(R.id.root_view);
        TextView tvYuan = helper.getView(R.id.tv_yuan);
        TextView tvJinbi = helper.getView(R.id.tv_jinbi);
        // An option with gold 100 and cny 10 shows "100金币" and "10元".
        tvJinbi.setText(item.getGold() + "金币");
        tvYuan.setText(item.getCny() + "元");
        // Each branch sets both text colours and the background, so a recycled row shows only the
        // state of its current item. The selection is read from isSelect, which this adapter never
        // changes.
        if (item.isSelect()) {
            tvJinbi.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
            tvYuan.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
            linearLayout.setBackgroundResource(R.drawable.recharge_kind_select_bg);
        } else {
            tvJinbi.setTextColor(ContextCompat.getColor(context, R.color.color_33));
            tvYuan.setTextColor(ContextCompat.getColor(context, R.color.color_33));
            linearLayout.setBackgroundResource(R.drawable.recharge_kind_nor_bg);
        }
    }
}
