// Stand-in for UMeng share's UMImage: a network image used as a link card's thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
