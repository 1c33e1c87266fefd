/*
 * Shows the logged-in user's total study time and the courses they have studied; tapping a course
 * opens its details. onCreate binds the views, reads the user id from stored preferences, sets up
 * the list with a placeholder for when it is empty, then starts two independent requests whose
 * answers arrive on the main thread in either order. The tap handler reads the course from
 * listBeans rather than from the adapter, so listBeans is refilled with the same records whenever
 * they arrive.
 */
package com.galrirex.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseActivity;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.TimeUtil;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.course.ui.CourseDetailsActivity;
import com.galrirex.mine.adapter.StudyRecordAdapter;
import com.galrirex.mine.data.StudyRecordData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * @desc:我的学习 (学习时长, 学习记录)
 */
public class StudyRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private StudyRecordAdapter studyRecordAdapter;
    private ArrayList<StudyRecordData.ResultDataBean> listBeans;
    /**
     * Read once in onCreate and sent by both requests.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_record);
        ButterKnife.bind(this);
        // Needs a stored user: getUser() is dereferenced directly, so this screen expects someone
        // to be logged in.
        userId = SharedPreferenceUtil.getInstance().getUser().getUserId();
        // Must run before the requests, because their callbacks use studyRecordAdapter and
        // listBeans, which initView creates.
        initView();
        getStudyDuration();
        getStudyRecord();
    }

    private void initView() {
        listBeans = new ArrayList<>();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        studyRecordAdapter = new StudyRecordAdapter(context, listBeans);
        // Inflated without a parent; the adapter shows it instead of rows while its data is empty,
        // for example before the record request answers or when it returns no records.
        View view = LayoutInflater.from(context).inflate(R.layout.no_content_layout, null, false);
        studyRecordAdapter.setEmptyView(view);
        studyRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listBeans, which getStudyRecord fills with the same records it
                // gives the adapter, so row n opens the course of record n.
                startActivity(new Intent(context, CourseDetailsActivity.class).putExtra("courseId", listBeans.get(position).getCourseId()));
            }
        });
        recycleview.setAdapter(studyRecordAdapter);
    }

    private void getStudyDuration() {//学习时长, 毫秒
        RetrofitSingleton.getInstance().getsApiService().getUserStudyDuration(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A non-success result code is ignored silently; only a failed call reaches
                    // the error callback and shows the network-error toast.
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        // Dividing by 1000 turns the server's milliseconds into the seconds
                        // TimeUtil is given, e.g. 90000 ms becomes 90.
                        tvDuration.setText("学习时长:" + TimeUtil.secondTodata2(data.getResultData() / 1000));
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }

    private void getStudyRecord() {
        RetrofitSingleton.getInstance().getsApiService().getUserStudyRecord(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        // Clearing before addAll keeps listBeans equal to the latest records, so a
                        // repeated load replaces the list instead of adding to it.
                        listBeans.clear();
                        // The adapter gets the response list itself; listBeans then receives its
                        // elements as well, for the item click handler.
                        studyRecordAdapter.setNewData(data.getResultData());
                        listBeans.addAll(data.getResultData());
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
    }
}
