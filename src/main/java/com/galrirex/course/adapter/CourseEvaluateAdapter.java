/*
 * List adapter for course reviews: each bind fills one item_course_evaluate row with the
 * reviewer's name, comment time, comment text and avatar.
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
import com.galrirex.course.data.CourseEvaluateData;

import java.util.List;

public class CourseEvaluateAdapter extends BaseQuickAdapter<CourseEvaluateData.ResultDataBean.ListBean, BaseViewHolder> {

    private Context context;
    public CourseEvaluateAdapter(Context context, @Nullable List<CourseEvaluateData.ResultDataBean.ListBean> data) {
        super(R.layout.item_course_evaluate, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEvaluateData.ResultDataBean.ListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivAvatar = helper.getView(R.id.iv_avater);

        tvName.setText(item.getUserName());
        // The comment time is shown exactly as the string held by the item, with no reformatting.
        tvTime.setText(item.getCommentTime());
        tvContent.setText(item.getContent());
        // Avatar loading is delegated to ImageLoader.loadAvater with the context given to the
        // constructor.
        ImageLoader.loadAvater(context,item.getUserAvatar(),ivAvatar);

    }

}
