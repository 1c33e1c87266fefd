/*
 * Binds article list entries to the item_course_list cell. For each entry, convert looks up the
 * cover, title, study count and price views in the holder and fills them, loading the cover with
 * rounded top corners.
 */
package com.galrirex.material.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.material.data.ArticleClassData;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ArticleAdapter extends BaseQuickAdapter<ArticleClassData.ResultDataBean.ListBean, BaseViewHolder> {
    /**
     * Held for ImageLoader, whose loading call needs a context.
     */
    private Context context;

    public ArticleAdapter(Context context, @Nullable List<ArticleClassData.ResultDataBean.ListBean> data) {
        super(R.layout.item_course_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleClassData.ResultDataBean.ListBean item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_study_number = helper.getView(R.id.tv_study_number);
        TextView tv_price = helper.getView(R.id.tv_price);

        tv_title.setText(item.getTitle());
        // Numbers are joined to fixed suffix strings, so a count of 12 shows as 12人学过 and a price
        // of 30 shows as 30金币.
        tv_study_number.setText(item.getStudyingCount() + "人学过");
        tv_price.setText(item.getDiscountPrice() + "金币");
        // The value 6 is passed together with CornerType.TOP, so only the top corners are rounded.
        ImageLoader.loadPic(context, item.getCover(), iv_cover, 6, RoundedCornersTransformation.CornerType.TOP);
    }
}
