/*
 * Binds each school material to a grid cell that shows only its name.
 */
package com.galrirex.school.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.school.data.SchoolInfoUrlListBean;

import java.util.List;

/**
 * 院校资料
 */

public class SchoolInfoAdapter extends BaseQuickAdapter<SchoolInfoUrlListBean, BaseViewHolder> {
    private Context context;

    public SchoolInfoAdapter(Context context, @Nullable List<SchoolInfoUrlListBean> data) {
        super(R.layout.item_school_info_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolInfoUrlListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // The address stays in the item for SchoolActivity's click handler, which reads it by
        // position.
        tvName.setText(item.getInfoName());
    }
}
