/*
 * Edits the signed-in user's nickname and avatar. It starts from the user stored in
 * SharedPreferenceUtil. The nickname path sends {userName} to completeInfo. The avatar path picks
 * an image, copies it to a cache file, uploads it, then sends {userAvatar: returned value} to
 * completeInfo. When completeInfo succeeds, it writes the changed field back to the stored user,
 * so later screens see it.
 */
package com.galrirex.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.ImageLoader;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.login.data.UserData;
import com.google.gson.JsonObject;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @desc:编辑资料 (头像, 昵称)
 */
public class EditInfoActivity extends BaseActivity {
    /**
     * Request code for the gallery pick; onActivityResult handles only results carrying this code.
     */
    private static final int PICK_IMAGE = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_avater)
    CircleImageView ivAvater;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The stored user fills the name, mobile and avatar views; the mobile number is shown
        // only, never edited here.
        UserData user = SharedPreferenceUtil.getInstance().getUser();
        etName.setText(user.getUserName());
        tvMobile.setText(user.getMobile());
        showAvatar(user.getUserAvatar());
    }

    /**
     * An empty or null url shows the bundled default head image instead of asking ImageLoader to
     * load nothing.
     */
    private void showAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            ivAvater.setImageResource(R.mipmap.default_head);
        } else {
            ImageLoader.loadAvater(context, url, ivAvater);
        }
    }

    @OnClick({R.id.rl_avatar, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
                // Opens the system picker for external images; the chosen image arrives in
                // onActivityResult under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.tv_save:
                String name = etName.getText().toString().trim();
                // The name is trimmed first, so a name of only spaces is rejected with a toast and
                // no request.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort("请输入昵称");
                    return;
                }
                // The object carries only userName, and completeInfo relies on that key to know
                // which field to update.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userName", name);
                completeInfo(jsonObject);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when it matches PICK_IMAGE, reports RESULT_OK and carries a
        // non-null Uri; cancelling the picker does nothing.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The same cache file name is used for each pick, so every new pick overwrites the
            // previous copy.
            File file = new File(getCacheDir(), "avatar.jpg");
            // try-with-resources closes both streams whether the copy finishes or throws.
            try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
                // Copies in 4096-byte chunks; read returns -1 at end of stream, which ends the
                // loop. For example, a 10000-byte image is written as 4096, 4096 and 1808 bytes.
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // If the copy fails, the method returns before uploadImage, so a partial file is
                // never sent.
                return;
            }
            uploadImage(file);
        }
    }

    private void uploadImage(File file) {//上传头像
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        RetrofitSingleton.getInstance().getsApiService().uploadImage(part).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        JsonObject jsonObject = new JsonObject();
                        // The upload's resultData is cast to String and passed on as the new
                        // avatar value; this second request is made only after the upload
                        // succeeds.
                        jsonObject.addProperty("userAvatar", (String) data.getResultData());
                        completeInfo(jsonObject);
                    } else {
                        ToastUtil.showShort(data.getResultMsg());
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    /**
     * Sends a single-field update, either userName or userAvatar, and on success mirrors that
     * field into the stored user.
     */
    private void completeInfo(JsonObject jsonObject) {
        RetrofitSingleton.getInstance().getsApiService().completeInfo(jsonObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        UserData user = SharedPreferenceUtil.getInstance().getUser();
                        // Without userName the code assumes userAvatar is present; both callers in
                        // this class send exactly one of the two keys.
                        if (jsonObject.has("userName")) {
                            user.setUserName(jsonObject.get("userName").getAsString());
                        } else {
                            user.setUserAvatar(jsonObject.get("userAvatar").getAsString());
                            // The avatar view is refreshed from the new value; the name view needs
                            // no refresh, since it already shows what was typed.
                            showAvatar(user.getUserAvatar());
                        }
                        // Saves the updated user back, so the stored copy matches what the server
                        // accepted.
                        SharedPreferenceUtil.getInstance().setUser(user);
                        ToastUtil.showShort("修改成功");
                    } else {
                        ToastUtil.showShort(data.getResultMsg());
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }
}
