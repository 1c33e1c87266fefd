/*
 * Lists the articles of one article class, given by the articleClassId argument, in a two-column
 * grid that loads ten items per page. A tapped article opens in MaterialInfoActivity with its id,
 * title and price. init binds the views, reads the argument and builds the adapter, while the
 * first request waits for lazyLoad. onLoadMoreRequested advances index and calls initData,
 * loadFailed steps index back, and articleList mirrors the adapter so clicks can index it.
 * onDestroyView releases the ButterKnife binding.
 */
package com.galrirex.material.ui;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MaterialClassFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Kept so onDestroyView can release the bound view.
     */
    private Unbinder unbinder;
    private ArticleAdapter articleAdapter;
    private ArrayList<ArticleClassData.ResultDataBean.ListBean> articleList;
    private int articleClassId;
    private int index = 1;
    private boolean hasNextPage;

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_class;
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);
        // The fragment must be created with arguments; a missing key yields 0, which is then sent
        // as the class id.
        articleClassId = getArguments().getInt("articleClassId");
        initView();
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    private void initView() {
        articleList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycleview.setLayoutManager(gridLayoutManager);
        articleAdapter = new ArticleAdapter(getActivity(), articleList);
        // Preload number 2 triggers onLoadMoreRequested before the last row is reached.
        articleAdapter.setPreLoadNumber(2);
        articleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        articleAdapter.setOnLoadMoreListener(this, recycleview);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout, null, false);
        articleAdapter.setEmptyView(emptyView);
        recycleview.setAdapter(articleAdapter);

        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MaterialInfoActivity.class);
                intent.putExtra("articleId", articleList.get(position).getArticleId());
                intent.putExtra("title",articleList.get(position).getTitle());
                intent.putExtra("price",articleList.get(position).getDiscountPrice());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        RetrofitSingleton.getInstance()
                .getsApiService()
                .getArticleList(articleClassId, index, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        // Page 1 replaces both the adapter data and the mirror list; later pages
                        // append the same list to both, which keeps positions aligned for the
                        // click handler.
                        if (index == 1) {
                            articleList.clear();
                            articleAdapter.setNewData(data.getResultData().getList());
                        } else {
                            articleAdapter.addData(data.getResultData().getList());
                        }
                        articleList.addAll(data.getResultData().getList());
                        // Updated only on success; the next load-more request reads it to decide
                        // whether another page exists.
                        hasNextPage = data.getResultData().isHasNextPage();
                        articleAdapter.loadMoreComplete();
                    } else {
                        loadFailed();
                    }
                }, throwable -> {
                    loadFailed();
                    // Only transport errors show a toast; a non-success result code just marks the
                    // footer as failed.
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
        articleAdapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // After 100 ms, the footer is ended when no next page exists; otherwise index advances,
        // for example from 2 to 3, and that page is requested.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasNextPage) {
                    articleAdapter.loadMoreEnd();
                } else {
                    index++;
                    initData();
                }
            }
        }, 100);
    }
}
