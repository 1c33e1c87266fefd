/*
 * Shows article categories as swipeable tabs: initData fetches the category titles on an io
 * thread, then on the main thread builds one MaterialClassFragment per tab, a leading "全部" tab
 * with articleClassId 0 followed by one per returned category, and hands them to a
 * TabLayoutAdapter that the ViewPager and SlidingTabLayout share. The request runs from onCreate,
 * again from onCreateView once an adapter exists, and on demand through refresh. The fragments and
 * titles lists are created in initView and the callback clears and refills them, so the view must
 * exist before an answer is handled. An expired login clears the stored session and opens
 * LoginModeActivity.
 */
package com.galrirex.material.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.galrirex.R;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.course.adapter.TabLayoutAdapter;
import com.galrirex.login.ui.LoginModeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料ui层
 */

public class MaterialFragment extends Fragment{
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    /**
     * Null until the first successful answer; onCreateView uses that to tell a first view from a
     * rebuilt one.
     */
    private TabLayoutAdapter mTabLayoutAdapter;
    /**
     * Kept in step with titles: index i of titles labels the page at index i of fragments.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Holds the latest request's subscription so onDestroy can dispose it.
     */
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material, container, false);
        ButterKnife.bind(this, view);
        initView();
        // A view made again after the tabs were shown starts with empty lists and a bare pager,
        // so the tabs are asked for again.
        if (mTabLayoutAdapter != null) {
            initData();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An answer that comes after the fragment is gone is dropped.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Gives each new view empty lists; the adapter built later holds these same list objects.
     */
    private void initView() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * Asks the server again; each successful answer builds a new adapter, so pages are rebuilt
     * rather than updated in place.
     */
    public void refresh() {
        initData();
    }

    private void initData() {
        // The request runs on an io thread and its result is delivered on the main thread, where
        // the pager and tab views may be touched. Result codes other than SUCCESS and
        // LOGIN_OVERDUE change nothing, and a thrown error shows the network error message as a
        // toast.
        disposable = RetrofitSingleton.getInstance().getsApiService().getArticleTabTitle().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                })
                .subscribe(data-> {
                    if(data.getResultCode() == ErrorCode.SUCCESS){
                        // Clearing first keeps a repeated answer from stacking new tabs on top of
                        // the old ones.
                        titles.clear();
                        fragments.clear();
                        titles.add("全部");
                        MaterialClassFragment materialClassFragment = new MaterialClassFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("articleClassId", 0);
                        materialClassFragment.setArguments(bundle);
                        fragments.add(materialClassFragment);
                        // Each category gets its own page whose articleClassId argument carries
                        // the server's id, so page i+1 matches category i.
                        for (int i = 0; i < data.getResultData().size(); i++) {
                            titles.add(data.getResultData().get(i).getArticleClassName());
                            MaterialClassFragment materialClassFragment2 = new MaterialClassFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("articleClassId", data.getResultData().get(i).getArticleClassId());
                            materialClassFragment2.setArguments(bundle2);
                            fragments.add(materialClassFragment2);
                        }
                        mTabLayoutAdapter = new TabLayoutAdapter(getChildFragmentManager(), fragments, titles);
                        pager.setAdapter(mTabLayoutAdapter);
                        // Keeps every page except the visible one alive: three categories give
                        // four pages and a limit of 3, so swiping does not recreate a page.
                        pager.setOffscreenPageLimit(fragments.size() - 1);
                        // The tab strip is bound only after the pager has its adapter, from which
                        // it reads the tab titles.
                        tabLayout.setViewPager(pager);
                    } else if (data.getResultCode() == ErrorCode.LOGIN_OVERDUE){
                        // Drops the saved user and stores an empty token, then opens
                        // LoginModeActivity with NEW_TASK and CLEAR_TOP and finishes the host
                        // activity.
                        SharedPreferenceUtil.getInstance().setUser(null);
                        SharedPreferenceUtil.getInstance().putToken("");
                        Intent intent = new Intent(getActivity(), LoginModeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }
}
