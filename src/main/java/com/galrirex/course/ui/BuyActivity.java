/*
 * Confirms a purchase paid in coins (金币) for a course, material or live booking, all passed in as
 * intent extras. It shows the price, fetches the balance and coupon count, and lets the user pick
 * a coupon through MyCouponActivity or leave to recharge. Confirming posts the item type, the id
 * and the chosen coupon id. disPrice follows the amount on the pay button so the success toast can
 * quote it, and couponsId stays 0 until a coupon comes back. A successful purchase sets result
 * CourseDetailsActivity.BUY_QUEST and closes.
 */
package com.galrirex.course.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.net.request.BuyRequestData;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.mine.ui.AccountBalanceActivity;
import com.galrirex.mine.ui.MyCouponActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BuyActivity extends BaseActivity {


    private Context context;
    private double couponsPrice;
    private int couponsId;
    /**
     * Used both as the request code for the coupon picker and as the result code it must return.
     */
    public static final int COUPONRESULT = 1001;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_coupons)
    RelativeLayout llCoupons;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_coupons_count)
    TextView tvCouponsCount;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_buy_type)
    TextView tvBuyType;
    @BindView(R.id.tv_buy)
    TextView tvBuy;


    private String title;
    private int type;
    private int id;
    private double price;
    /**
     * Price after the chosen coupon, never below 0; it equals price until a coupon is applied.
     */
    private double disPrice;
    private int couponsCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        // A missing type defaults to 1 and a missing price to 0.
        type = intent.getIntExtra("type", 1);
        title = intent.getStringExtra("title");
        price = intent.getDoubleExtra("price", 0);
        initView();
        initData();

    }

    private void initView() {
        disPrice = price;
        tvPrice.setText(price + "金币");
        tvTitle.setText(title);
        tvBuy.setText("确认支付/" + price + "金币");
        // Types 1, 2 and 3 each set a label; any other value leaves the label as the layout has
        // it.
        if (type == 1) {
            tvBuyType.setText("购买课程");
        } else if (type == 2) {
            tvBuyType.setText("购买资料");
        } else if (type == 3) {
            tvBuyType.setText("预约直播");
        }
    }

    private void initData() {
        RetrofitSingleton.getInstance()
                .getsApiService()
                .getBalanceCoupons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringBaseResponse -> {
                    if (stringBaseResponse.getResultCode() == ErrorCode.SUCCESS) {
                        // result is "balance-couponCount"
                        String r = String.valueOf(stringBaseResponse.getResultData());
                        // A result of "12.5-3" splits into s[0] "12.5" for the balance and s[1]
                        // "3" for the coupon count.
                        String[] s = r.split("-");
                        // A count of "0" shows 暂无 in the default colour; any other count shows
                        // with 张 in orange.
                        if (s[1].equals("0")) {
                            tvCouponsCount.setText("暂无");

                        } else {
                            tvCouponsCount.setText(s[1] + "张");
                            tvCouponsCount.setTextColor(Color.parseColor("#FFA933"));
                        }
                        tvBalance.setText("余额：" + s[0] + "金币");
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));

    }

    @OnClick(R.id.iv_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel: {
                finish();
            }
            break;
        }
    }

    /**
     * Kept apart from onClick above; the binding sends the three views here and the cancel button
     * there.
     */
    @OnClick({R.id.ll_coupons, R.id.tv_recharge, R.id.tv_buy})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_coupons: {
                Intent intent = new Intent(this, MyCouponActivity.class);
                intent.putExtra("isBuy", true);
                // The chosen coupon comes back through onActivityResult.
                startActivityForResult(intent, COUPONRESULT);
            }
            break;
            case R.id.tv_recharge: {
                Intent intent = new Intent(this, AccountBalanceActivity.class);
                startActivity(intent);
                // This screen closes after opening recharge, so the purchase has to be started
                // again from the caller.
                finish();
            }
            break;
            case R.id.tv_buy: {
                buy();
            }
            break;
        }
    }

    private void buy() {
        BuyRequestData buyRequestData = new BuyRequestData();
        buyRequestData.setBuyType(type);
        buyRequestData.setBuyRefId(id);
        // couponsId is 0 when no coupon was picked.
        buyRequestData.setCouponsId(couponsId);
        RetrofitSingleton.getInstance()
                .getsApiService()
                .buy(buyRequestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanBaseResponse -> {
                    if (booleanBaseResponse.getResultCode() == ErrorCode.SUCCESS) {
                        // A SUCCESS code carrying false shows nothing and keeps the screen open.
                        if (booleanBaseResponse.getResultData()) {
                            ToastUtil.showShort("购买成功，消耗" + disPrice + "金币");
                            // BUY_QUEST tells the caller the purchase went through.
                            setResult(CourseDetailsActivity.BUY_QUEST);
                            finish();
                        }
                    } else {
                        // Any other code shows the server's message.
                        ToastUtil.showShort(String.valueOf(booleanBaseResponse.getResultMsg()));
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal COUPONRESULT, so a picker closed without a choice changes nothing.
        if (requestCode == COUPONRESULT && resultCode == COUPONRESULT) {
            couponsId = data.getIntExtra("couponsId", 0);
            couponsPrice = data.getDoubleExtra("couponsPrice", 0);
            tvCouponsCount.setText("-" + couponsPrice + "金币");
            tvCouponsCount.setTextColor(Color.parseColor("#FFA933"));
            // A price of 30 with a 10 coupon charges 20; with a 50 coupon, 30 - 50 is negative, so
            // the button and disPrice show 0.
            if (price - couponsPrice >= 0) {
                tvBuy.setText("确认支付/" + (price - couponsPrice) + "金币");
                disPrice = price - couponsPrice;
            } else {
                tvBuy.setText("确认支付/0金币");
                disPrice = 0;
            }
        }
    }
}
