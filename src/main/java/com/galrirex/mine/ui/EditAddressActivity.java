/*
 * Edits one delivery address, or creates one, and saves it to the server. onCreate fills six text
 * fields from intent extras. The save click reads the fields back, trims them and sends them with
 * the stored userAddressId. The screen closes only when the server reports success.
 */
package com.galrirex.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.net.request.SaveAddressRequestData;
import com.galrirex.common.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc:新建/编辑地址; userAddressId 0 creates a new address
 */
public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_provice)
    EditText etProvice;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * Read once from the intent in onCreate and sent unchanged with every save, so a single screen
     * never switches between creating and editing.
     */
    private int userAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // Must run before the toolbar and EditText fields are used below, since those fields stay
        // null until binding.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // With no extra the id falls back to 0, the new-address case.
        userAddressId = intent.getIntExtra("userAddressId", 0);
        etName.setText(intent.getStringExtra("name"));
        etMobile.setText(intent.getStringExtra("mobile"));
        etProvice.setText(intent.getStringExtra("provice"));
        etCity.setText(intent.getStringExtra("city"));
        etArea.setText(intent.getStringExtra("area"));
        etAddress.setText(intent.getStringExtra("address"));
    }

    @OnClick(R.id.tv_save)
    public void onClick(View view) {
        // A fresh request is built on every click, so a retry after a failed save sends the
        // current text, not the text of the earlier attempt.
        SaveAddressRequestData requestData = new SaveAddressRequestData();
        requestData.setUserAddressId(userAddressId);
        // Trimming first means a field of only spaces counts as empty in the check below.
        requestData.setConsignee(etName.getText().toString().trim());
        requestData.setMobile(etMobile.getText().toString().trim());
        requestData.setProvice(etProvice.getText().toString().trim());
        requestData.setCity(etCity.getText().toString().trim());
        requestData.setArea(etArea.getText().toString().trim());
        requestData.setAddress(etAddress.getText().toString().trim());
        // All six values are required; if any is empty after trimming, a toast is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(requestData.getConsignee()) || TextUtils.isEmpty(requestData.getMobile()) || TextUtils.isEmpty(requestData.getProvice())
                || TextUtils.isEmpty(requestData.getCity()) || TextUtils.isEmpty(requestData.getArea()) || TextUtils.isEmpty(requestData.getAddress())) {
            ToastUtil.showShort("请填写完整的地址信息");
            return;
        }
        // The request runs on the IO scheduler, and its result comes back on the main thread so
        // the toasts and finish() run there.
        RetrofitSingleton.getInstance().getsApiService().saveAddress(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only the SUCCESS code closes the screen; any other code shows the server's
                    // message and keeps the typed values for another try.
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        ToastUtil.showShort("保存成功");
                        finish();
                    } else {
                        ToastUtil.showShort(data.getResultMsg());
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }
}
