/*
 * Shows the courses of one course class as a paged two-column grid with load-more. init binds the
 * views, reads courseClassId from the arguments and sets up the adapter; lazyLoad, from
 * BaseFragment, fetches the first page. Pages of 10 are requested by index: page 1 replaces the
 * list and later pages are appended. onLoadMoreRequested advances index for as long as the last
 * response reported a next page. courseList holds the same items as the adapter, so a click can
 * open CourseDetailsActivity with the tapped course's id.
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class IconCourseFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private Unbinder unbinder;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private int courseClassId;
    private int courseThemeId;
    private int isLast;
    private int isEssence;
    private CourseAdapter courseAdapter;
    private ArrayList<CourseListData.ResultDataBean.ListBean> courseList;
    /**
     * Page number of the latest request, starting at 1. refuseData resets it, onLoadMoreRequested
     * raises it and loadFailed lowers it.
     */
    private int index=1;
    /**
     * Taken from each successful response; it decides whether the next load-more fetches a page or
     * ends.
     */
    private boolean hasNextPage;


    @Override
    protected int setContentView() {
        return R.layout.fragment_course_class;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this, rootView);
        // Without the key, 0 is sent as the class id.
        courseClassId=getArguments().getInt("courseClassId",0);
        initView();

    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    private void initView() {
        courseList = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recycleview.setLayoutManager(layoutManager);
        courseAdapter = new CourseAdapter(getActivity(), courseList);
        courseAdapter.setEnableLoadMore(true);
        // Load-more fires when the list is scrolled to within two items of its end.
        courseAdapter.setPreLoadNumber(2);
        courseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        courseAdapter.setOnLoadMoreListener(this, recycleview);
        // The adapter shows this view while it has no items, such as when the class has no
        // courses.
        View emptyview = LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout, null, false);
        courseAdapter.setEmptyView(emptyview);
        recycleview.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", courseList.get(position).getCourseId());
                startActivity(intent);
            }
        });
    }
    public void refuseData(String type) {
        // The type argument is not read; the reload always restarts from page 1.
        index = 1;
        initData();
    }

    private void initData() {
        CourseRequest request = new CourseRequest();
        request.setCourseClassId(courseClassId);
        request.setPageIndex(index);
        request.setPageSize(10);
        RetrofitSingleton.getInstance().getsApiService().getCourseList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = data.getResultData().isHasNextPage();
                        // Example: the first page replaces the adapter's items with its 10
                        // courses, and page 2 appends up to 10 more. courseList grows the same
                        // way, so click positions stay aligned.
                        if (index == 1) {
                            courseList.clear();
                            courseAdapter.setNewData(data.getResultData().getList());
                        } else {
                            courseAdapter.addData(data.getResultData().getList());
                        }
                        courseList.addAll(data.getResultData().getList());
                        // Ends the footer's loading state so a later scroll can request another
                        // page.
                        courseAdapter.loadMoreComplete();
                    } else {
                        // A non-success result code is treated as a failed load; only a thrown
                        // error also shows the toast.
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
        courseAdapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the root returned by BaseFragment's onCreateView so the @BindView fields are
        // filled; init binds rootView as well.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs 100 ms later on the list. Example: after page 1 with hasNextPage true, index
        // becomes 2 and page 2 is fetched. Once a response reports no next page, the footer
        // switches to its end state and no further requests are made.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasNextPage) {
                    //数据全部加载完毕
                    courseAdapter.loadMoreEnd();
                } else {
                    index++;
                    initData();
                }
            }
        }, 100);
    }
}
