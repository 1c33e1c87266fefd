/*
 * Lists the user's coupons with title and expiry time, and gives each row a look that depends on
 * whether the coupon has been used.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.utils.TimeUtil;
import com.galrirex.mine.data.MyCouponData;

import java.util.List;

/**
 * 我的红包
 */

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponData.ResultDataBean.ListBean, BaseViewHolder> {
    private Context context;

    public MyCouponAdapter(Context context, @Nullable List<MyCouponData.ResultDataBean.ListBean> data) {
        super(R.layout.item_my_coupon, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponData.ResultDataBean.ListBean item) {
        // offline is formatted as "yyyy-MM-dd HH:mm" and followed by "到期".
        helper.setText(R.id.tv_title, item.getCouponsTitle()).setText(R.id.tv_time, TimeUtil.TimeStamp2date("yyyy-MM-dd HH:mm", item.getOffline()) + "到期");
        ImageView imageView = helper.getView(R.id.iv_user);
        TextView tvUse = helper.getView(R.id.tv_use);
        // Only isConsumed 0 gets the yellow text and the coupons image; any other value, not just
        // 1, gets the grey text and the coupons_nor image. Both branches set the colour and the
        // image, so recycled rows match their current item.
        if (item.getIsConsumed() == 0) {
            tvUse.setTextColor(ContextCompat.getColor(context, R.color.color_yellow));
            imageView.setImageResource(R.mipmap.coupons);
        }else {
            tvUse.setTextColor(ContextCompat.getColor(context, R.color.color_b0));
            imageView.setImageResource(R.mipmap.coupons_nor);
        }
    }
}
