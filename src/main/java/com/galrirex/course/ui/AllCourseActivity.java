/*
 * Shows a two-column grid of courses that loads in pages, filtered by extras from the starting
 * intent, and opens CourseDetailsActivity for a tapped course. onCreate reads the extras, initView
 * sets up the adapter with load-more, an empty view and clicks, and initData fetches the page
 * named by index. The adapter's load-more callback waits 100 ms, then either ends loading or bumps
 * index and calls initData again, and loadFailed steps index back after a failure. listBeans is
 * kept in step with the adapter's rows so a click can find a course id by position.
 */
package com.galrirex.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.course.adapter.CourseAdapter;
import com.galrirex.course.data.CourseListData;
import com.galrirex.course.data.CourseRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AllCourseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;


    /**
     * Page number sent with each request, starting at 1; page 1 replaces the rows and later pages
     * append to them.
     */
    private int index = 1;
    private int courseClassId;
    private int courseThemeId;
    private CourseAdapter courseAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ArrayList<CourseListData.ResultDataBean.ListBean> listBeans;
    private String title;
    private int classType;
    /**
     * Copied from the last successful response; onLoadMoreRequested reads it to choose between
     * ending the list and fetching another page.
     */
    private boolean hasNextPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_course);
        ButterKnife.bind(this);
        // Missing extras fall back to 0, and initData treats a class id of 0 as no class filter to
        // apply.
        courseThemeId = getIntent().getIntExtra("courseThemeId", 0);
        courseClassId = getIntent().getIntExtra("courseClassId", 0);
        classType = getIntent().getIntExtra("classType", 0);
        title = getIntent().getStringExtra("title");
        listBeans = new ArrayList<>();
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
        tvTitle.setText(title);
        recycleview.setLayoutManager(new GridLayoutManager(context, 2));
        courseAdapter = new CourseAdapter(context, listBeans);
        courseAdapter.setEnableLoadMore(true);
        courseAdapter.setPreLoadNumber(2);
        courseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Passing the RecyclerView ties the load-more footer to this list, with this activity's
        // onLoadMoreRequested as the callback.
        courseAdapter.setOnLoadMoreListener(this

                , recycleview);
        // Shown by the adapter while it holds no rows, such as before the first page arrives or
        // when the server returns none.
        View inflate = LayoutInflater.from(context).inflate(R.layout.no_content_layout, null, false);
        courseAdapter.setEmptyView(inflate);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent(context, CourseDetailsActivity.class);
                // The adapter position indexes listBeans, so listBeans must hold the same rows in
                // the same order as the adapter.
                i.putExtra("courseId", listBeans.get(position).getCourseId());
                startActivity(i);
            }

        });
        recycleview.setAdapter(courseAdapter);
    }

    private void initData() {
        CourseRequest courseRequest = new CourseRequest();
        courseRequest.setCourseClassId(0);
        // classType 3 and 4 ignore the theme extra: 3 sends isLast 1 and 4 sends isEssence 1. Any
        // other type filters by courseThemeId with both flags at -1.
        if (classType == 3) {
            courseRequest.setCourseThemeId(0);
            courseRequest.setIsLast(1);
            courseRequest.setIsEssence(-1);
        } else if (classType == 4) {
            courseRequest.setCourseThemeId(0);
            courseRequest.setIsLast(-1);
            courseRequest.setIsEssence(1);
        } else {
            courseRequest.setCourseThemeId(courseThemeId);
            courseRequest.setIsLast(-1);
            courseRequest.setIsEssence(-1);
        }
        // The class filter stays at 0 unless the intent supplied a nonzero class id, and then it
        // applies whatever classType is.
        if (courseClassId != 0) {
            courseRequest.setCourseClassId(courseClassId);
        }
        courseRequest.setPageIndex(index);
        // Every request asks for 10 items per page.
        courseRequest.setPageSize(10);
        RetrofitSingleton.getInstance()
                .getsApiService()
                .getCourseList(courseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {

                })
                .subscribe(listBaseResponse -> {
                    // Only a SUCCESS result code changes the rows. Any other code goes through
                    // loadFailed like a network error, but without the toast.
                    if (listBaseResponse.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = listBaseResponse.getResultData().isHasNextPage();
                        // Page 1 also clears listBeans, so a reload restarts it in step with the
                        // replaced adapter data instead of stacking old rows under new ones.
                        if (index == 1) {
                            listBeans.clear();
                            courseAdapter.setNewData(listBaseResponse.getResultData().getList());
                        } else {
                            courseAdapter.addData(listBaseResponse.getResultData().getList());
                        }
                        listBeans.addAll(listBaseResponse.getResultData().getList());
                        // Lets the footer trigger onLoadMoreRequested again when the user scrolls
                        // to the end.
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
        // Page 1 is never stepped below. A failure on page 3 leaves index at 2, and the next
        // load-more raises it to 3 again.
        if (index > 1) {
            index--;
        }
        courseAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // The decision runs on the list's thread after a 100 ms delay.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the server reports no next page, the footer shows its end state and no more
                // requests go out. Otherwise index names the page in flight until loadFailed steps
                // it back.
                if (!hasNextPage) {
                    courseAdapter.loadMoreEnd();
                } else {
                    index++;
                    initData();
                }

            }
        }, 100);
    }
}
