/*
 * Lists essence articles in a two-column grid that loads ten items per page as the user scrolls,
 * and opens a tapped article in HtmlActivity. initView builds the adapter around articleList,
 * which mirrors the adapter's contents so clicks can look items up by position; initData then
 * requests page index. When the adapter asks for more, onLoadMoreRequested either ends loading, if
 * the last response said there is no next page, or advances index and requests again. loadFailed
 * undoes that advance on failure. index, hasNextPage and articleList are shared by these methods,
 * and all of them run on the main thread.
 */
package com.galrirex.material.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.galrirex.home.adapter.EssenceArticleAdapter;
import com.galrirex.home.data.EssenceArticleListData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class EassenceArticleActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private EssenceArticleAdapter essenceArticleAdapter;
    private ArrayList<EssenceArticleListData.ResultDataBean.ListBean> articleList;
    /**
     * One-based page number of the most recent request; page 1 means replace rather than append.
     */
    private int index = 1;
    /**
     * Starts false, so a load-more request before the first successful response ends loading.
     */
    private boolean hasNextPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eassence_article);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        articleList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recycleview.setLayoutManager(gridLayoutManager);
        essenceArticleAdapter = new EssenceArticleAdapter(context, articleList);
        essenceArticleAdapter.setEnableLoadMore(true);
        // Preload number 2 makes the adapter ask for more when the user scrolls within two items
        // of the end; the listener is attached to this activity through the RecyclerView.
        essenceArticleAdapter.setPreLoadNumber(2);
        essenceArticleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        essenceArticleAdapter.setOnLoadMoreListener(this, recycleview);
        // The empty view shows while the adapter holds no items, for example before the first page
        // arrives or when page 1 comes back empty.
        View inflate = LayoutInflater.from(context).inflate(R.layout.no_content_layout, null, false);
        essenceArticleAdapter.setEmptyView(inflate);
        recycleview.setAdapter(essenceArticleAdapter);

        essenceArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes articleList, so this relies on the mirror matching the
                // adapter's order.
                startActivity(new Intent(context, HtmlActivity.class)
                        .putExtra("url", articleList.get(position).getEssenceArticleUrl())
                        .putExtra("essenceArticleId", articleList.get(position).getEssenceArticleId())
                        .putExtra("title", articleList.get(position).getTitle())
                );
            }
        });
    }

    private void initData() {
        // Requests page index with a page size of 10; results are delivered on the main thread,
        // where the adapter and the list may be changed.
        RetrofitSingleton.getInstance()
                .getsApiService()
                .getSearchArticleList(index, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only a 200 response changes the list or the next-page flag; any other answer
                    // offers the page again.
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = data.getResultData().isHasNextPage();
                        // Page 1 replaces the contents and later pages append. articleList is
                        // cleared on the same rule, then receives the same page.
                        if (index == 1) {
                            articleList.clear();
                            essenceArticleAdapter.setNewData(data.getResultData().getList());
                        } else {
                            essenceArticleAdapter.addData(data.getResultData().getList());
                        }
                        articleList.addAll(data.getResultData().getList());
                        essenceArticleAdapter.loadMoreComplete();
                    } else {
                        loadFailed();
                    }
                }, throwable -> {
                    loadFailed();
                    // Transport failures also show a network-error toast, while non-success result
                    // codes only mark the footer as failed.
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
        essenceArticleAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs 100 ms later on the view's thread. With hasNextPage true, index goes from 1 to 2
        // and page 2 is requested; if that fails, loadFailed sets index back to 1.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasNextPage) {
                    essenceArticleAdapter.loadMoreEnd();
                } else {
                    index++;
                    initData();
                }
            }
        }, 100);
    }
}
