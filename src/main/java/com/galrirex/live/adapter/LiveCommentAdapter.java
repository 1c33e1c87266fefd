/*
 * Binds each live comment to the item_live_comment row. The user name, comment time and text go
 * into the three text views, and the user's avatar is loaded into iv_user through ImageLoader with
 * the context given to the constructor.
 */
package com.galrirex.live.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.live.data.LiveCommentListData;

import java.util.List;

public class LiveCommentAdapter extends BaseQuickAdapter<LiveCommentListData.ResultDataBean.ListBean, BaseViewHolder> {
    /**
     * Passed to ImageLoader for every avatar load.
     */
    private Context context;
    public LiveCommentAdapter(Context mContext, @Nullable List<LiveCommentListData.ResultDataBean.ListBean> data) {
        super(R.layout.item_live_comment, data);
        this.context=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentListData.ResultDataBean.ListBean item) {
        helper.setText(R.id.tv_title,item.getUserName()).setText(R.id.tv_time,item.getCommentTime())
                .setText(R.id.tv_content,item.getContent());
        ImageView ivUser = helper.getView(R.id.iv_user);
        ImageLoader.loadAvater(context,item.getUserAvatar(),ivUser);

    }

}
