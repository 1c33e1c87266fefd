// Stand-in for UMeng share's ShareAction: a share board offering the listed platforms; a choice hands the link to the system share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    /**
     * The listener is dropped, so no success, error or cancel is ever reported, unlike UMeng,
     * which calls it back.
     */
    public ShareAction setCallback(UMShareListener listener) {
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < names.length; i++) names[i] = platforms[i].toString();
        new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, (dialog, which) -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, web == null ? "" : web.toText());
            activity.startActivity(Intent.createChooser(send, names[which]));
        }).show();
    }
}
