/*
 * A RecyclerView subclass that adds no behaviour. Its three constructors forward to
 * RecyclerView's, so it can be built from code or inflated from XML, with or without a default
 * style attribute.
 */
package com.galrirex.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BaseRecycleview extends RecyclerView {
    public BaseRecycleview(Context context) {
        super(context);
    }

    public BaseRecycleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecycleview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
