/*
 * Shows the user's balance and a three-column grid of recharge kinds from the API, lets the user
 * pick one kind, and passes its id to PayActivity. onCreate binds views, registers with EventBus,
 * builds the grid, then starts two independent requests: initData for the balance and
 * getRechargeKind for the kinds. The chosen kind is held in rechargeKindId. It is set first to the
 * first kind returned, then by each tap. The balance is fetched again when a PayResultData event
 * arrives or when PayActivity returns PAY_SUCCESS, and the EventBus registration is undone in
 * onDestroy.
 */
package com.galrirex.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.eventdata.PayResultData;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.mine.adapter.RechargeKindAdapter;
import com.galrirex.mine.data.RechargeKindData;
import com.galrirex.widget.itemdecoration.RechargeKindDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountBalanceActivity extends BaseActivity {

    /**
     * Serves both as the request code for PayActivity and as the result code it is expected to
     * return; onActivityResult refreshes only when both equal this value, and BuyVipActivity uses
     * the same constant.
     */
    public static final int PAY_SUCCESS = 10001;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_user_balance)
    TextView tvUserBalance;
    @BindView(R.id.tv_record)
    ImageView tvRecord;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    private RechargeKindAdapter rechargeKindAdapter;
    private ArrayList<RechargeKindData.ResultDataBean> kindList;
    /**
     * Id of the kind sent to PayActivity; it stays 0 until getRechargeKind succeeds or a kind is
     * tapped.
     */
    private int rechargeKindId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        ButterKnife.bind(this);
        // Registration has to happen before any PayResultData is posted for event() to run; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
        getRechargeKind();
    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Once getRechargeKind fills both, kindList holds references to the same item objects the
        // adapter shows, so the click listener can flip their select flags and redraw.
        kindList = new ArrayList<>();
        recycleview.setLayoutManager(new GridLayoutManager(context, 3));
        recycleview.addItemDecoration(new RechargeKindDecoration(context));
        rechargeKindAdapter = new RechargeKindAdapter(context, kindList);
        recycleview.setAdapter(rechargeKindAdapter);
        rechargeKindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared before the tapped one is set. For
                // example, tapping position 2 after position 0 leaves only item 2 selected, and
                // then the whole grid is redrawn.
                for (int i = 0; i < kindList.size(); i++) {
                    kindList.get(i).setSelect(false);
                }
                rechargeKindId = kindList.get(position).getRechargeKindId();
                kindList.get(position).setSelect(true);
                rechargeKindAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_recharge, R.id.tv_record})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                // Sends whatever rechargeKindId holds at the moment of the click; the outcome
                // comes back through onActivityResult.
                startActivityForResult(new Intent(context, PayActivity.class).putExtra("rechargeKindId", rechargeKindId), PAY_SUCCESS);
                break;
            case R.id.tv_record:
                startActivity(new Intent(context, RechargeRecordActivity.class));
                break;
        }
    }

    /**
     * Delivered on the main thread, so initData can be called directly; the event's payload is not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PayResultData data) {
        initData();
    }

    private void getRechargeKind() {
        RetrofitSingleton.getInstance().getsApiService().getRechargeKind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listBeanBaseResponse -> {
                    // A non-success code or an empty list leaves the grid empty and rechargeKindId
                    // at 0.
                    if (listBeanBaseResponse.getResultCode() == ErrorCode.SUCCESS && listBeanBaseResponse.getResultData().size() > 0) {
                        // The first kind is preselected so that a kind id exists before any tap.
                        listBeanBaseResponse.getResultData().get(0).setSelect(true);
                        rechargeKindId = listBeanBaseResponse.getResultData().get(0).getRechargeKindId();
                        // setNewData hands the response list itself to the adapter; kindList then
                        // receives references to the same items.
                        rechargeKindAdapter.setNewData(listBeanBaseResponse.getResultData());
                        kindList.addAll(listBeanBaseResponse.getResultData());
                    }
                }, throwable -> {
                    // Any failure, whatever its cause, shows the generic network error message.
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                });
    }

    private void initData() {
        RetrofitSingleton.getInstance().getsApiService().getUserBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringBaseResponse -> {
                    if (stringBaseResponse.getResultCode() == ErrorCode.SUCCESS) {
                        // The result is shown through toString; a non-success code leaves the
                        // previous text in place.
                        tvUserBalance.setText(stringBaseResponse.getResultData().toString());
                    }
                }, throwable -> {
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_SUCCESS && resultCode == PAY_SUCCESS) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
