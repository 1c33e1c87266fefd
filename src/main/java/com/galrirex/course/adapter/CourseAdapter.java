/*
 * List adapter for course cards: each bind fills one item_course_list row with the item's title,
 * study count, discount price and cover. Text is built by concatenation, so a study count of 12
 * shows as 12人学过, and the price gets the 金币 suffix.
 */
package com.galrirex.course.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.course.data.CourseListData;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CourseAdapter extends BaseQuickAdapter<CourseListData.ResultDataBean.ListBean, BaseViewHolder> {

    private Context context;
    public CourseAdapter(Context context, @Nullable List<CourseListData.ResultDataBean.ListBean> data) {
        super(R.layout.item_course_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListData.ResultDataBean.ListBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStudyNumber = helper.getView(R.id.tv_study_number);
        TextView tvPrice = helper.getView(R.id.tv_price);

        tvTitle.setText(item.getTitle());
        tvStudyNumber.setText(item.getStudyingCount()+"人学过");
        tvPrice.setText(item.getDiscountPrice()+"金币");
        // The cover goes through ImageLoader.loadPic with the value 6 and the TOP corner type. It
        // uses the context given to the constructor, not the row view's.
        ImageLoader.loadPic(context, item.getCover(), ivCover, 6, RoundedCornersTransformation.CornerType.TOP);
    }

}
