/*
 * Fills each message row with its title and creation time, both shown exactly as the item supplies
 * them.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.mine.data.MessageData;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageData.ResultDataBean.ListBean, BaseViewHolder> {

    private Context context;

    public MessageAdapter(Context context, @Nullable List<MessageData.ResultDataBean.ListBean> data) {
        super(R.layout.item_my_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData.ResultDataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getMessageTitle()).setText(R.id.tv_time, item.getCreateTime());
    }
}
