/*
 * Shows the signed-in user's profile and a menu of entries on the personal page. onResume reloads
 * the name, id, phone and avatar from SharedPreferenceUtil each time the page returns to the
 * front, so changes stored while another screen was on top appear on return. One click handler
 * sends each entry to its screen. The notes entry opens a shop in the installed shopping app when
 * its package is found, and otherwise opens a web page. The ranking entry opens HtmlActivity with
 * the stored token and user id in the query.
 */
package com.galrirex.mine.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.R;
import com.galrirex.common.ImageLoader;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.login.data.UserData;
import com.galrirex.material.ui.HtmlActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @content: 我的
 */
public class MineFragment extends Fragment {

    @BindView(R.id.iv_notes_buy)
    ImageView ivNotesBuy;
    @BindView(R.id.rl_notes_buy)
    RelativeLayout rlNotesBuy;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.iv_coupons)
    ImageView ivCoupons;
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    @BindView(R.id.rl_member)
    RelativeLayout rlMember;
    @BindView(R.id.iv_account_balance)
    ImageView ivAccountBalance;
    @BindView(R.id.rl_account_balance)
    RelativeLayout rlAccountBalance;
    @BindView(R.id.iv_my_collection)
    ImageView ivMyCollection;
    @BindView(R.id.rl_my_collection)
    RelativeLayout rlMyCollection;
    @BindView(R.id.iv_live)
    ImageView ivLive;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.iv_avater)
    CircleImageView ivAvater;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // This class extends Fragment directly rather than BaseFragment, so it binds the inflated
        // view itself before initView runs.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The result of getUser is dereferenced at once, so a stored user must exist before this
        // page resumes.
        UserData user = SharedPreferenceUtil.getInstance().getUser();
        tvName.setText(user.getUserName());
        tvId.setText("账户ID:"+user.getUserId());
        tvMobile.setText("手机号:"+user.getMobile());
        // A null or empty avatar address falls back to the bundled default head image. Otherwise
        // ImageLoader loads the address into the circular view.
        if (TextUtils.isEmpty(user.getUserAvatar())) {
            ivAvater.setImageResource(R.mipmap.default_head);
        } else
            ImageLoader.loadAvater(getActivity(), user.getUserAvatar(), ivAvater);
    }

    /**
     * One method serves twelve ids, and each has a matching case below. A new entry needs its id
     * both here and as a case, and every id must exist in fragment_mine.
     */
    @OnClick({R.id.rl_feedback, R.id.rl_coupons, R.id.tv_message, R.id.rl_member, R.id.rl_account_balance, R.id.rl_my_collection, R.id.tv_order, R.id.rl_notes_buy, R.id.rl_rank, R.id.tv_cache, R.id.rl_live, R.id.tv_edit_info})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_feedback://联系我们
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.rl_notes_buy://买笔记
                openTaobaoShopping();
                break;
            case R.id.rl_coupons://优惠卷
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.id.rl_member://我的会员
                startActivity(new Intent(getActivity(), MemberActivity.class));
                break;
            case R.id.rl_account_balance://我的账户余额
                startActivity(new Intent(getActivity(), AccountBalanceActivity.class));
                break;
            case R.id.rl_my_collection://我的收藏
                startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
                break;
            case R.id.rl_live://直播
                startActivity(new Intent(getActivity(), LiveListActivity.class));
                break;
            case R.id.tv_order://我的订单
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.tv_cache://我的学习
                startActivity(new Intent(getActivity(), StudyRecordActivity.class));
                break;
            case R.id.tv_message://我的消息
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.tv_edit_info://编辑资料
                startActivity(new Intent(getActivity(), EditInfoActivity.class));
                break;
            case R.id.rl_rank://排名查询
                // The stored token and the numeric user id are appended as query parameters. For
                // example, user 42 gives a page address ending "&userId=42".
                String token = SharedPreferenceUtil.getInstance().getToken();
                int userId = SharedPreferenceUtil.getInstance().getUser().getUserId();
                startActivity(new Intent(getActivity(), HtmlActivity.class)
                        .putExtra("url", "https://h5.rank-service.example/rank/index.html?token=" + token + "&userId=" + userId)
                        .putExtra("title", "排名查询"));
                break;

        }

    }

    //带着参数打开Uri的Scheme Url
    private void openTaobaoShopping() {
        // When the shopping app's package is present, the shop is opened through that app's own
        // URI scheme. Any exception from starting that intent is printed and swallowed, so the tap
        // then does nothing.
        if (isPkgInstalled()) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri contentUrl = Uri.parse("taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=YOUR_SHOP_ID");//打开淘宝店铺页面
                intent.setData(contentUrl);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Fallback when the package is absent: the shop's site opens in whatever app handles
            // web links.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse("https://notes-shop.example/");
            intent.setData(contentUrl);
            startActivity(intent);
        }
    }

    /**
     * Returns true when the package manager knows the shopping app's package.
     * NameNotFoundException leaves packageInfo null, which returns false. The fragment must be
     * attached, since getActivity() is dereferenced.
     */
    public boolean isPkgInstalled() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo("com.taobao.taobao", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
