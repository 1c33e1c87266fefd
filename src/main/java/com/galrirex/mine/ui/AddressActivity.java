/*
 * Lists the user's saved addresses from the API. EditAddressActivity is opened either to edit one
 * address, with its fields as extras, or to create a new one, with no extras. onCreate builds the
 * list and fetches once, and onRestart fetches again, so returning from the editor shows the
 * current addresses. listBeans mirrors the adapter's data so that click positions can be turned
 * into address fields.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.mine.adapter.UserAdressAdapter;
import com.galrirex.mine.data.UserAdressData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private UserAdressAdapter userAdressAdapter;
    private ArrayList<UserAdressData.ResultDataBean> listBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        initView();
        getdata();

    }

    private void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before the adapter because the adapter is constructed with it.
        listBeans = new ArrayList<>();
        recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        userAdressAdapter = new UserAdressAdapter(context, listBeans);
        // Inflated with no parent. The adapter shows this layout whenever it holds no items, for
        // example before the first response arrives or when the user has no addresses.
        View view = LayoutInflater.from(context).inflate(R.layout.no_address_layout, null, false);
        userAdressAdapter.setEmptyView(view);
        userAdressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit control's id is handled; clicks on any other child view reported
                // by the adapter do nothing.
                switch (view.getId()) {
                    case R.id.tv_edit_address:
                        // Each field is read from listBeans at the clicked position. The extra
                        // keys are passed exactly as written, including "provice", and extras are
                        // looked up by these exact strings.
                        startActivity(new Intent(context, EditAddressActivity.class)
                                .putExtra("name", listBeans.get(position).getConsignee())
                                .putExtra("address", listBeans.get(position).getAddress())
                                .putExtra("mobile", listBeans.get(position).getMobile())
                                .putExtra("area", listBeans.get(position).getArea())
                                .putExtra("city", listBeans.get(position).getCity())
                                .putExtra("provice", listBeans.get(position).getProvice())
                                .putExtra("userAddressId", listBeans.get(position).getUserAddressId()));
                        break;
                }
            }
        });
        recycleview.setAdapter(userAdressAdapter);

    }

    @OnClick(R.id.tv_create)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_create:
                startActivity(new Intent(context, EditAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Covers the return from EditAddressActivity, which is started with startActivity and so
        // sends no result back.
        getdata();
    }

    private void getdata() {
        RetrofitSingleton.getInstance().getsApiService().getUserAdress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBaseResponse -> {
                    if (dataBaseResponse.getResultCode() == ErrorCode.SUCCESS) {
                        // Cleared first so that repeated fetches replace the list rather than
                        // append to it; a non-success code keeps the old list.
                        listBeans.clear();
                        userAdressAdapter.setNewData(dataBaseResponse.getResultData());
                        listBeans.addAll(dataBaseResponse.getResultData());
                    }
                }, throwable -> {
                    // Any failure shows the same generic network error message.
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                });
    }
}
