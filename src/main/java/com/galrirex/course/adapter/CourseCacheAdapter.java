/*
 * Binds each cached course download to an item_course_cache_catalog row: title, duration as
 * minutes:seconds (125 seconds shows as 2:05), a live download state and an edit-mode selection
 * mark. Each bind subscribes to the mission's RxDownload status stream on the main thread and
 * keeps the Disposable in the row view's tag, where the next bind or a detach disposes it. The
 * isBuy flag, set through setBuy, picks the icon and decides whether taps start, pause or resume
 * downloads. Holders are not recyclable, so each row keeps its own views, listeners and
 * subscription.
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
import com.galrirex.mine.data.DownLoadCacheData;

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

public class CourseCacheAdapter extends BaseQuickAdapter<DownLoadCacheData, BaseViewHolder>{


    private Context context;
    /**
     * Read at bind time only; when false, rows show the lock icon and get no tap handlers.
     */
    private boolean isBuy = false;

    public CourseCacheAdapter(Context context, @Nullable List<DownLoadCacheData> data) {
        super(R.layout.item_course_cache_catalog, data);
        this.context = context;
    }

    /**
     * Ids follow positions, so an item that moves to another position gets a different id.
     */
    @Override
    public long getItemId(int position) {
        return position;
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
    protected void convert(BaseViewHolder helper, final DownLoadCacheData item) {
        // Keeps this holder out of RecyclerView's recycle pool, so its views and subscription are
        // never handed to another item.
        helper.setIsRecyclable(false);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        final TextView tvDownStates = helper.getView(R.id.tv_down_states);
        final ImageView ivState = helper.getView(R.id.iv_state);
        ImageView ivSelect = helper.getView(R.id.iv_select);

        // Assumes the item has download data with a mission; a null anywhere in this chain throws
        // here.
        tvTitle.setText(item.getDownLoadData().getCustomMission().getCourseTitle());
        // Duration is split into whole minutes and two-digit leftover seconds.
        tvTime.setText(String.format("%d:%02d", item.getDownLoadData().getCustomMission().getDuration()/60, item.getDownLoadData().getCustomMission().getDuration()%60));


        // One-element array so the anonymous consumer can store the status and the tap handler can
        // read it. It stays null until the first status arrives, so a tap before then does
        // nothing.
        final Status[] mStatus = {null};
        // One status subscription per row: the one from an earlier bind of this row is dropped.
        Disposable bound = (Disposable) helper.itemView.getTag(R.id.tv_down_states);
        if (bound != null) {
            bound.dispose();
        }
        // Statuses are moved to the main thread because the consumer changes view visibility and
        // text.
        bound = RxDownload.INSTANCE.create(item.getDownLoadData().getCustomMission(),false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Status>() {
                    @Override
                    public void accept(Status status) throws Exception {
                        // Kept for the state-text tap handler below, which chooses pause or resume
                        // from it.
                        mStatus[0] = status;
                        if (status instanceof Normal) {
                            // Normal shows the action icon and hides the state text; every other
                            // state handled here does the reverse.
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
                            item.getDownLoadData().getCustomMission().setDownloadStaus(4);
                        } else if (status instanceof Downloading) {
                            ivState.setVisibility(View.GONE);
                            tvDownStates.setVisibility(View.VISIBLE);
                            // Truncated percentage: 1500 of 6000 bytes gives 0.25 * 100 = 25,
                            // shown as 25%. With a total of 0, the float division gives NaN for
                            // 0/0, which casts to 0, or Infinity, which casts to
                            // Integer.MAX_VALUE.
                            int progress = (int) ((float) status.getDownloadSize() / (float) status.getTotalSize() * 100);
                            tvDownStates.setText(String.valueOf(progress) + "%");
                        } else if (status instanceof Failed) {
                            ivState.setVisibility(View.GONE);
                            tvDownStates.setVisibility(View.VISIBLE);
                            tvDownStates.setText("下载失败");
                        }
                    }
                });
        // Stored so the next bind of this row and onViewDetachedFromWindow can dispose this
        // subscription.
        helper.itemView.setTag(R.id.tv_down_states, bound);


        if(isBuy) {
            // The same icon view acts as the download button and, while the status is Normal, is
            // the only visible state indicator.
            ivState.setImageResource(R.mipmap.icon_course_cache);
        }else {
            ivState.setImageResource(R.mipmap.icon_course_lock);
        }
        if(isBuy){
            ivState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the mission's download with a handler-less subscribe; progress
                    // reaches the row through the status subscription above.
                    RxDownload.INSTANCE.start(item.getDownLoadData().getCustomMission()).subscribe();
                }
            });

            // The state text toggles: a tap pauses while downloading, and resumes while paused or
            // after a failure. Other states ignore taps.
            tvDownStates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mStatus[0] instanceof Downloading){
                        RxDownload.INSTANCE.stop(item.getDownLoadData().getCustomMission()).subscribe();
                        return;
                    }
                    if(mStatus[0] instanceof Suspend || mStatus[0] instanceof Failed){
                        RxDownload.INSTANCE.start(item.getDownLoadData().getCustomMission()).subscribe();
                        return;
                    }
                }
            });
        }



        // Edit mode and selection come from the item, so the caller must change them on the item
        // and rebind the row for the mark to update.
        if(item.isEdit()) {
            ivSelect.setVisibility(View.VISIBLE);
        }else {
            ivSelect.setVisibility(View.GONE);
        }
        if(item.isSelect()) {
            ivSelect.setImageResource(R.mipmap.course_cache_select);
        }else {
            ivSelect.setImageResource(R.mipmap.course_cache_no_select);
        }

    }

    /**
     * Affects only rows bound afterwards; rows already shown keep their icon and listeners until
     * they are rebound.
     */
    public void setBuy(boolean b) {
        isBuy = b;
    }
}
