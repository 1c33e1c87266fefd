/*
 * Lets the user choose a VIP kind of the type given by the vipKindType extra and pay for it
 * through PayActivity. The header shows the stored user's name and avatar. The kinds load into a
 * four-column grid with the first one preselected and its price shown, and a tap moves the
 * selection and updates vipKindId and the price. The screen closes on a PayResultData event, or
 * when PayActivity returns PAY_SUCCESS, after passing that result on to its own caller.
 */
package com.galrirex.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.common.eventdata.PayResultData;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.login.data.UserData;
import com.galrirex.mine.adapter.BuyVipAdapter;
import com.galrirex.mine.data.VipKindData;
import com.galrirex.widget.itemdecoration.VipKindDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyVipActivity extends AppCompatActivity {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_avater)
    CircleImageView ivAvater;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_m)
    TextView tvM;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private ArrayList<VipKindData.ResultDataBean> list;
    private BuyVipAdapter buyVipAdapter;
    /**
     * Set to this in onCreate; the class extends AppCompatActivity directly, so it keeps its own
     * reference.
     */
    private Context context;
    /**
     * Read from the vipKindType extra, 0 when absent, and passed to getVipKind to choose which
     * kinds are listed.
     */
    private int vipKindType;
    /**
     * Stays 0 until the kinds load or one is tapped.
     */
    private int vipKindId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        ButterKnife.bind(this);
        context = this;
        // Registration has to come before any PayResultData is posted for event() to close this
        // screen; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        vipKindType = getIntent().getIntExtra("vipKindType", 0);
        initView();
        initData();

    }

    private void initView() {
        // Reads the stored user to fill the header before any network call is made.
        UserData userData = SharedPreferenceUtil.getInstance().getUser();
        tvNickname.setText(userData.getUserName());
        ImageLoader.loadAvater(this, userData.getUserAvatar(), ivAvater);

        list = new ArrayList<>();
        recycleview.setLayoutManager(new GridLayoutManager(context, 4));
        recycleview.addItemDecoration(new VipKindDecoration(context));
        buyVipAdapter = new BuyVipAdapter(context, list);
        recycleview.setAdapter(buyVipAdapter);
        buyVipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: all flags are cleared, then the tapped one is set. For
                // example, tapping item 3 clears item 0 and shows item 3's price.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                vipKindId = list.get(position).getVipKindId();
                list.get(position).setSelect(true);
                buyVipAdapter.notifyDataSetChanged();
                // Concatenating with an empty string turns whatever getCny returns into text.
                tvPrice.setText(list.get(position).getCny() + "");

            }
        });
    }

    @OnClick({R.id.iv_cancel, R.id.ll_protocol, R.id.open_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            // Both close the screen without paying.
            case R.id.ll_protocol:
                finish();
                break;
            case R.id.open_vip:
                // The VIP id goes under the "rechargeKindId" key, with isVip true.
                startActivityForResult(new Intent(context, PayActivity.class).putExtra("rechargeKindId", vipKindId).putExtra("isVip", true),AccountBalanceActivity.PAY_SUCCESS);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PayResultData data) {
        // Closes on any PayResultData without reading it.
        finish();
    }

    private void initData() {
        RetrofitSingleton.getInstance().getsApiService().getVipKind(vipKindType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vipKindDataBaseResponse -> {
                    // A non-success code or an empty list leaves the grid empty, the price unset
                    // and vipKindId at 0.
                    if (vipKindDataBaseResponse.getResultCode() == ErrorCode.SUCCESS && vipKindDataBaseResponse.getResultData().size() >= 1) {
                        vipKindDataBaseResponse.getResultData().get(0).setSelect(true);
                        vipKindId = vipKindDataBaseResponse.getResultData().get(0).getVipKindId();
                        tvPrice.setText(vipKindDataBaseResponse.getResultData().get(0).getCny() + "");
                        // Items are appended to the list the adapter was built with, and then the
                        // grid is redrawn.
                        list.addAll(vipKindDataBaseResponse.getResultData());
                        buyVipAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // Any failure shows the generic network error message.
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful payment is passed on to this activity's caller before closing.
        if (requestCode == AccountBalanceActivity.PAY_SUCCESS && resultCode == AccountBalanceActivity.PAY_SUCCESS) {
            setResult(AccountBalanceActivity.PAY_SUCCESS);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
