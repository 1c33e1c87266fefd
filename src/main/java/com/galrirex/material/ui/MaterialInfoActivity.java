/*
 * Detail screen that titles itself from the "title" extra and closes from the toolbar arrow. Its
 * shop button opens a store page, preferring the store app and falling back to the browser.
 */
package com.galrirex.material.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.R;
import com.galrirex.base.BaseActivity;

/**
 * 资料详情
 */
public class MaterialInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_info);
        ButterKnife.bind(this);
        // A missing extra passes null, which the TextView shows as empty text.
        tvTitle.setText(getIntent().getStringExtra("title"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_taobao)
    void onClick(View view) {
        //打开淘宝店铺，未安装淘宝则用浏览器打开
        PackageInfo packageInfo = null;
        try {
            // Looking up the package is how installation is detected; the not-found exception
            // leaves packageInfo null and selects the browser path.
            packageInfo = getPackageManager().getPackageInfo("com.taobao.taobao", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (packageInfo != null) {
            // The app-scheme link can still fail to resolve, so start errors are caught and
            // printed instead of crashing.
            try {
                intent.setData(Uri.parse("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=YOUR_SHOP_ID"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intent.setData(Uri.parse("https://notes-shop.example/"));
            startActivity(intent);
        }
    }
}
