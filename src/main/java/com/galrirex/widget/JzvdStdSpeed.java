/*
 * Adds nothing to JzvdStd; both constructors pass straight through, so the player can be built in
 * code or inflated from layout XML.
 */
package com.galrirex.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Course video player, built on JzvdStd.
 */
public class JzvdStdSpeed extends JzvdStd {

    public JzvdStdSpeed(Context context) {
        super(context);
    }

    public JzvdStdSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
