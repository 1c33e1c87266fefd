/*
 * Binds each course mission to an item_course_catalog row with its title, duration as
 * minutes:seconds (65 seconds shows as 1:05) and live download state. On every bind the row
 * subscribes to the mission's RxDownload status stream on the main thread. The Disposable is kept
 * in the row view's tag so a later bind or a detach ends it. setBuy controls the icon and whether
 * the icon and state text react to taps, and holders are marked non-recyclable so a row's views,
 * listeners and subscription stay with its item.
 */
package com.galrirex.course.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.mine.data.DownLoadData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Suspend;
import zlc.season.rxdownload3.core.Waiting;

public class CourseCatalogAdapter extends BaseQuickAdapter<DownLoadData, BaseViewHolder>{


    private Context context;
    /**
     * Only read during binding; when false, the lock icon is shown and no tap listeners are added.
     */
    private boolean isBuy = false;

    public CourseCatalogAdapter(Context context, @Nullable List<DownLoadData> data) {
        super(R.layout.item_course_catalog, data);
        this.context = context;
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * A row leaves the list for good (its holder is not recycled), so its status subscription ends.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Disposable bound = (Disposable) holder.itemView.getTag(R.id.tv_down_states);
        if (bound != null) {
            bound.dispose();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final DownLoadData item) {
        // Keeps the holder out of the recycle pool, so the views captured by the status consumer
        // never end up showing another item.
        helper.setIsRecyclable(false);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        final TextView tvDownStates = helper.getView(R.id.tv_down_states);
        final ImageView ivState = helper.getView(R.id.iv_state);

        // item.getCustomMission() must be non-null here and in the subscription and click handlers
        // below.
        tvTitle.setText(item.getCustomMission().getCourseTitle());
        // Duration is split into whole minutes and two-digit leftover seconds.
        tvTime.setText(String.format("%d:%02d", item.getCustomMission().getDuration()/60, item.getCustomMission().getDuration()%60));


        // A holder that the consumer writes and the tap handler reads; it is null until the first
        // status arrives, so an early tap is ignored.
        final Status[] mStatus = {null};
        // One status subscription per row: the one from an earlier bind of this row is dropped.
        Disposable bound = (Disposable) helper.itemView.getTag(R.id.tv_down_states);
        if (bound != null) {
            bound.dispose();
        }
        // Observed on the main thread because each status changes view visibility and text.
        bound = RxDownload.INSTANCE.create(item.getCustomMission(),false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Status>() {
                    @Override
                    public void accept(Status status) throws Exception {
                        // Saved so the state text's tap handler can decide between pause and
                        // resume.
                        mStatus[0] = status;
                        if (status instanceof Normal) {
                            ivState.setVisibility(View.VISIBLE);
                            tvDownStates.setVisibility(View.GONE);
                        } else if (status instanceof Waiting) {
                            ivState.setVisibility(View.GONE);
                            tvDownStates.setVisibility(View.VISIBLE);
                            tvDownStates.setText("等待中");
                        } else if (status instanceof Suspend) {
                            ivState.setVisibility(View.GONE);
                            tvDownStates.setVisibility(View.VISIBLE);
                            tvDownStates.setText("已暂停");
                        } else if (status instanceof Succeed) {
                            ivState.setVisibility(View.GONE);
                            tvDownStates.setVisibility(View.VISIBLE);
                            tvDownStates.setText("已完成");
                            // 标记为下载完成
                            item.getCustomMission().setDownloadStaus(4);
                        } else if (status instanceof Downloading) {
                            ivState.setVisibility(View.GONE);
                            tvDownStates.setVisibility(View.VISIBLE);
                            // Integer percentage, truncated: 2999 of 10000 bytes gives 29.99,
                            // shown as 29%.
                            int progress = (int) ((float) status.getDownloadSize() / (float) status.getTotalSize() * 100);
                            tvDownStates.setText(String.valueOf(progress) + "%");
                        } else if (status instanceof Failed) {
                            ivState.setVisibility(View.GONE);
                            tvDownStates.setVisibility(View.VISIBLE);
                            tvDownStates.setText("下载失败");
                        }
                    }
                });
        // Saved on the view so a rebind or onViewDetachedFromWindow can dispose this subscription.
        helper.itemView.setTag(R.id.tv_down_states, bound);


        // The icon reflects isBuy at bind time, and it is visible only while the status is Normal.
        if(isBuy) {
            ivState.setImageResource(R.mipmap.icon_course_cache);
        }else {
            ivState.setImageResource(R.mipmap.icon_course_lock);
        }
        if(isBuy){
            ivState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the download with an empty subscribe; its progress reaches the row
                    // through the status stream.
                    RxDownload.INSTANCE.start(item.getCustomMission()).subscribe();
                }
            });

            // Pauses while downloading, and resumes while paused or after a failure; any other state
            // ignores the tap.
            tvDownStates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mStatus[0] instanceof Downloading){
                        RxDownload.INSTANCE.stop(item.getCustomMission()).subscribe();
                        return;
                    }
                    if(mStatus[0] instanceof Suspend || mStatus[0] instanceof Failed){
                        RxDownload.INSTANCE.start(item.getCustomMission()).subscribe();
                        return;
                    }
                }
            });
        }

    }

    /**
     * Changes only later binds; rows already on screen switch icon and tap behavior only after the
     * adapter rebinds them.
     */
    public void setBuy(boolean b) {
        isBuy = b;
    }
}
