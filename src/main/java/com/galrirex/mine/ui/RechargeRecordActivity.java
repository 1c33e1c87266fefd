/*
 * Shows the user's recharge history as a paged list that loads more as it is scrolled. initView
 * sets up the adapter with load-more, a preload distance and an empty view, then initData fetches
 * page 1. Each load-more request waits 100 ms. It then either marks the end, when the last
 * response had no next page, or raises index and fetches again. loadFailed rolls index back after
 * a failure. index, hasNextPage and listBeans are shared by these steps, and the network results
 * are handled on the main thread.
 */
package com.galrirex.mine.ui;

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
import com.galrirex.mine.adapter.RechargeListAdapter;
import com.galrirex.mine.data.RechargeData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * @desc:充值记录
 */
public class RechargeRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private RechargeListAdapter rechargeListAdapter;
    /**
     * Records received so far; cleared when page 1 arrives.
     */
    private ArrayList<RechargeData.ResultDataBean.ListBean> listBeans;
    /**
     * The page that initData requests, starting at 1. onLoadMoreRequested raises it and loadFailed
     * lowers it.
     */
    private int index = 1;
    /**
     * Taken from the latest successful response. It is false until then, so a load-more request
     * that comes before page 1 arrives ends the list.
     */
    private boolean hasNextPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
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
        rechargeListAdapter = new RechargeListAdapter(context, listBeans);
        rechargeListAdapter.setEnableLoadMore(true);
        // Asks for the next page once the list is within 2 items of its end.
        rechargeListAdapter.setPreLoadNumber(2);
        rechargeListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rechargeListAdapter.setOnLoadMoreListener(this, recycleview);

        View view = LayoutInflater.from(context).inflate(R.layout.no_content_layout, null, false);
        rechargeListAdapter.setEmptyView(view);

        recycleview.setAdapter(rechargeListAdapter);
    }

    private void initData() {
        // Pages hold 10 records. A result code other than 200 leaves the adapter's items unchanged
        // and, as a failed request does, offers the page again in the footer.
        RetrofitSingleton.getInstance().getsApiService().getRechargeList(index, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = data.getResultData().isHasNextPage();
                        // Page 1 replaces what is shown; later pages are appended.
                        if (index == 1) {
                            listBeans.clear();
                            rechargeListAdapter.setNewData(data.getResultData().getList());
                        } else {
                            rechargeListAdapter.addData(data.getResultData().getList());
                        }
                        listBeans.addAll(data.getResultData().getList());
                        rechargeListAdapter.loadMoreComplete();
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
        if (index > 1) {
            index--;
        }
        rechargeListAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: if page 1 reports a next page, index becomes 2 and page 2 is fetched.
                // If that fetch fails, loadFailed sets index back to 1, and the next request
                // raises it to 2 again.
                if(!hasNextPage){
                    rechargeListAdapter.loadMoreEnd();
                }else{
                    index++;
                    initData();
                }
            }
        },100);
    }
}
