/*
 * Shows one course class's essence articles in a two-column grid and loads them ten at a time. The
 * class id comes from the fragment arguments in init. lazyLoad fetches the first page, and the
 * adapter's load-more footer fetches each later page through onLoadMoreRequested, which raises
 * index before calling initData. Successful answers update both the adapter and articleList, and a
 * tap reads articleList to open the article's URL and title in HtmlActivity. On failure,
 * loadFailed steps index back so a retry repeats the same page, and onDestroyView cancels every
 * pending request.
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class IconEssenceArticleFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private Unbinder unbinder;
    /**
     * Holds every request in flight. Starting a new page does not cancel an earlier one, so
     * several answers can be pending at once until onDestroyView clears them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private EssenceArticleAdapter essenceArticleAdapter;
    /**
     * Copy of the adapter's rows, kept so the item click can look up the tapped article by
     * position.
     */
    private ArrayList<EssenceArticleListData.ResultDataBean.ListBean> articleList;
    /**
     * Comes from the last successful answer. It starts false, so a load-more asked before any page
     * has arrived only ends loading.
     */
    private boolean hasNextPage;
    /**
     * One-based number of the page most recently asked for.
     */
    private int index=1;
    private int courseClassId;
    private int courseThemeId;
    private int isEssence;
    private int isLast;

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_class;
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);

        // getArguments() must not be null here; a missing key gives class id 0.
        courseClassId = getArguments().getInt("courseClassId",0);

        initView();
    }

    @Override
    protected void lazyLoad() {
        initData();
    }


    private void initView() {
        articleList=new ArrayList<>();
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),2);
        recycleview.setLayoutManager(layoutManager);
        essenceArticleAdapter = new EssenceArticleAdapter(getActivity(), articleList);
        essenceArticleAdapter.setEnableLoadMore(true);
        essenceArticleAdapter.setPreLoadNumber(2);
        essenceArticleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The footer calls onLoadMoreRequested on this fragment as the end of the grid comes near.
        essenceArticleAdapter.setOnLoadMoreListener(this,recycleview);

        // The adapter shows this view in place of rows when it holds no data, for example after a
        // first page comes back empty.
        View emptyView= LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout,null,false);
        essenceArticleAdapter.setEmptyView(emptyView);

        recycleview.setAdapter(essenceArticleAdapter);



        //条目点击事件
        essenceArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes articleList. This only works because initData keeps
                // articleList in the same order as the adapter's data.
                startActivity(new Intent(getActivity(), HtmlActivity.class)
                        .putExtra("url",articleList.get(position).getEssenceArticleUrl())
                        .putExtra("title",articleList.get(position).getTitle()));
            }
        });
    }

    /**
     * Restarts paging from page 1 and fetches again; the page-1 answer replaces all rows.
     */
    public void refuseData(String keywords){
        index=1;
        initData();
    }

    private void initData(){
        // Asks for page `index` with 10 items, an empty keyword and this class id. Results are
        // handled on the main thread because they touch the adapter. Each answer is placed by the
        // page it was asked for, even when a refresh or another page was asked for meanwhile.
        final int page = index;
        disposables.add(RetrofitSingleton.getInstance().getsApiService()
                .getSearchArticleList("",courseClassId, index, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    // Any code other than 200 leaves both lists as they were and offers the page
                    // again.
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = data.getResultData().isHasNextPage();
                        // Example: if a refresh asks for page 1 while page 3 is still loading,
                        // page 1's answer replaces everything and page 3's answer appends, in
                        // whichever order they arrive.
                        if(page==1){
                            articleList.clear();
                            essenceArticleAdapter.setNewData(data.getResultData().getList());
                        }else{
                            essenceArticleAdapter.addData(data.getResultData().getList());
                        }
                        articleList.addAll(data.getResultData().getList());
                        // Hides the load-more spinner so the footer can ask for the next page.
                        essenceArticleAdapter.loadMoreComplete();
                    } else {
                        loadFailed();
                    }
                }, throwable -> {
                    loadFailed();
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                }));
    }

    /**
     * Steps index back to the last page shown, so the footer's retry asks for the failed page again.
     */
    private void loadFailed() {
        // Index never drops below 1, so a failed first page keeps index at 1. Example: page 3
        // fails, index goes from 3 to 2, and the retry's increment asks for page 3 again.
        if (index > 1) {
            index--;
        }
        essenceArticleAdapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the pending requests but keeps the container usable, so a recreated
        // view can add new ones. Cancelled callbacks never reach the unbound views.
        disposables.clear();
        unbinder.unbind();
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
        // The check runs 100 ms later on the main thread, through the RecyclerView's message
        // queue.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no next page the footer switches to its end state and no request is made.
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
}
