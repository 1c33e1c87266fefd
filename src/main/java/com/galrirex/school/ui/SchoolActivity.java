/*
 * Lets the user pick a school and browse its materials before saving the choice. onCreate reads
 * the saved school id, sets up a school list and a two-column materials grid, and loads the school
 * list. When the list arrives, the saved school is marked selected and its details are requested.
 * Tapping a school moves the selection and requests that school's details, whose answer replaces
 * the description, cover and materials. Tapping a material opens SchoolDetalisActivity with the
 * whole materials list, and the confirm button saves a changed choice and posts it on EventBus
 * before closing.
 */
package com.galrirex.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.base.BaseRecycleview;
import com.galrirex.common.ImageLoader;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.school.adapter.SchoolAdapter;
import com.galrirex.school.adapter.SchoolInfoAdapter;
import com.galrirex.school.data.SchoolInfoData;
import com.galrirex.school.data.SchoolInfoUrlListBean;
import com.galrirex.school.data.SchoolListData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 院校列表页
 */
public class SchoolActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.info_recycleview)
    BaseRecycleview infoRecycleview;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * These are the same list objects given to the adapters in initView. Code here changes them in
     * place and then calls notifyDataSetChanged; it never replaces them.
     */
    private ArrayList<SchoolListData.ResultDataBean> schoolList;//院校列表
    private ArrayList<SchoolInfoUrlListBean> infoList;//学校资料
    private SchoolAdapter schoolAdapter;
    private SchoolInfoAdapter schoolInfoAdapter;
    /**
     * Index of the school whose details load first; it stays 0 when the saved id matches no
     * school.
     */
    private int position = 0;
    /**
     * Starts as the saved id and changes only on a school tap, which also sets schoolName. So
     * whenever it differs from the saved id at confirm time, schoolName belongs to it.
     */
    private int schoolId;
    private String schoolName;
    /**
     * Kept so that onDestroy can cancel requests still in flight.
     */
    private Disposable listDisposable;
    private Disposable infoDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        ButterKnife.bind(this);
        // Read before initData so the list response can find and select the saved school.
        schoolId = SharedPreferenceUtil.getInstance().getSchoolId();
        initView();
        initData();
    }

    private void initView() {
        schoolList = new ArrayList<>();
        infoList = new ArrayList<>();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        schoolAdapter = new SchoolAdapter(context, schoolList);
        recycleview.setAdapter(schoolAdapter);
        schoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Exactly one row ends up selected, the tapped one; for example, tapping index 2
                // of four rows leaves select true only on row 2.
                for (int idx = 0; idx < schoolList.size(); idx++) {
                    if (i == idx) {
                        schoolList.get(idx).setSelect(true);
                        schoolId = schoolList.get(idx).getSchoolId();
                        schoolName = schoolList.get(idx).getSchoolName();
                    } else {
                        schoolList.get(idx).setSelect(false);
                    }
                }
                // Redraws every row, because the previously selected row may be anywhere in the
                // list.
                schoolAdapter.notifyDataSetChanged();
                //请求当前学校资料
                getSchoolInfo(schoolList.get(i).getSchoolId());
            }
        });

        // Two columns, so the six fallback materials fill three rows.
        infoRecycleview.setLayoutManager(new GridLayoutManager(context, 2));
        schoolInfoAdapter = new SchoolInfoAdapter(context, infoList);
        infoRecycleview.setAdapter(schoolInfoAdapter);
        schoolInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A material with no address does nothing on tap; this covers fallback entries
                // whose field was empty or null.
                if (TextUtils.isEmpty(infoList.get(i).getInfoUrl())) return;
                Intent intent = new Intent(context, SchoolDetalisActivity.class);
                // The full list and the tapped index are passed together, which relies on
                // SchoolInfoUrlListBean being Parcelable.
                intent.putParcelableArrayListExtra("data", infoList);
                intent.putExtra("index", i);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        listDisposable = RetrofitSingleton.getInstance().getsApiService()
                .getSchoolList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        // A null or empty list leaves the screen empty, and no details are
                        // requested.
                        if (data.getResultData() != null && data.getResultData().size() != 0) {
                            // Marks the saved school and records its index: with saved id 7 and
                            // ids 3, 7, 9, the second row is marked and position becomes 1. If no
                            // id matches, no row is marked and position stays 0, so the first
                            // school's details load with no row highlighted.
                            for (int i = 0; i < data.getResultData().size(); i++) {
                                //初始化选中状态
                                if (schoolId == data.getResultData().get(i).getSchoolId()) {
                                    data.getResultData().get(i).setSelect(true);
                                    position = i;
                                } else {
                                    data.getResultData().get(i).setSelect(false);
                                }
                            }
                            // addAll appends to the list; initData runs once from onCreate, so the
                            // list is empty at this point.
                            schoolList.addAll(data.getResultData());
                            schoolAdapter.notifyDataSetChanged();
                            //加载默认展现的学校资料
                            getSchoolInfo(schoolList.get(position).getSchoolId());
                        }
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    /**
     * Builds six fixed materials from the separate address fields of a details answer, for use
     * when the server sends no material list. Ids and update time stay 0, and an address may be
     * null, which the grid click check then skips.
     */
    private ArrayList<SchoolInfoUrlListBean> setinfoData(SchoolInfoData.ResultDataBean bean) {
        ArrayList<SchoolInfoUrlListBean> infolist = new ArrayList<>();
        SchoolInfoUrlListBean ivBean = new SchoolInfoUrlListBean();
        ivBean.setInfoUrl(bean.getAdmissionInformation());
        ivBean.setInfoName("招生信息");
        infolist.add(ivBean);

        SchoolInfoUrlListBean pdBean = new SchoolInfoUrlListBean();
        pdBean.setInfoUrl(bean.getInstructionalPrograms());
        pdBean.setInfoName("专业目录");
        infolist.add(pdBean);

        SchoolInfoUrlListBean rdBean = new SchoolInfoUrlListBean();
        rdBean.setInfoUrl(bean.getReportAnalysis());
        rdBean.setInfoName("报录分析");
        infolist.add(rdBean);

        SchoolInfoUrlListBean idBean = new SchoolInfoUrlListBean();
        idBean.setInfoUrl(bean.getSpecialtyInstruction());
        idBean.setInfoName("专业介绍");
        infolist.add(idBean);

        SchoolInfoUrlListBean dBean = new SchoolInfoUrlListBean();
        dBean.setInfoUrl(bean.getEnrollmentGuide());
        dBean.setInfoName("招生简章");
        infolist.add(dBean);

        SchoolInfoUrlListBean rBean = new SchoolInfoUrlListBean();
        rBean.setInfoUrl(bean.getRetestingAgent());
        rBean.setInfoName("复试调剂");
        infolist.add(rBean);
        return infolist;
    }

    @OnClick(R.id.tv_sure)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            //确定修改学校 通知刷新页面
            if (schoolId != SharedPreferenceUtil.getInstance().getSchoolId()) {
                // Only a changed school is saved and broadcast; confirming the already saved
                // school just closes. The posted bean carries only the id and the name.
                SharedPreferenceUtil.getInstance().putSchoolId(schoolId);
                SharedPreferenceUtil.getInstance().putSchoolName(schoolName);
                SchoolListData.ResultDataBean bean = new SchoolListData.ResultDataBean();
                bean.setSchoolId(schoolId);
                bean.setSchoolName(schoolName);
                EventBus.getDefault().post(bean);
            }
            finish();
        }
    }

    /**
     * 根据当前选择的院校请求院校资料
     *
     * @param schoolId 院校id
     */
    private void getSchoolInfo(int schoolId) {
        // Each tap sends a new request, and its response replaces the description, the cover and
        // the whole materials list. The request of an earlier tap is dropped, so its answer cannot
        // arrive last and show the wrong school.
        if (infoDisposable != null) {
            infoDisposable.dispose();
        }
        infoDisposable = RetrofitSingleton.getInstance().getsApiService()
                .getSchoolInfo(schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A non-success code leaves the previous school's description, cover and
                    // materials on screen.
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        //更新ui
                        tvDescribe.setText(data.getResultData().getSchoolDesc());
                        ImageLoader.loadPic(context, data.getResultData().getSchoolCover(), ivCover);
                        //更新院校资料
                        infoList.clear();
                        // Uses the server's own material list when it has entries, and otherwise
                        // the fallback built from the single address fields. The clear above makes
                        // either one replace the grid's contents rather than add to them.
                        if(data.getResultData().getSchoolInfoUrlList() == null || data.getResultData().getSchoolInfoUrlList().size()==0){
                            infoList.addAll(setinfoData(data.getResultData()));
                        }else {
                            infoList.addAll(data.getResultData().getSchoolInfoUrlList());
                        }
                        schoolInfoAdapter.notifyDataSetChanged();
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps late answers from touching views of a destroyed screen. infoDisposable
        // stays null if no details request was ever made.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        if (infoDisposable != null) {
            infoDisposable.dispose();
        }
    }


    @Override
    public void setStatusBarColor() {
        // Sets a white status bar with dark icons so the icons stay visible, and fitsSystemWindows
        // keeps the layout from drawing under the bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }
}
