/*
 * Shows keyword search results for articles in a two-column grid, loading them from the API
 * service ten per page and appending pages as the user scrolls. refuseData starts a new search at
 * page 1. onLoadMoreRequested raises index and calls initData, which replaces the list for page 1
 * and appends for later pages. articleList mirrors the adapter's items so a tap can read the
 * article's id, title and discount price for MaterialInfoActivity. index, hasNextPage and the
 * single disposable are shared by these paths, and loadFailed rolls index back when a page fails.
 */
package com.galrirex.home.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseFragment;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.material.adapter.ArticleAdapter;
import com.galrirex.material.data.ArticleClassData;
import com.galrirex.material.ui.MaterialInfoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * initView registers the fragment as the adapter's load-more listener, so the adapter's footer
 * drives paging through onLoadMoreRequested.
 */
public class SearchMaterialFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private Unbinder unbinder;

    private ArticleAdapter articleAdapter;
    /**
     * 1-based page number sent with each request. refuseData resets it to 1, onLoadMoreRequested
     * raises it and loadFailed lowers it.
     */
    private int index=1;
    /**
     * The one request in flight. initData disposes it before starting a new one, and onDestroyView
     * disposes it when the view goes.
     */
    private Disposable disposable;
    /**
     * Set only by a successful page and false until then, so a load-more before any result just
     * ends loading.
     */
    private boolean hasNextPage;
    /**
     * Kept in step with the adapter's items: cleared and refilled on page 1, extended on later
     * pages, and read by position when an item is tapped.
     */
    private ArrayList<ArticleClassData.ResultDataBean.ListBean> articleList;
    private String keywords;

    @Override
    protected void lazyLoad() {

    }
    @Override
    protected int setContentView() {
        return R.layout.fragment_course_class;
    }

    @Override
    protected void init() {
        // Binding must come first, because initView uses recycleview.
        ButterKnife.bind(this, rootView);
        initView();
    }

    private void initView() {
        articleList = new ArrayList<>();

        GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
        recycleview.setLayoutManager(manager);
        articleAdapter = new ArticleAdapter(getActivity(),articleList);
        // Load-more fires when two items remain before the end of the list.
        articleAdapter.setPreLoadNumber(2);
        articleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        articleAdapter.setOnLoadMoreListener(this,recycleview);
        // Shown while the adapter holds no items, such as before the first search or after a
        // search with no matches.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout,null,false);
        articleAdapter.setEmptyView(view);
        recycleview.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MaterialInfoActivity.class);
                // position indexes articleList, which holds the same items as the adapter in the
                // same order.
                intent.putExtra("articleId", articleList.get(position).getArticleId());
                intent.putExtra("title", articleList.get(position).getTitle());
                intent.putExtra("price", articleList.get(position).getDiscountPrice());
                startActivity(intent);
            }
        });

    }
    /**
     * Starts a fresh search. Setting index to 1 makes initData replace the current results instead
     * of appending, and a request still running is cancelled.
     */
    public void refuseData(String keywords) {
        this.index=1;
        this.keywords=keywords;
        initData();
    }

    private void initData() {

        // Asks for page `index` with a page size of 10. The second argument is passed through
        // unchanged.
        // The answer for an earlier keyword or page is dropped, so it cannot land on these results.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RetrofitSingleton.getInstance().getsApiService().getArticleList(keywords,0,index,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only result code 200 changes the list or hasNextPage. Any other code offers
                    // the page again.
                    if (data.getResultCode()==ErrorCode.SUCCESS){
                        // For example, refuseData followed by two scroll-ends requests pages 1, 2
                        // and 3. Only page 1 clears and replaces the earlier results.
                        if (index==1){
                            articleList.clear();
                            articleAdapter.setNewData(data.getResultData().getList());
                        }else {
                            articleAdapter.addData(data.getResultData().getList());
                        }
                        // articleList gets the same page, in the same order, as the adapter just
                        // did, so click positions stay aligned.
                        articleList.addAll(data.getResultData().getList());
                        hasNextPage=data.getResultData().isHasNextPage();
                        articleAdapter.loadMoreComplete();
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
        // On page 1 the index stays at 1. A failed page 3 leaves index at 2, and the next
        // load-more raises it back to 3.
        if (index > 1) {
            index--;
        }
        articleAdapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Each paging step is posted to the RecyclerView's queue with a 100 ms delay, so it runs
        // on the main thread.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no further page the footer shows its end state, and no request is made.
                if (!hasNextPage) {
                    articleAdapter.loadMoreEnd();
                } else {
                    index++;
                    initData();
                }
            }
        },100);
    }
}
