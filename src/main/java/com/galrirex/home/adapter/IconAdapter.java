/*
 * Lays out course class icons as cells sized to a quarter of the window width. On each bind,
 * convert sets the class name, starts a Glide load of the icon into the image view, and then
 * widens the root layout so that four cells span the screen.
 */
package com.galrirex.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.utils.ScreenUtil;
import com.galrirex.home.data.HomeData;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter<HomeData.ResultDataBean.CourseClassListBean, BaseViewHolder> {

    private Context context;

    public IconAdapter(Context context, @Nullable List<HomeData.ResultDataBean.CourseClassListBean> data) {
        super(R.layout.item_home_iocn, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData.ResultDataBean.CourseClassListBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        LinearLayout root_view = helper.getView(R.id.root_view);
        ImageView ivIcon = helper.getView(R.id.iv_icon);

        tvTitle.setText(item.getCourseClassName());

        // Glide loads asynchronously and is tied to the lifecycle of context, so the image can
        // appear after the row is already shown.
        Glide.with(context).load(item.getCourseClassIcon()).into(ivIcon);

        ViewGroup.LayoutParams para = root_view.getLayoutParams();
        int w = ScreenUtil.getWindowWidth(context);
        // Integer division drops the remainder: a width of 1080 gives 270 per cell, and 1081 also
        // gives 270.
        para.width = w / 4;

        // Setting the params again makes the view measure itself with the new width; editing the
        // object alone would not request a new layout.
        root_view.setLayoutParams(para);
    }
}
