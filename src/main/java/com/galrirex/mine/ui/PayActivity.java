/*
 * Lets the user pay for a recharge package or a membership with Alipay or WeChat. The
 * rechargeKindId and isVip extras are read in onCreate. A tap on either option asks the server for
 * an order through rechargeMoney or openVip, passing way code 2 for Alipay or 1 for WeChat. On
 * success the returned parameters go to the chosen payment SDK. The Alipay call runs on a new
 * thread and posts its result map to mHandler, which sets PAY_SUCCESS and finishes when the status
 * is 9000. Any PayResultData event on the default EventBus also closes the screen, and that
 * subscription lasts from onCreate to onDestroy.
 */
package com.galrirex.mine.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.eventdata.PayResultData;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.net.request.RechargeMoneyRequestData;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.mine.data.PayResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* @desc:支付
*/
public class PayActivity extends BaseActivity {

    /**
     * The what code that tags Alipay payV2 results. The payment threads in pay and payVip post
     * with this value, and mHandler only acts on it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The package chosen for payment, read from the rechargeKindId extra. It is 0 when the extra
     * is absent, and it is sent with every order request.
     */
    private int rechargeKindId;
    /**
     * Picks payVip or pay on each tap. It is false when the extra is missing, so such a start
     * always goes through pay.
     */
    private boolean isVip;

    //接收支付宝支付结果
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // Built without a Looper argument while the activity is created, so it runs on the main
        // thread. That lets it show toasts and finish even though the result comes from the
        // payment thread.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned, posted by the thread started in pay
                    // or payVip.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Logger.e("支付成功");
                        ToastUtil.showShort("支付成功");
                        // setResult must come before finish for the code to reach the starting
                        // activity. A failed status only shows a toast and leaves this screen open
                        // for another attempt.
                        setResult(AccountBalanceActivity.PAY_SUCCESS);
                        finish();
                    } else {
                        Logger.e("支付失败");
                        ToastUtil.showShort("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        rechargeKindId = intent.getIntExtra("rechargeKindId", 0);
        isVip=intent.getBooleanExtra("isVip",false);
    }

    /**
     * Both payment options pass a way code that the branches in pay and payVip test: 2 for Alipay
     * and 1 for WeChat. A tap on the root layout just closes the screen.
     */
    @OnClick({R.id.tv_alipay, R.id.tv_wechat, R.id.root})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_alipay:
                if(isVip){
                    payVip(2);
                }else{
                    pay(2);
                }
                break;
            case R.id.tv_wechat:
                if(isVip){
                    payVip(1);
                }else{
                    pay(1);
                }
                break;
            case R.id.root:
                finish();
                break;
        }
    }

    /**
     * Creates a recharge order for rechargeKindId on the io scheduler and handles the answer on
     * the main thread. With a success code, way 2 launches Alipay with the returned order string
     * and way 1 sends a WeChat PayReq. Any other result code shows the server's message, and a
     * failed request shows the network error toast.
     */
    private void pay(int rechargeWay) {//充值
        RechargeMoneyRequestData rechargeMoneyRequestData = new RechargeMoneyRequestData();
        rechargeMoneyRequestData.setRechargeKindId(rechargeKindId);
        rechargeMoneyRequestData.setRechargeWay(rechargeWay);
        RetrofitSingleton.getInstance().getsApiService().rechargeMoney(rechargeMoneyRequestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getResultCode() == ErrorCode.SUCCESS) {
                        if (rechargeWay == 2) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The result map is handed to mHandler rather than used here,
                                    // because this worker thread must not touch views.
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    Map<String, String> result = alipay.payV2(response.getResultData().getAlipay(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 在子线程中调起支付宝
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (rechargeWay == 1) {
                            // The API object is created with no app id and then registered with
                            // the app id from the server. The same id is put into request.appId
                            // below.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
                            // 将该app注册到微信
                            msgApi.registerApp(response.getResultData().getAppid());
                            PayReq request = new PayReq();
                            request.appId = response.getResultData().getAppid();
                            request.partnerId = response.getResultData().getPartnerid();
                            request.prepayId = response.getResultData().getPrepayid();
                            // packageValue is a fixed literal; every other PayReq field is copied
                            // from the server's response.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = response.getResultData().getNonceStr();
                            request.timeStamp = response.getResultData().getTimeStamp();
                            request.sign = response.getResultData().getPaySign();
                            // No result is read here. This screen closes only when event receives
                            // a PayResultData, and no result code is set on that path.
                            msgApi.sendReq(request);
                        }
                    } else {
                        ToastUtil.showShort(response.getResultMsg());
                    }
                }, throwable -> {
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                });
    }

    /**
     * Delivered on the main thread. Any PayResultData closes the screen whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PayResultData eventTest){
        finish();
    }

    /**
     * Same flow as pay, but the order comes from openVip, which takes rechargeKindId and the way
     * code as plain arguments. The Alipay and WeChat branches and the error handling match pay's.
     */
    private void payVip(int rechargeWay) {//开通会员
        RetrofitSingleton.getInstance().getsApiService().openVip(rechargeKindId, rechargeWay).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        if (rechargeWay == 2) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    Map<String, String> result = alipay.payV2(data.getResultData().getAlipay(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 在子线程中调起支付宝
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else if (rechargeWay == 1) {
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
                            // 将该app注册到微信
                            msgApi.registerApp(data.getResultData().getAppid());
                            PayReq request = new PayReq();
                            request.appId = data.getResultData().getAppid();
                            request.partnerId = data.getResultData().getPartnerid();
                            request.prepayId = data.getResultData().getPrepayid();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = data.getResultData().getNonceStr();
                            request.timeStamp = data.getResultData().getTimeStamp();
                            request.sign = data.getResultData().getPaySign();
                            msgApi.sendReq(request);
                        }
                    } else {
                        ToastUtil.showShort(data.getResultMsg());
                    }
                }, throwable -> {
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in onCreate, so EventBus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
