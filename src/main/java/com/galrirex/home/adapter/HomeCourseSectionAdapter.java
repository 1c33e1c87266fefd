/*
 * Shows home courses grouped under headings: BaseSectionQuickAdapter inflates
 * item_home_course_head for entries flagged as headers and routes them to convertHead, while the
 * other entries use item_home_course and go to convert. HomeCourseSectionBean supplies both kinds,
 * with headers carrying the class-type title in header and items carrying a course in t.
 */
package com.galrirex.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.home.data.HomeCourseSectionBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeCourseSectionAdapter extends BaseSectionQuickAdapter<HomeCourseSectionBean, BaseViewHolder> {

    private Context context;

    public HomeCourseSectionAdapter(Context context, List<HomeCourseSectionBean> data) {
        super(R.layout.item_home_course, R.layout.item_home_course_head, data);
        this.context=context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeCourseSectionBean item) {
        // Header rows only need the title text that was stored in header when the bean was built.
        TextView tvTitle=helper.getView(R.id.tv_title);
        tvTitle.setText(item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCourseSectionBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStudyNumberr = helper.getView(R.id.tv_study_number);
        TextView tvPrice = helper.getView(R.id.tv_price);
        // t is the course wrapped by the one-argument bean constructor; header rows are not routed
        // here, so t is read only on item rows.
        tvTitle.setText(item.t.getTitle());
        // The studying count becomes for example "30人学过", and the discounted price on the next
        // line becomes for example "99金币".
        tvStudyNumberr.setText(item.t.getStudyingCount() + "人学过");
        tvPrice.setText(item.t.getDiscountPrice() + "金币");
        ImageLoader.loadPic(context, item.t.getCover(), ivCover, 6, RoundedCornersTransformation.CornerType.TOP);
    }
}
