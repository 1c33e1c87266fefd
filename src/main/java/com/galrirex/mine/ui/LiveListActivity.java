/*
 * Shows the user's live sessions, 10 per page, in a list that loads more pages as it scrolls.
 * index is the page number to request. initData fetches that page and either replaces the rows
 * (page 1) or appends them. onLoadMoreRequested moves index forward only while hasNextPage is
 * true. A tapped row opens LiveActivity with its liveId.
 */
package com.galrirex.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.live.ui.LiveActivity;
import com.galrirex.mine.adapter.MyLiveListAdapter;
import com.galrirex.mine.data.LiveListData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * @desc:我的直播
 */
public class LiveListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private MyLiveListAdapter myLiveListAdapter;
    /**
     * Kept in the same order as the rows given to the adapter, so the click position indexes the
     * right item.
     */
    private ArrayList<LiveListData.ResultDataBean.ListBean> listBeans;
    /**
     * Page numbers start at 1; page 1 is the first page, and it replaces the list instead of
     * appending to it.
     */
    private int index = 1;
    /**
     * Updated from every successful response; until the first one arrives it is false, so a
     * load-more request before then ends the list.
     */
    private boolean hasNextPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        listBeans = new ArrayList<>();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        myLiveListAdapter = new MyLiveListAdapter(context, listBeans);
        myLiveListAdapter.setEnableLoadMore(true);
        // Load more starts when 2 rows remain below the last visible one, and triggers
        // onLoadMoreRequested.
        myLiveListAdapter.setPreLoadNumber(2);
        myLiveListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        myLiveListAdapter.setOnLoadMoreListener(this, recycleview);
        // Shown by the adapter when the list has no rows, for example when page 1 comes back
        // empty.
        View view = LayoutInflater.from(context).inflate(R.layout.no_content_layout, null, false);
        myLiveListAdapter.setEmptyView(view);
        myLiveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from listBeans at the clicked position; this works because
                // listBeans is filled in step with the adapter's rows.
                startActivity(new Intent(context, LiveActivity.class).putExtra("liveId", listBeans.get(position).getLiveId()));
            }
        });
        recycleview.setAdapter(myLiveListAdapter);
    }

    private void initData() {
        // Requests page index with a page size of 10. Work runs on the IO scheduler, and the
        // result is handled on the main thread, where the adapter is changed.
        RetrofitSingleton.getInstance().getsApiService().getLiveList(index, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = data.getResultData().isHasNextPage();
                        // For page 1, listBeans is cleared before the addAll below, so a reload
                        // does not keep rows from earlier pages.
                        if (index == 1) {
                            listBeans.clear();
                            myLiveListAdapter.setNewData(data.getResultData().getList());
                        } else {
                            myLiveListAdapter.addData(data.getResultData().getList());
                        }
                        // Runs for both branches, so after pages 1 and 2 listBeans holds those
                        // rows in display order.
                        listBeans.addAll(data.getResultData().getList());
                        // Ends the footer's loading state so the next scroll can request another
                        // page.
                        myLiveListAdapter.loadMoreComplete();
                    } else {
                        loadFailed();
                    }
                }, throwable -> {
                    loadFailed();
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                });
    }

    /**
     * Steps index back to the last page shown, so the footer's retry asks for the failed page again.
     */
    private void loadFailed() {
        // Page 1 is never stepped below 1, so a failed first load retries page 1.
        if (index > 1) {
            index--;
        }
        myLiveListAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // The 100 ms post defers the check and fetch out of the adapter's own callback into a
        // later main-thread run.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no next page, the footer shows the end state and index stays as it is;
                // otherwise index moves forward one page before the fetch.
                if (!hasNextPage) {
                    myLiveListAdapter.loadMoreEnd();
                } else {
                    index++;
                    initData();
                }
            }
        }, 100);
    }
}
