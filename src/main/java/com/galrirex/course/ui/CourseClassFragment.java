/*
 * Shows one course category as a two-column grid that pages through the server's course list ten
 * items at a time. initView builds the adapter once, and lazyLoad then fetches the page at index.
 * When the user scrolls near the end, onLoadMoreRequested either advances index and fetches again
 * or ends paging if the latest response reported no next page. Each successful response replaces
 * the rows (page 1) or appends to them, and courseList mirrors the adapter rows so a tapped
 * position maps to a course id. An expired login clears the stored user and token and restarts the
 * app at the login screen.
 */
package com.galrirex.course.ui;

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
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.course.adapter.CourseAdapter;
import com.galrirex.course.data.CourseListData;
import com.galrirex.course.data.CourseRequest;
import com.galrirex.login.ui.LoginModeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CourseClassFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    private CourseAdapter courseAdapter;
    /**
     * Holds every course shown, in the same order as the adapter rows; the item click listener
     * reads it by position.
     */
    private ArrayList<CourseListData.ResultDataBean.ListBean> courseList;
    private int courseClassId, isEssence, isLast, courseThemeId;
    private Unbinder unbinder;
    /**
     * Set from each successful response and read by onLoadMoreRequested to decide whether another
     * page exists.
     */
    private boolean hasNextPage;
    /**
     * Page number sent in the next request, starting at 1; a value of 1 makes the response replace
     * the list instead of appending to it.
     */
    private int index = 1;

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_class;
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // getArguments() must return a bundle here; missing keys fall back to 0 for the two ids
        // and -1 for the two flags.
        courseClassId = bundle.getInt("courseClassId", 0);
        courseThemeId = bundle.getInt("courseThemeId", 0);
        isEssence = bundle.getInt("isEssence", -1);
        isLast = bundle.getInt("isLast", -1);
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
        // Load-more fires once the last two rows come into view, before the user reaches the very
        // end of the grid.
        courseAdapter.setPreLoadNumber(2);
        courseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        courseAdapter.setOnLoadMoreListener(this, recycleview);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout, null, false);
        courseAdapter.setEmptyView(view);
        recycleview.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                // position indexes courseList, so the lookup is right only while courseList
                // matches the adapter's rows.
                intent.putExtra("courseId", courseList.get(position).getCourseId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        CourseRequest courseRequest = new CourseRequest();
        courseRequest.setCourseClassId(courseClassId);
        courseRequest.setPageIndex(index);
        courseRequest.setPageSize(10);
        RetrofitSingleton.getInstance().getsApiService()
                .getCourseList(courseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = result.getResultData().isHasNextPage();
                        // Page 1 clears the mirror list and swaps in the response list, so a
                        // reload from page 1 drops any rows from earlier pages.
                        if (index == 1) {
                            courseList.clear();
                            courseAdapter.setNewData(result.getResultData().getList());
                        } else {
                            courseAdapter.addData(result.getResultData().getList());
                        }
                        // Runs in both branches: after page 1 courseList holds exactly that page,
                        // and each later page grows it by that page's items.
                        courseList.addAll(result.getResultData().getList());
                        courseAdapter.loadMoreComplete();
                    } else if (result.getResultCode() == ErrorCode.LOGIN_OVERDUE) {
                        // Clearing the user and token before opening the login screen makes the
                        // next start behave as logged out; the flags drop the existing task so
                        // back does not return here.
                        SharedPreferenceUtil.getInstance().setUser(null);
                        SharedPreferenceUtil.getInstance().putToken("");
                        Intent intent = new Intent(getActivity(), LoginModeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        loadFailed();
                    }
                }, throwable -> {
                    loadFailed();
                    // A network failure also shows a generic network-error toast, whereas a
                    // non-success result code only marks load-more as failed.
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
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs 100 ms later on the UI thread, where the response handler also writes
        // index and hasNextPage.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasNextPage) {
                    courseAdapter.loadMoreEnd();
                } else {
                    // Example: after page 2 arrives with hasNextPage true, index becomes 3 and
                    // initData requests page 3; if that request fails, loadFailed steps index back
                    // to 2.
                    index++;
                    initData();
                }
            }
        }, 100);
    }
}
