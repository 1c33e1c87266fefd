/*
 * Sets spacing for the items of a four-column RecyclerView grid, choosing side margins from the
 * adapter position: the outer columns get a 15 edge and the inner sides get 5. There is a fixed
 * bottom gap of 15 and no top gap.
 */
package com.galrirex.widget.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrirex.common.utils.ScreenUtil;

public class VipKindDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public VipKindDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.top = 0;
        // four columns: the outer edge of the first and last column gets the wider margin
        if ((pos + 1) % 4 == 0) {
            outRect.left = ScreenUtil.dip2px(context, 5);
            outRect.right = ScreenUtil.dip2px(context, 15);
        } else if((pos + 1) % 4 == 1) {
            outRect.left = ScreenUtil.dip2px(context, 15);
            outRect.right = ScreenUtil.dip2px(context, 5);
        }else {
            outRect.left = ScreenUtil.dip2px(context, 5);
            outRect.right = ScreenUtil.dip2px(context, 5);
        }
        outRect.bottom = ScreenUtil.dip2px(context, 15);
    }
}
