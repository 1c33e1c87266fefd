/*
 * Lists the user's live sessions, using the memo as the row title and the show date and time as
 * the second line.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.mine.data.LiveListData;

import java.util.List;

/**
 * 我的直播
 */

public class MyLiveListAdapter extends BaseQuickAdapter<LiveListData.ResultDataBean.ListBean, BaseViewHolder> {
    private Context context;

    public MyLiveListAdapter(Context context, @Nullable List<LiveListData.ResultDataBean.ListBean> data) {
        super(R.layout.item_my_live_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListData.ResultDataBean.ListBean item) {
        // The price view holds the schedule here: showDate and showTime joined by one space.
        helper.setText(R.id.tv_title, item.getMemo()).setText(R.id.tv_price, item.getShowDate() + " " + item.getShowTime());
        ImageView imageView = helper.getView(R.id.iv_cover);
        ImageLoader.loadPic(context, item.getCover(), imageView, 6);
    }
}
