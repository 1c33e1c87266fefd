/*
 * Fills each study record row with the title, the original price and the cover image.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.mine.data.StudyRecordData;

import java.util.List;

/**
 * 学习记录
 */

public class StudyRecordAdapter extends BaseQuickAdapter<StudyRecordData.ResultDataBean, BaseViewHolder> {
    private Context context;

    public StudyRecordAdapter(Context context, @Nullable List<StudyRecordData.ResultDataBean> data) {
        super(R.layout.item_study_record, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecordData.ResultDataBean item) {
        // Appending the price to an empty string turns it into text for setText.
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_price, "" + item.getOriginalPrice());
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageLoader.loadPic(context, item.getCover(), ivCover, 6);
    }
}
