/*
 * Shows the user's purchased items as a paged list, ten per page, fetched with
 * getPurchasedList(index, 10). lazyLoad requests the current page. Scrolling near the end calls
 * onLoadMoreRequested, which either ends loading, when the last response reported no next page, or
 * advances index and fetches again. Page 1 replaces the list and later pages are appended, with
 * listBeans kept in step with the adapter so taps can be resolved.
 */
package com.galrirex.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseFragment;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.course.ui.CourseDetailsActivity;
import com.galrirex.mine.adapter.BuyCourseAdapter;
import com.galrirex.mine.data.BuyCourseData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BuyCourseFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private BuyCourseAdapter buyCourseAdapter;
    /**
     * 1-based page number of the latest request, starting at 1.
     */
    private int index = 1;
    private ArrayList<BuyCourseData.ResultDataBean.ListBean> listBeans;
    /**
     * Taken from the last successful response; it is false until one arrives, so a load-more
     * before then ends loading.
     */
    private boolean hasNextPage;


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
        initData();
    }

    private void initView() {
        listBeans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(layoutManager);
        buyCourseAdapter = new BuyCourseAdapter(getActivity(), listBeans);
        // Load-more fires once two items remain below the visible end, because the preload number
        // is 2.
        buyCourseAdapter.setEnableLoadMore(true);
        buyCourseAdapter.setPreLoadNumber(2);
        buyCourseAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        buyCourseAdapter.setOnLoadMoreListener(this, recycleview);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout, null, false);
        buyCourseAdapter.setEmptyView(view);
        buyCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only refType 1 opens course details, passing refId as courseId; taps on any
                // other type are ignored.
                if (listBeans.get(position).getRefType() == 1) {
                    Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                    intent.putExtra("courseId", listBeans.get(position).getRefId());
                    startActivity(intent);
                }
            }
        });
        recycleview.setAdapter(buyCourseAdapter);


    }

    private void initData() {
        RetrofitSingleton.getInstance().getsApiService().getPurchasedList(index, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(buyCourseDataBaseResponse -> {
                    // Any response code other than 200 skips loadMoreComplete and, as a failed
                    // request does, offers the page again in the footer.
                    if (buyCourseDataBaseResponse.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = buyCourseDataBaseResponse.getResultData().isHasNextPage();
                        // Page 1 is a fresh load: the mirror is cleared and the adapter's data
                        // replaced. Later pages append to both.
                        if (index == 1) {
                            listBeans.clear();
                            buyCourseAdapter.setNewData(buyCourseDataBaseResponse.getResultData().getList());

                        } else {
                            buyCourseAdapter.addData(buyCourseDataBaseResponse.getResultData().getList());
                        }
                        // Keeps listBeans in the same order as the adapter, because item clicks
                        // index into it.
                        listBeans.addAll(buyCourseDataBaseResponse.getResultData().getList());
                        buyCourseAdapter.loadMoreComplete();
                    } else {
                        loadFailed();
                    }

                }, throwable -> {
                    loadFailed();
                    // Failed requests also show the generic network message; responses with a
                    // non-success code do not.
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                });
    }

    /**
     * Steps index back to the last page shown, so the footer's retry asks for the failed page again.
     */
    private void loadFailed() {
        // Example: page 3 fails, index goes back to 2, and the next load-more raises it to 3
        // again. A failed page 1 stays at 1.
        if (index > 1) {
            index--;
        }
        buyCourseAdapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs 100 ms later on the UI thread, posted through the RecyclerView.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasNextPage) {
                    // Shows the end-of-list footer in place of a further load.
                    buyCourseAdapter.loadMoreEnd();
                } else {
                    index++;
                    initData();
                }
            }
        }, 100);
    }
}
