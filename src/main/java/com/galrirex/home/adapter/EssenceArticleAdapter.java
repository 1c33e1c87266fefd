/*
 * Binds each article entry to a card row in item_essence_article_list: BaseQuickAdapter calls
 * convert once per shown position, which fills the title and view count and hands the cover to
 * ImageLoader with rounded top corners.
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
import com.galrirex.home.data.EssenceArticleListData;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EssenceArticleAdapter extends BaseQuickAdapter<EssenceArticleListData.ResultDataBean.ListBean, BaseViewHolder> {

    /**
     * Kept because ImageLoader needs a Context on every bind.
     */
    private Context context;

    public EssenceArticleAdapter(Context context, @Nullable List<EssenceArticleListData.ResultDataBean.ListBean> data) {
        super(R.layout.item_essence_article_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EssenceArticleListData.ResultDataBean.ListBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStudyNumberr = helper.getView(R.id.tv_study_number);
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvTitle.setText(item.getTitle());
        // Appends the "人浏览" suffix to the count, so a count of 12 shows as "12人浏览".
        tvStudyNumberr.setText(item.getViewCount() + "人浏览");
        // CornerType.TOP selects the top pair of corners in RoundedCornersTransformation, and the
        // 6 is passed to ImageLoader unchanged along with the cover.
        ImageLoader.loadPic(context, item.getCover(), ivCover, 6, RoundedCornersTransformation.CornerType.TOP);
    }
}
