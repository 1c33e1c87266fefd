/*
 * Shows each VIP option as its duration in months, with its colour and selected state taken from
 * the item's isSelect flag.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.mine.data.VipKindData;

import java.util.List;

public class BuyVipAdapter extends BaseQuickAdapter<VipKindData.ResultDataBean, BaseViewHolder> {
    private Context context;
    public BuyVipAdapter(Context context, @Nullable List<VipKindData.ResultDataBean> data) {
        super(R.layout.item_buy_vip, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipKindData.ResultDataBean item) {
        LinearLayout linearLayout = helper.getView(R.id.root_view);
        TextView tvDuration = helper.getView(R.id.tv_yuan);
        // A duration of 3 shows as "3个月".
        tvDuration.setText(item.getDuration() + "个月");
        // Both branches set the colour and the selected state, so a recycled row never keeps the
        // look of the item it showed before.
        if (item.isSelect()) {
            tvDuration.setTextColor(Color.parseColor("#5496FF"));
            linearLayout.setSelected(true);
        } else {
            tvDuration.setTextColor(Color.parseColor("#B0B5BE"));
            linearLayout.setSelected(false);
        }
    }
}
