/*
 * Fills each favourite row from the item's ref fields: its title, its original price as text and
 * its cover image.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.mine.data.FavoriteData;

import java.util.List;

public class MyFavoriteAdapter extends BaseQuickAdapter<FavoriteData.ResultDataBean.ListBean, BaseViewHolder> {
    private Context context;

    public MyFavoriteAdapter(Context context, @Nullable List<FavoriteData.ResultDataBean.ListBean> data) {
        super(R.layout.item_my_favorite, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteData.ResultDataBean.ListBean item) {
        // Appending the price to an empty string turns it into text for setText.
        helper.setText(R.id.tv_title, item.getRefTitle()).setText(R.id.tv_price, "" + item.getRefOriginalPrice());
        ImageView imageView = helper.getView(R.id.iv_cover);
        ImageLoader.loadPic(context, item.getRefCover(), imageView, 6);
    }
}
