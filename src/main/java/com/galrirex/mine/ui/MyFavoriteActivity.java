/*
 * Shows the user's favorites as a paged list. initView sets up the adapter, load-more listener and
 * empty view, then initData fetches page index with ten items per page. onLoadMoreRequested raises
 * index while hasNextPage holds and calls initData again, and loadFailed lowers it when a page
 * fails so a retry asks for the same page. listBeans is kept matching the adapter rows, so a tap
 * can look up the favorite at its position.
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
import com.galrirex.course.ui.CourseDetailsActivity;
import com.galrirex.mine.adapter.MyFavoriteAdapter;
import com.galrirex.mine.data.FavoriteData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * @desc:我的收藏
 */
public class MyFavoriteActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private MyFavoriteAdapter myFavoriteAdapter;
    private ArrayList<FavoriteData.ResultDataBean.ListBean> listBeans;
    /**
     * 1-based page number of the latest request.
     */
    private int index = 1;
    private boolean hasNextPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorite);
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
        myFavoriteAdapter = new MyFavoriteAdapter(context, listBeans);
        myFavoriteAdapter.setEnableLoadMore(true);
        // Load more is requested once the list scrolls within two items of its end.
        myFavoriteAdapter.setPreLoadNumber(2);
        myFavoriteAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        myFavoriteAdapter.setOnLoadMoreListener(this, recycleview);
        View view = LayoutInflater.from(context).inflate(R.layout.no_content_layout, null, false);
        myFavoriteAdapter.setEmptyView(view);
        myFavoriteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with refType 1 open CourseDetailsActivity, passing refId as courseId;
                // taps on other items do nothing.
                if (listBeans.get(position).getRefType() == 1) {
                    startActivity(new Intent(context, CourseDetailsActivity.class).putExtra("courseId", listBeans.get(position).getRefId()));
                }
            }
        });
        recycleview.setAdapter(myFavoriteAdapter);
    }

    private void initData() {
        RetrofitSingleton.getInstance().getsApiService().getMyFavorite(index, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = data.getResultData().isHasNextPage();
                        // The first page replaces every row and clears listBeans; any later page
                        // is appended to both.
                        if (index == 1) {
                            listBeans.clear();
                            myFavoriteAdapter.setNewData(data.getResultData().getList());
                        } else {
                            myFavoriteAdapter.addData(data.getResultData().getList());
                        }
                        listBeans.addAll(data.getResultData().getList());
                        myFavoriteAdapter.loadMoreComplete();
                    } else {
                        // A non-success result code is handled like a network failure, but without
                        // the toast.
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
        // Keeps index at 1 for the first page. Example: loading page 2 fails, index goes back to
        // 1, and the next trigger requests page 2 again.
        if (index > 1) {
            index--;
        }
        myFavoriteAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // The fetch is posted 100 ms later rather than run inside the adapter's callback.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no next page, the footer switches to its end state and index stays put.
                if (!hasNextPage) {
                    myFavoriteAdapter.loadMoreEnd();
                } else {
                    index++;
                    initData();
                }
            }
        }, 100);
    }
}
