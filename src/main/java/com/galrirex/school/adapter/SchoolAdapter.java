/*
 * Binds each row of the school list: the school name, plus a selected or unselected style chosen
 * from the item's select flag. SchoolActivity sets that flag and then redraws the list; this
 * adapter only reads it.
 */
package com.galrirex.school.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.school.data.SchoolListData;

import java.util.List;

/**
 * 院校列表
 */

public class SchoolAdapter extends BaseQuickAdapter<SchoolListData.ResultDataBean, BaseViewHolder> {
    /**
     * Needed to resolve color resources for the row styles.
     */
    private Context context;

    public SchoolAdapter(Context context, @Nullable List<SchoolListData.ResultDataBean> data) {
        super(R.layout.item_school_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListData.ResultDataBean item) {
        View line = helper.getView(R.id.line);
        RelativeLayout rootView = helper.getView(R.id.root_view);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getSchoolName());

        // Both branches set all three attributes because rows are reused; a reused row would
        // otherwise keep the previous item's highlight or grey background.
        if (item.isSelect()) {
            line.setVisibility(View.VISIBLE);
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            //选择标记加深
            tvName.setTextColor(ContextCompat.getColor(context, R.color.color_theme));
        } else {
            line.setVisibility(View.GONE);
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f6));
            tvName.setTextColor(ContextCompat.getColor(context, R.color.color_73));
        }
    }
}
