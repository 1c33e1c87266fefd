/*
 * Lists one course class's materials in a two-column grid, ten items per page, from the
 * article-list service. init reads the class id, lazyLoad fetches page 1, and the adapter's
 * load-more footer drives later pages through onLoadMoreRequested, which raises index before
 * calling initData. Each successful page goes both to the adapter and to articleList. A tap reads
 * articleList to open MaterialInfoActivity with the item's id, title and discount price.
 * loadFailed steps index back after a failure, and onDestroyView cancels pending requests.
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class IconMaterialFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private Unbinder unbinder;
    /**
     * Collects all requests. Several pages can be pending at once, and none is cancelled before
     * onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ArticleAdapter articleAdapter;
    /**
     * Kept in the adapter's order so that a tapped position points to the same item.
     */
    private ArrayList<ArticleClassData.ResultDataBean.ListBean> articleList;
    private boolean hasNextPage;
    private int index=1;
    private int courseClassId;

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_class;
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);

        // Bundle.getInt without a default gives 0 when the key is absent; getArguments() must not
        // be null.
        courseClassId = getArguments().getInt("courseClassId");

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
        articleAdapter = new ArticleAdapter(getActivity(), articleList);
        articleAdapter.setPreLoadNumber(2);
        articleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The footer calls onLoadMoreRequested on this fragment as the grid nears its end.
        articleAdapter.setOnLoadMoreListener(this,recycleview);

        View emptyView= LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout,null,false);
        articleAdapter.setEmptyView(emptyView);

        recycleview.setAdapter(articleAdapter);


        //条目点击事件
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), MaterialInfoActivity.class);
                intent.putExtra("articleId",articleList.get(position).getArticleId());
                intent.putExtra("title",articleList.get(position).getTitle());
                intent.putExtra("price",articleList.get(position).getDiscountPrice());
                startActivity(intent);
            }
        });
    }

    /**
     * Restarts at page 1; the answer to that request replaces all rows.
     */
    public void refuseData(String keywords){
        index=1;
        initData();
    }
    private void initData(){
        // Requests page `index` of size 10 with an empty keyword. Only result code 200 changes the
        // list; any other answer offers the page again.
        disposables.add(RetrofitSingleton.getInstance().getsApiService()
                .getArticleList("",courseClassId, index, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        // index is read when the answer arrives, not when the request was sent, so
                        // the choice to replace or append follows whatever page number is current
                        // at that moment.
                        if(index==1){
                            articleList.clear();
                            articleAdapter.setNewData(data.getResultData().getList());
                        }else{
                            articleAdapter.addData(data.getResultData().getList());
                        }
                        articleList.addAll(data.getResultData().getList());

                        // Set only after the rows are added. It starts false, so a load-more
                        // before the first success only ends loading.
                        hasNextPage = data.getResultData().isHasNextPage();
                        articleAdapter.loadMoreComplete();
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
        // Example: page 4 fails, index drops to 3, and the next load-more asks for page 4 again. A
        // failed page 1 keeps index at 1.
        if (index > 1) {
            index--;
        }
        articleAdapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() rather than dispose() leaves the container open for requests from a recreated
        // view.
        disposables.clear();
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs 100 ms later on the main thread, through the RecyclerView.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasNextPage) {
                    //数据全部加载完毕
                    articleAdapter.loadMoreEnd();
                } else {

                    //加载下一页
                    index++;
                    initData();
                }
            }
        }, 100);
    }
}
