/*
 * Lists the user's coupons in one of two modes chosen by the isBuy intent extra. In plain mode,
 * initData fetches pages of ten, onLoadMoreRequested moves index forward while hasNextPage is
 * true, and loadFailed moves it back when a page fails. In buy mode, getEffectiveCoupon fetches
 * the usable coupons once, and a tap returns the chosen one to the caller. initView must run
 * before either load, since both write into myCouponAdapter and listBeans.
 */
package com.galrirex.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.course.ui.BuyActivity;
import com.galrirex.mine.adapter.MyCouponAdapter;
import com.galrirex.mine.data.MyCouponData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * @desc:优惠券; with isBuy only the usable ones, and a tap returns the chosen coupon (BuyActivity.COUPONRESULT)
 */
public class MyCouponActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private MyCouponAdapter myCouponAdapter;
    private ArrayList<MyCouponData.ResultDataBean.ListBean> listBeans;
    /**
     * 1-based number of the page last asked for; each request fetches 10 items.
     */
    private int index = 1;
    /**
     * Set from each successful page; when false, the next load-more request ends loading instead
     * of fetching.
     */
    private boolean hasNextPage;
    private boolean isBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        initView();
        if (isBuy) {
            getEffectiveCoupon();
        } else {
            initData();
        }
    }

    private void initView() {
        listBeans = new ArrayList<>();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        myCouponAdapter = new MyCouponAdapter(context, listBeans);
        myCouponAdapter.setEnableLoadMore(true);
        // The adapter asks for more when the list is within two items of its end.
        myCouponAdapter.setPreLoadNumber(2);
        myCouponAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        myCouponAdapter.setOnLoadMoreListener(this, recycleview);
        View view = LayoutInflater.from(context).inflate(R.layout.no_content_layout, null, false);
        myCouponAdapter.setEmptyView(view);
        if (isBuy) {
            myCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The caller receives result code BuyActivity.COUPONRESULT with the tapped
                    // coupon's id and price; position indexes listBeans, which is kept in step
                    // with the adapter rows.
                    setResult(BuyActivity.COUPONRESULT, new Intent().putExtra("couponsId", listBeans.get(position).getCouponsId())
                            .putExtra("couponsPrice", listBeans.get(position).getCouponsPrice()));
                    finish();
                }
            });
        }
        recycleview.setAdapter(myCouponAdapter);
    }

    private void initData() {
        RetrofitSingleton.getInstance().getsApiService().getMyCoupon(index, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = data.getResultData().isHasNextPage();
                        // Page 1 replaces all rows, as on the first load; later pages are
                        // appended.
                        if (index == 1) {
                            listBeans.clear();
                            myCouponAdapter.setNewData(data.getResultData().getList());
                        } else {
                            myCouponAdapter.addData(data.getResultData().getList());
                        }
                        // listBeans gets the same page the adapter got, so its positions match the
                        // rows on screen.
                        listBeans.addAll(data.getResultData().getList());
                        myCouponAdapter.loadMoreComplete();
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
        // Page 1 has nothing before it, so index stays 1. Example: page 3 fails, index drops to 2,
        // and the next load-more request raises it to 3 and asks for page 3 again.
        if (index > 1) {
            index--;
        }
        myCouponAdapter.loadMoreFail();
    }

    private void getEffectiveCoupon() {
        // One unpaged request for the stored user's usable coupons; a non-success result code
        // leaves the list unchanged and shows no message.
        RetrofitSingleton.getInstance().getsApiService().getEffectiveCoupon(SharedPreferenceUtil.getInstance().getUser().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        listBeans.clear();
                        myCouponAdapter.setNewData(data.getResultData());
                        // All usable coupons arrive at once, so load more is turned off.
                        myCouponAdapter.setEnableLoadMore(false);
                        listBeans.addAll(data.getResultData());
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    @Override
    public void onLoadMoreRequested() {
        // Deferred by 100 ms on the view's message queue, so the fetch starts outside the
        // adapter's load-more callback.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasNextPage) {
                    myCouponAdapter.loadMoreEnd();
                } else {
                    // index is raised before initData reads it; if the request fails, loadFailed
                    // lowers it again.
                    index++;
                    initData();
                }
            }
        }, 100);
    }
}
