/*
 * Shows important messages. Every row gets its title and time; content type 2 hides the text and
 * shows a see link that opens the message in HtmlActivity, while any other type shows the content
 * text inline.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.material.ui.HtmlActivity;
import com.galrirex.mine.data.MessageData;

import java.util.List;

public class MessageImportanceAdapter extends BaseQuickAdapter<MessageData.ResultDataBean.ListBean, BaseViewHolder> {
    private Context context;
    public MessageImportanceAdapter(Context context, @Nullable List<MessageData.ResultDataBean.ListBean> data) {
        super(R.layout.item_my_importance_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData.ResultDataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getMessageTitle()).setText(R.id.tv_time, item.getCreateTime());
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvSee = helper.getView(R.id.tv_see);
        // Each branch sets the visibility of both views, so a recycled row cannot show both the
        // text and the link.
        if (item.getMessageCotentType() == 2) {
            tvContent.setVisibility(View.GONE);
            tvSee.setVisibility(View.VISIBLE);
        } else {
            tvSee.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getMessageCotent());
        }
        // The listener is set on every bind and replaces the one left by the row's previous item.
        // The type check is repeated at click time, although tv_see is only visible for type 2.
        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getMessageCotentType() == 2) {
                    // The content is appended as the file query value of a fixed pdf page address,
                    // and the message title is passed along as the title extra.
                    context.startActivity(new Intent(context, HtmlActivity.class).putExtra("url", "http://h5.course.example/pdf.html?file=" + item.getMessageCotent()).putExtra("title", item.getMessageTitle()));
                }
            }
        });
    }
}
