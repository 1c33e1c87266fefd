/*
 * Pages a course's evaluations into a vertical RecyclerView, ten per request, behind the adapter's
 * load-more footer. init reads courseId and builds the list, adapter and empty view. lazyLoad and
 * refuseData fetch page index, and onLoadMoreRequested advances index only while the last good
 * response reported another page. Page 1 replaces what is shown, later pages append, and failures
 * step index back so a retry repeats the failed page.
 */
package com.galrirex.course.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseFragment;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.course.adapter.CourseEvaluateAdapter;
import com.galrirex.course.data.CourseEvaluateData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Evaluation tab of a course: its comments, 10 per page.
 */
public class CourseEvaluateFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private CourseEvaluateAdapter courseEvaluateAdapter;
    private ArrayList<CourseEvaluateData.ResultDataBean.ListBean> list;
    /**
     * Read from the "courseId" argument; Bundle.getInt yields 0 when the key is absent.
     */
    private int courseId;
    /**
     * One-based number of the page last requested; initData sends it as the page number with a
     * page size of 10.
     */
    private int index = 1;
    /**
     * Starts false, so a load-more request that comes before any successful page ends loading
     * instead of fetching.
     */
    private boolean hasNextPage;

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_class;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this, rootView);
        courseId = getArguments().getInt("courseId");
        initView();
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    private void initView() {
        list = new ArrayList<>();
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        courseEvaluateAdapter = new CourseEvaluateAdapter(getActivity(), list);
        courseEvaluateAdapter.setEnableLoadMore(true);
        courseEvaluateAdapter.setPreLoadNumber(2);
        courseEvaluateAdapter.setOnLoadMoreListener(this, recycleview);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout, null, false);
        courseEvaluateAdapter.setEmptyView(emptyView);
        recycleview.setAdapter(courseEvaluateAdapter);
    }

    public void refuseData() {
        // The adapter exists only after init has run, so a refresh requested earlier is ignored
        // rather than fetching into views that are not set up.
        if (courseEvaluateAdapter == null) {
            return;
        }
        index = 1;
        initData();
    }

    private void initData() {
        RetrofitSingleton.getInstance().getsApiService()
                .getCourseEvaluate(courseId, index, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = data.getResultData().isHasNextPage();
                        // Example: after refuseData index is 1, so the list is cleared and the
                        // adapter gets the new page; after two load-mores index is 3 and that page
                        // is appended.
                        if (index == 1) {
                            list.clear();
                            courseEvaluateAdapter.setNewData(data.getResultData().getList());
                        } else {
                            courseEvaluateAdapter.addData(data.getResultData().getList());
                        }
                        list.addAll(data.getResultData().getList());
                        courseEvaluateAdapter.loadMoreComplete();
                    } else {
                        loadFailed();
                    }
                }, throwable -> {
                    // Only thrown errors show the network toast; a response with a non-success
                    // code just fails the footer.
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
        courseEvaluateAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs 100 ms later on the RecyclerView's UI thread; with index 2 and hasNextPage true it
        // asks for page 3.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasNextPage) {
                    courseEvaluateAdapter.loadMoreEnd();
                } else {
                    index++;
                    initData();
                }
            }
        }, 100);
    }
}
