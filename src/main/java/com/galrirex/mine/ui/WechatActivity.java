/*
 * Shows a screen with a cover image and a text block, both fetched from the agreement endpoint:
 * document type 4 supplies an image address loaded into the cover, and type 5 supplies text for
 * the chat label. onCreate binds the views, wires the toolbar back arrow and fires both requests.
 * They run in parallel on the IO scheduler and deliver on the main thread. Each subscription goes
 * into one CompositeDisposable that onDestroy disposes, so no callback reaches the views after the
 * screen is gone.
 */
package com.galrirex.mine.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.ImageLoader;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 联系助教
 */

public class WechatActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    /**
     * Holds both agreement requests so that a single dispose in onDestroy cancels whichever is
     * still pending.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat);
        ButterKnife.bind(this);
        initView();
        // The two requests are independent, and either may answer first; each answer updates only
        // its own view.
        initData(4);
        initData(5);
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData(int typeDoc) {
        disposables.add(RetrofitSingleton.getInstance().getsApiService()
                .agreement(typeDoc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A non-success result code is ignored silently, leaving that view as the
                    // layout defines it.
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        String doc = (String) data.getResultData();
                        // typeDoc picks what the returned string means: for 4 it is an image
                        // address, for 5 it is display text.
                        if (typeDoc == 4) {
                            ImageLoader.loadPic(context, doc, ivCover);
                        } else if (typeDoc == 5) {
                            tvChat.setText(doc);
                        }
                    }
                }, throwable -> {
                    // Any transport failure shows the same generic network error, whichever of the
                    // two requests failed.
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

}
