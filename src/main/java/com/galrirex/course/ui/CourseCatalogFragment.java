/*
 * Lists a course's lessons and turns each one into a download mission. courseId comes from the
 * fragment arguments, and setData supplies the course title and cover that each mission carries.
 * initData(isBuy) fetches the catalogue and rebuilds the list. When the course is bought, it also
 * loads the first lesson into the player of the host CourseDetailsActivity. Tapping a lesson posts
 * its DownLoadData on the default EventBus only when bought; otherwise it shows a toast, and
 * downAll starts a download for every listed lesson. setData should come before initData, and
 * initData needs onCreateView to have run, because the list and adapter are built there.
 */
package com.galrirex.course.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.common.CustomMission;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.course.adapter.CourseCatalogAdapter;
import com.galrirex.course.data.CourseCatalogData;
import com.galrirex.mine.data.DownLoadData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import zlc.season.rxdownload3.RxDownload;

public class CourseCatalogFragment extends Fragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Null until setData runs; copied into every mission that initData builds.
     */
    private String title;
    private String imageUrl;
    private int courseId;
    private CourseCatalogAdapter courseCatalogAdapter;
    /**
     * Holds the latest catalogue request so onDestroyView can dispose it.
     */
    private Disposable disposable;
    private ArrayList<DownLoadData> list;
    private String filePath;
    private ArrayList<CustomMission> downList;
    /**
     * Gates lesson clicks and the player setup; false until initData sets it.
     */
    private boolean isBuy = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding courseId, or getArguments returns
        // null and this line throws.
        courseId = getArguments().getInt("courseId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_course_catalog, container, false);
        ButterKnife.bind(this, inflate);
        filePath = Environment.getExternalStorageDirectory() + File.separator+"lifa"+ File.separator;
        initView();
        return inflate;
    }

    private void initView() {
        list = new ArrayList<>();
        downList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(manager);
        // The adapter shares the list object, so the clear and add calls in initData followed by
        // notifyDataSetChanged refresh the rows.
        courseCatalogAdapter = new CourseCatalogAdapter(getActivity(), list);
        recycleview.setAdapter(courseCatalogAdapter);
        courseCatalogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isBuy) {
                    EventBus.getDefault().post(list.get(position));
                } else {
                    ToastUtil.showShort("请先购买课程");
                }
            }
        });
    }

    public void setData(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public void initData(boolean isBuy) {
        // Set before the request, so click gating changes at once, even if the fetch then fails.
        this.isBuy = isBuy;
        disposable = RetrofitSingleton.getInstance()
                .getsApiService()
                .getCourseCatalog(courseId, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(catalogResponse -> {
                    if (catalogResponse.getResultCode() == ErrorCode.SUCCESS) {
                        // Clearing first makes a repeated call replace the lessons rather than
                        // duplicate them.
                        list.clear();
                        // Every mission carries the signed-in user's id read from the stored user.
                        int userId = SharedPreferenceUtil.getInstance().getUser().getUserId();
                        for (int i = 0; i < catalogResponse.getResultData().getList().size(); i++) {
                            String courseUrl = catalogResponse.getResultData().getList().get(i).getCourseUrl();
                            String courseTitle = catalogResponse.getResultData().getList().get(i).getCourseTitle();
                            int courseDetailId = catalogResponse.getResultData().getList().get(i).getCourseDetailId();
                            int downloadStaus = catalogResponse.getResultData().getList().get(i).getDownloadStaus();
                            int sort = catalogResponse.getResultData().getList().get(i).getSort();
                            int size = catalogResponse.getResultData().getList().get(i).getSize();
                            CustomMission customMission = new CustomMission(courseUrl, courseId, courseDetailId, courseUrl, courseTitle, title, sort, downloadStaus, imageUrl, size, userId);
                            customMission.setDuration(catalogResponse.getResultData().getList().get(i).getDuration());
                            customMission.setSavePath(Environment.getExternalStorageDirectory() + File.separator + ".lifa" + File.separator);
                            // The save name is the URL's last path segment, so a URL ending in
                            // /v/abc.mp4 saves as abc.mp4.
                            String[] s = courseUrl.split("/");
                            customMission.setSaveName(s[s.length - 1]);
                            DownLoadData downLoadData = new DownLoadData();
                            downLoadData.setCustomMission(customMission);
                            list.add(downLoadData);
                            // first lesson goes into the player: local file if already downloaded, otherwise the stream
                            if (i==0&&this.isBuy) {
                                // This casts the host to CourseDetailsActivity, so the fragment
                                // can only run inside that activity.
                                if (downLoadData.getCustomMission().getDownloadStaus() == 4 && !TextUtils.isEmpty(downLoadData.getCustomMission().getSaveName())) {
                                    ((CourseDetailsActivity) getActivity()).jzVideo.setUp(downLoadData.getCustomMission().getSavePath()+downLoadData.getCustomMission().getSaveName(),downLoadData.getCustomMission().getCourseTitle());
                                }else {
                                    ((CourseDetailsActivity) getActivity()).jzVideo.setUp(downLoadData.getCustomMission().getCourseUrl(), downLoadData.getCustomMission().getCourseTitle());

                                }

                            }
                        }
                        // Runs only for a SUCCESS code; any other code leaves the rows and the
                        // adapter's bought flag as they were.
                        courseCatalogAdapter.setBuy(isBuy);
                        courseCatalogAdapter.notifyDataSetChanged();
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A catalogue answer that comes after the view is gone is dropped.
        if (disposable != null) {
            disposable.dispose();
        }
        // Taking the adapter away detaches the rows, which ends their download status updates.
        recycleview.setAdapter(null);
    }

    public void downAll() {
        // Starts every mission in list order; before the catalogue loads, the list is empty and
        // nothing starts.
        for (int i = 0; i < list.size(); i++) {
            // start only runs once subscribed, and the subscription is not kept.
            RxDownload.INSTANCE.start(list.get(i).getCustomMission()).subscribe();

        }
    }
}
