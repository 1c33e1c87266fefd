/*
 * Fills the home page's article rows from the home payload's essence article list, using the
 * item_home_article layout; convert runs for each bound row, sets the title and view count and
 * loads the cover through ImageLoader.
 */
package com.galrirex.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.home.data.HomeData;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeArticleAdapter extends BaseQuickAdapter<HomeData.ResultDataBean.EssenceArticleListBean, BaseViewHolder> {

    /**
     * Context handed to ImageLoader on each bind.
     */
    private Context context;

    public HomeArticleAdapter(Context context, @Nullable List<HomeData.ResultDataBean.EssenceArticleListBean> data) {
        super(R.layout.item_home_article, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData.ResultDataBean.EssenceArticleListBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStudyNumberr = helper.getView(R.id.tv_study_number);
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvTitle.setText(item.getTitle());
        // Unlike the full article list, the suffix here is "浏览" with no "人", so 12 views read
        // "12浏览".
        tvStudyNumberr.setText(item.getViewCount()+"浏览");
        // Cover loading matches the full list: the value 6 and the top-corner type go to
        // ImageLoader.
        ImageLoader.loadPic(context, item.getCover(), ivCover, 6, RoundedCornersTransformation.CornerType.TOP);
    }
}
