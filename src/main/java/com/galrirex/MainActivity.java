/*
 * Hosts the home, course, material and mine pages in one content container and switches between
 * them from the bottom labels. The header shows the stored school name, and the school, search and
 * settings buttons open other screens. A school-change event from EventBus updates the header and
 * refreshes the home and material pages, which is why those two fragments are also kept in their
 * own fields. The event registration lasts from onCreate to onDestroy.
 */
package com.galrirex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrirex.base.BaseActivity;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.course.ui.CourseClassFragment;
import com.galrirex.home.ui.HomeFragment;
import com.galrirex.home.ui.SearchActivity;
import com.galrirex.material.ui.MaterialFragment;
import com.galrirex.mine.ui.MineFragment;
import com.galrirex.mine.ui.SetActivity;
import com.galrirex.school.data.SchoolListData;
import com.galrirex.school.ui.GuideDialog;
import com.galrirex.school.ui.SchoolActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页:四个标签页只添加一次,切换时显示/隐藏
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_mine)
    TextView tvMine;

    /**
     * The tag at index i names fragments[i]. The same index picks the tab label in showTab and the
     * case in onClick, so all three orders must stay aligned.
     */
    private static final String[] TAGS = {"home", "course", "material", "mine"};
    /**
     * Filled by initFragments before the first showTab call, since showTab dereferences all four
     * entries.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * Typed references to fragments[0] and fragments[2], kept for onSchoolChanged.
     */
    private HomeFragment homeFragment;
    private MaterialFragment materialFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the binding looks its views up in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tvSchool.setText(SharedPreferenceUtil.getInstance().getSchoolName());
        initFragments(savedInstanceState);
        // The guide appears only on a fresh launch, and only while the "isShowGuide" preference is
        // true or absent (it defaults to true). After recreation the fragment manager restores a
        // dialog that was already showing, so showing it again would add a second one.
        if (savedInstanceState == null && SharedPreferenceUtil.getInstance().getBoolean("isShowGuide", true)) {
            new GuideDialog().show(getSupportFragmentManager(), "guide");
        }
    }

    /**
     * On a fresh start, creates the four pages and adds them under their tags. After recreation
     * the fragment manager has already restored them, so they are found by tag instead; adding new
     * ones would stack duplicates in fl_content.
     */
    private void initFragments(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState != null) {
            for (int i = 0; i < 4; i++) {
                fragments[i] = fm.findFragmentByTag(TAGS[i]);
            }
        } else {
            CourseClassFragment courseClassFragment = new CourseClassFragment();
            // Gives CourseClassFragment a non-null arguments Bundle.
            courseClassFragment.setArguments(new Bundle());
            fragments = new Fragment[]{new HomeFragment(), courseClassFragment, new MaterialFragment(), new MineFragment()};
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < 4; i++) {
                transaction.add(R.id.fl_content, fragments[i], TAGS[i]);
            }
            // commitNow finishes the adds before returning, so the pages are attached before
            // showTab builds its own show/hide transaction.
            transaction.commitNow();
        }
        // These casts depend on the array order: home at 0 and material at 2. Restoring by TAGS
        // keeps the same order.
        homeFragment = (HomeFragment) fragments[0];
        materialFragment = (MaterialFragment) fragments[2];
        // The visible tab is reset to home every time, including after recreation.
        showTab(0);
    }

    /**
     * Shows one page, hides the other three, and colours the matching label. For example,
     * showTab(2) shows the material page and paints tvMaterial color_theme, while tvHome, tvCourse
     * and tvMine get color_73.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        TextView[] tabs = {tvHome, tvCourse, tvMaterial, tvMine};
        for (int i = 0; i < 4; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_theme : R.color.color_73));
        }
        // commit is asynchronous, so the pages switch on the main thread shortly after this
        // returns.
        transaction.commit();
    }

    @OnClick({R.id.tv_school, R.id.tv_search, R.id.tv_set, R.id.tv_home, R.id.tv_course, R.id.tv_material, R.id.tv_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_school:
                startActivity(new Intent(context, SchoolActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.tv_set:
                startActivity(new Intent(context, SetActivity.class));
                break;
            // The four tab labels map to indexes 0 to 3, in the same order as TAGS.
            case R.id.tv_home:
                showTab(0);
                break;
            case R.id.tv_course:
                showTab(1);
                break;
            case R.id.tv_material:
                showTab(2);
                break;
            case R.id.tv_mine:
                showTab(3);
                break;
        }
    }

    /**
     * 院校切换后刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchoolChanged(SchoolListData.ResultDataBean bean) {
        // MAIN thread mode delivers this on the UI thread, which the text update and refresh calls
        // need. Only the home and material pages are refreshed.
        tvSchool.setText(bean.getSchoolName());
        homeFragment.refresh();
        materialFragment.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
