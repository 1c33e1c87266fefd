/*
 * Lists downloaded items with the title and image taken from each item's custom mission, the
 * courseware count, and the size in whole megabytes.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.mine.data.DownLoadData;

import java.util.List;

/**
 * 下载
 */

public class DownLoadAdapter extends BaseQuickAdapter<DownLoadData, BaseViewHolder> {
    private Context context;

    public DownLoadAdapter(Context context, @Nullable List<DownLoadData> data) {
        super(R.layout.item_down_load, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownLoadData item) {
        helper.setText(R.id.tv_title, item.getCustomMission().getTitle()).setText(R.id.tv_count, item.getCount() + "课件");
        ImageView imageView = helper.getView(R.id.iv_cover);
        TextView tvSize = helper.getView(R.id.tv_size);

        // The size is divided by 1000 twice and truncated: 2,500,000 becomes 2.5 and shows as
        // "2M", and anything under 1,000,000 shows as "0M".
        tvSize.setText((int)(item.getSize() / 1000f / 1000f) + "M");
        ImageLoader.loadPic(context, item.getCustomMission().getImageUrl(), imageView, 6);
    }
}
