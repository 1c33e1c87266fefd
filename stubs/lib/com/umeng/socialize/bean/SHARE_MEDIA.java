// Stand-in for UMeng share's SHARE_MEDIA: the platforms the share board offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QZONE("QQ空间"), QQ("QQ"), WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈");

    final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
