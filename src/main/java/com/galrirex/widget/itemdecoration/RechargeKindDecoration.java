/*
 * Sets spacing for the items of a three-column RecyclerView grid by choosing each item's left and
 * right margins from its adapter position, so the outer columns get a 15 edge and the inner sides
 * get 6. Every item gets a bottom gap of 15 and no top gap.
 */
package com.galrirex.widget.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrirex.common.utils.ScreenUtil;

public class RechargeKindDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public RechargeKindDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column comes from the position alone. For example, pos 5 gives (5+1)%3 == 0, the
        // last column. A view with no adapter position (-1) also lands in that branch.
        int pos = parent.getChildAdapterPosition(view);
        outRect.top = 0;
        // three columns: the outer edge of the first and last column gets the wider margin
        if ((pos + 1) % 3 == 0) {
            outRect.left = ScreenUtil.dip2px(context, 6);
            outRect.right = ScreenUtil.dip2px(context, 15);
        } else if((pos + 1) % 3 == 1) {
            outRect.left = ScreenUtil.dip2px(context, 15);
            outRect.right = ScreenUtil.dip2px(context, 6);
        }else {
            outRect.left = ScreenUtil.dip2px(context, 6);
            outRect.right = ScreenUtil.dip2px(context, 6);
        }
        outRect.bottom = ScreenUtil.dip2px(context, 15);
    }
}
