/*
 * Fills one row per purchased item with its title, original price, cover image and a label for its
 * type.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.mine.data.BuyCourseData;

import java.util.List;

public class BuyCourseAdapter extends BaseQuickAdapter<BuyCourseData.ResultDataBean.ListBean, BaseViewHolder> {
    private Context context;
    public BuyCourseAdapter(Context context, @Nullable List<BuyCourseData.ResultDataBean.ListBean> data) {
        super(R.layout.item_buy_course, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCourseData.ResultDataBean.ListBean item) {
        // Appending the price to an empty string turns it into text for setText.
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_price, "" + item.getOriginalPrice());
        ImageView imageView = helper.getView(R.id.iv_cover);
        ImageLoader.loadPic(context, item.getCover(), imageView, 6);
        // refType 1 is labelled 课程 and 2 is labelled 资料; any other value leaves R.id.type as it
        // was.
        if (item.getRefType() == 1) {
            helper.setText(R.id.type, "课程");
        } else if (item.getRefType() == 2) {
            helper.setText(R.id.type, "资料");
        }
    }
}
