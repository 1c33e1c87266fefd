/*
 * Lists recharge records, each row showing the record's title and its recharge time as the item
 * supplies them.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.mine.data.RechargeData;

import java.util.List;

/**
 * 充值记录
 */

public class RechargeListAdapter extends BaseQuickAdapter<RechargeData.ResultDataBean.ListBean, BaseViewHolder> {

    private Context context;

    public RechargeListAdapter(Context context, @Nullable List<RechargeData.ResultDataBean.ListBean> data) {
        super(R.layout.item_my_recharge, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeData.ResultDataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_time, item.getRechargeTime());
    }
}
