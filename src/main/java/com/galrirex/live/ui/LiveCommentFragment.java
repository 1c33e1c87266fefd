/*
 * Lists one live session's comments of a single commentType, ten per page, using the same paging
 * as the course evaluation list: page 1 replaces, later pages append, failures step index back.
 * Only type 2 shows the input row. Send posts the text with the stored user's id, name and avatar,
 * and success resets index to 1 and reloads. The fetch, send and load-more paths share index and
 * hasNextPage, all on the main thread.
 */
package com.galrirex.live.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseFragment;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.SysUtils;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.live.adapter.LiveCommentAdapter;
import com.galrirex.live.data.LiveCommentListData;
import com.galrirex.login.data.UserData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 直播评论列表（commentType 1:主讲 2:互动）
 */
public class LiveCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    private LiveCommentAdapter commentAdapter;
    private ArrayList<LiveCommentListData.ResultDataBean.ListBean> commentList;
    private int liveId;
    private int commentType;
    private int index = 1;
    /**
     * False until a page succeeds, so an early load-more ends the footer rather than fetching.
     */
    private boolean hasNextPage;

    @Override
    protected int setContentView() {
        return R.layout.fragment_live_comment;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this, rootView);
        liveId = getArguments().getInt("liveId");
        // Missing arguments read as 0, and a commentType of 0 keeps the input row hidden as well,
        // since only 2 shows it.
        commentType = getArguments().getInt("commentType");
        //主讲区只看不评，评论发在互动区
        llInput.setVisibility(commentType == 2 ? View.VISIBLE : View.GONE);
        commentList = new ArrayList<>();
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        commentAdapter = new LiveCommentAdapter(getActivity(), commentList);
        commentAdapter.setPreLoadNumber(2);
        commentAdapter.setOnLoadMoreListener(this, recycleview);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout, null, false);
        commentAdapter.setEmptyView(view);
        recycleview.setAdapter(commentAdapter);
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    private void initData() {
        RetrofitSingleton.getInstance().getsApiService()
                .getLiveCommentList(liveId, commentType, index, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage = data.getResultData().isHasNextPage();
                        // Page 1 clears commentList and hands the adapter the new page; any later
                        // index appends, e.g. index 2 adds items 11 to 20.
                        if (index == 1) {
                            commentList.clear();
                            commentAdapter.setNewData(data.getResultData().getList());
                        } else {
                            commentAdapter.addData(data.getResultData().getList());
                        }
                        commentList.addAll(data.getResultData().getList());
                        commentAdapter.loadMoreComplete();
                    } else {
                        // A non-success code fails the footer without a toast; only thrown errors
                        // also show the network message.
                        loadFailed();
                    }
                }, throwable -> {
                    loadFailed();
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                });
    }

    /**
     * Steps index back to the last page shown, so the footer's retry asks for the failed page again.
     */
    private void loadFailed() {
        // Example: page 3 fails, index drops to 2, and the next load-more raises it to 3 again; a
        // failed page 1 keeps index at 1.
        if (index > 1) {
            index--;
        }
        commentAdapter.loadMoreFail();
    }

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        //发表评论，成功后刷新列表
        UserData user = SharedPreferenceUtil.getInstance().getUser();
        // Sends the current text and the user read from SharedPreferenceUtil at tap time; the
        // request is subscribed on an io thread.
        RetrofitSingleton.getInstance().getsApiService()
                .commentLive(liveId, user.getUserId(), etContent.getText().toString(), user.getUserName(), user.getUserAvatar())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getResultCode() == ErrorCode.SUCCESS) {
                        etContent.setText("");
                        // Going back to page 1 makes initData replace the whole list instead of
                        // appending to the pages loaded so far.
                        index = 1;
                        initData();
                    }
                }, throwable -> ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR)));
        // Runs right after the request is issued, not when it finishes, so the keyboard closes
        // whether or not the post succeeds.
        SysUtils.closeSoftInput(getActivity());
    }

    @Override
    public void onLoadMoreRequested() {
        // After 100 ms, fetches the next page only if the last successful response reported one;
        // otherwise marks loading finished.
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasNextPage) {
                    commentAdapter.loadMoreEnd();
                } else {
                    index++;
                    initData();
                }
            }
        }, 100);
    }
}
