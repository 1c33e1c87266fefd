/*
 * Shows article search results in a two-column grid, ten per page, for the keyword that
 * SearchActivity sends through refuseData. Nothing loads on first show: refuseData sets page 1 and
 * the keyword, and the adapter's load-more footer requests later pages through
 * onLoadMoreRequested. initData disposes any request still pending before it starts a new one, so
 * only the latest keyword or page updates articleList and the adapter. Tapping an item opens
 * HtmlActivity with the article's URL and title, read from articleList.
 */
package com.galrirex.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseFragment;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.home.adapter.EssenceArticleAdapter;
import com.galrirex.home.data.EssenceArticleListData;
import com.galrirex.material.ui.HtmlActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchEssenceArticleFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private Unbinder unbinder;

    private EssenceArticleAdapter essenceArticleAdapter;
    /**
     * Kept in the same order as the adapter's rows so that a tapped position finds the right
     * article.
     */
    private ArrayList<EssenceArticleListData.ResultDataBean.ListBean> articleList;
    private boolean hasNextPage;
    private int index=1;
    /**
     * The single pending request, disposed before each new one and in onDestroyView.
     */
    private Disposable disposable;
    private int courseClassId;
    private int courseThemeId;
    private int isEssence;
    private int isLast;
    /**
     * Null until the first refuseData call.
     */
    private String keywords;

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_class;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this, rootView);

        initView();
    }




    private void initView() {
        articleList=new ArrayList<>();
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),2);
        recycleview.setLayoutManager(layoutManager);
        essenceArticleAdapter = new EssenceArticleAdapter(getActivity(), articleList);
        essenceArticleAdapter.setEnableLoadMore(true);
        essenceArticleAdapter.setPreLoadNumber(2);
        essenceArticleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        essenceArticleAdapter.setOnLoadMoreListener(this,recycleview);

        View emptyView= LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout,null,false);
        essenceArticleAdapter.setEmptyView(emptyView);

        recycleview.setAdapter(essenceArticleAdapter);



        //条目点击事件
        essenceArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), HtmlActivity.class)
                        .putExtra("url",articleList.get(position).getEssenceArticleUrl())
                        .putExtra("title",articleList.get(position).getTitle()));
            }
        });
    }

    /**
     * Every call restarts at page 1, and its answer replaces all rows when it arrives.
     */
    public void refuseData(String keywords){
        index=1;
        this.keywords=keywords;
        initData();
    }

    private void initData(){
        // Searches across all classes by passing class id 0 with the current keyword. Results are
        // handled on the main thread.
        // The answer for an earlier keyword or page is dropped, so it cannot land on these results.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RetrofitSingleton.getInstance().getsApiService()
                .getSearchArticleList(keywords,0, index, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    // Only code 200 updates the list or hasNextPage; any other code offers the page
                    // again.
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = data.getResultData().isHasNextPage();
                        // index still names this answer's page, because each change to index
                        // starts a new request that disposes this one.
                        if(index==1){
                            articleList.clear();
                            essenceArticleAdapter.setNewData(data.getResultData().getList());
                        }else{
                            essenceArticleAdapter.addData(data.getResultData().getList());
                        }
                        articleList.addAll(data.getResultData().getList());
                        // Ends the footer's spinner so scrolling can ask for the next page.
                        essenceArticleAdapter.loadMoreComplete();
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
        // Example: page 3 fails, index goes back to 2, and the retry's increment asks for page 3
        // again. A failed page 1 keeps index at 1.
        if (index > 1) {
            index--;
        }
        essenceArticleAdapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            // Keeps a late answer from touching the adapter once the view is destroyed.
            disposable.dispose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view that the base class built.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // Decided 100 ms later on the main thread. With no next page the footer shows its end
        // state and no request goes out.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasNextPage) {
                    //数据全部加载完毕
                    essenceArticleAdapter.loadMoreEnd();
                } else {

                    //加载下一页
                    index++;
                    initData();
                }
            }
        }, 100);
    }

    @Override
    protected void lazyLoad() {

    }
}
