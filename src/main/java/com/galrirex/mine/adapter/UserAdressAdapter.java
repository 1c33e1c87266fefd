/*
 * Lists the user's addresses with consignee, mobile number and full address, and reports taps on
 * each row's edit button.
 */
package com.galrirex.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrirex.R;
import com.galrirex.mine.data.UserAdressData;

import java.util.List;

/**
 * 地址
 */

public class UserAdressAdapter extends BaseQuickAdapter<UserAdressData.ResultDataBean, BaseViewHolder> {
    private Context context;

    public UserAdressAdapter(Context context, @Nullable List<UserAdressData.ResultDataBean> data) {
        super(R.layout.item_user_adress, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAdressData.ResultDataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvAdress = helper.getView(R.id.tv_address);
        // Registers tv_edit_address for child clicks, which the adapter passes to its item child
        // click listener together with the row position.
        helper.addOnClickListener(R.id.tv_edit_address);
        tvName.setText(item.getConsignee());
        tvPhone.setText(item.getMobile());
        // The parts are joined with no separator, from province down to street address.
        tvAdress.setText(item.getProvice() + item.getCity() + item.getArea() + item.getAddress());
    }
}
