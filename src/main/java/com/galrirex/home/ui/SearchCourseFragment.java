/*
 * Shows course search results in a two-column grid, ten per page, for the keyword that
 * SearchActivity passes in. lazyLoad does nothing, so the list stays empty until refuseData stores
 * a keyword and asks for page 1. Later pages come from the adapter's load-more footer through
 * onLoadMoreRequested. Each initData builds a CourseRequest and cancels any request still pending,
 * so only the newest keyword or page can change courseList and the adapter. A tap opens
 * CourseDetailsActivity with the course id, and loadFailed steps index back after a failure.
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
import com.galrirex.course.adapter.CourseAdapter;
import com.galrirex.course.data.CourseListData;
import com.galrirex.course.data.CourseRequest;
import com.galrirex.course.ui.CourseDetailsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchCourseFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private Unbinder unbinder;
    /**
     * Holds only the newest request; each initData replaces and disposes it, and so does
     * onDestroyView.
     */
    private Disposable disposable;

    private CourseAdapter courseAdapter;
    private ArrayList<CourseListData.ResultDataBean.ListBean> courseList;
    private boolean hasNextPage;
    private int index=1;
    /**
     * courseClassId, courseThemeId, isEssence and isLast are never assigned in this class, so the
     * request always sends 0 for each.
     */
    private int courseClassId;
    private int courseThemeId;
    private int isEssence;
    private int isLast;
    /**
     * Null until refuseData runs for the first time.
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

    @Override
    protected void lazyLoad() {
    }


    private void initView() {
        courseList=new ArrayList<>();
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),2);
        recycleview.setLayoutManager(layoutManager);
        courseAdapter = new CourseAdapter(getActivity(), courseList);
        courseAdapter.setEnableLoadMore(true);
        courseAdapter.setPreLoadNumber(2);
        courseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        courseAdapter.setOnLoadMoreListener(this,recycleview);

        View emptyView= LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout,null,false);
        courseAdapter.setEmptyView(emptyView);

        recycleview.setAdapter(courseAdapter);



        //条目点击事件
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId",courseList.get(position).getCourseId());
                startActivity(intent);
            }
        });
    }

    /**
     * Example: typing "ab" calls this twice. The request for "a" is disposed, and only the answer
     * for page 1 of "ab" is shown.
     */
    public void refuseData(String keywords){
        index=1;
        this.keywords=keywords;
        initData();
    }
    private void initData() {

        CourseRequest cr=new CourseRequest();
        cr.setCourseClassId(courseClassId);
        cr.setCourseThemeId(courseThemeId);
        cr.setIsEssence(isEssence);
        cr.setIsLast(isLast);
        cr.setPageIndex(index);
        cr.setKeywords(keywords);
        cr.setPageSize(10);
        // The answer for an earlier keyword or page is dropped, so it cannot land on these results.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = RetrofitSingleton.getInstance().getsApiService()
                .getCourseList(cr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((result) -> {

                })
                .subscribe((data) -> {
                    // Any other result code leaves the list untouched and offers the page again.
                    if (data.getResultCode() == ErrorCode.SUCCESS) {

                        hasNextPage = data.getResultData().isHasNextPage();
                        // index still equals the page this answer was asked for, because every
                        // change to index comes with a new request that disposes this one.
                        if(index==1){
                            courseList.clear();
                            courseAdapter.setNewData(data.getResultData().getList());
                        }else{
                            courseAdapter.addData(data.getResultData().getList());
                        }
                        courseList.addAll(data.getResultData().getList());
                        // Ends the footer's spinner so the next page can be requested.
                        courseAdapter.loadMoreComplete();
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
        // Example: page 2 fails, index returns to 1, and the next retry asks for page 2 again. A
        // failed page 1 leaves index at 1.
        if (index > 1) {
            index--;
        }
        courseAdapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending answer from reaching the adapter after the view is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // Decided 100 ms later on the main thread. hasNextPage stays false until a first page
        // succeeds, so a load-more before that only ends loading.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasNextPage) {
                    //数据全部加载完毕
                    courseAdapter.loadMoreEnd();
                } else {
                    //加载下一页
                    index++;
                    initData();
                }
            }
        }, 100);
    }

}
