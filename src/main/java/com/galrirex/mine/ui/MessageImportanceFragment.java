/*
 * Lists important notices in pages of 10 through MessageImportanceAdapter. MessageActivity creates
 * it with messageType 1. Lazy loading fetches page 1. Scrolling near the end runs
 * onLoadMoreRequested, which raises index and fetches again. Each response either replaces the
 * list (page 1) or appends to it. Failures step index back so the footer's retry repeats the page.
 * index, hasNextPage and listBeans are touched only on the main thread, and requests still running
 * are disposed in onDestroyView.
 */
package com.galrirex.mine.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrirex.R;
import com.galrirex.base.BaseFragment;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.RetrofitSingleton;
import com.galrirex.common.utils.ToastUtil;
import com.galrirex.mine.adapter.MessageImportanceAdapter;
import com.galrirex.mine.data.MessageData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MessageImportanceFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private Unbinder unbinder;
    private int messageType;
    /**
     * Page to request next, starting at 1. The value 1 also marks the response that replaces
     * rather than appends.
     */
    private int index=1;

    private MessageImportanceAdapter messageAdapter;
    /**
     * Holds every message received so far and is emptied when page 1 is loaded again.
     */
    private ArrayList<MessageData.ResultDataBean.ListBean> listBeans;
    /**
     * Initially false, so a load-more request arriving before any success ends the list rather
     * than asking for page 2.
     */
    private boolean hasNextPage;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int setContentView() {
        return R.layout.fragment_course_class;
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);
        // Without the key this reads 0. The host passes 1 for this tab.
        messageType=getArguments().getInt("messageType");
        initView();
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    private void initView() {
        listBeans = new ArrayList<>();
        LinearLayoutManager manager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recycleview.setLayoutManager(manager);
        messageAdapter = new MessageImportanceAdapter(getActivity(),listBeans);
        //开启上拉加载更多
        messageAdapter.setEnableLoadMore(true);
        //开启预加载，剩余2个数据时加载
        messageAdapter.setPreLoadNumber(2);
        //设置加载动画
        messageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //监听
        messageAdapter.setOnLoadMoreListener(this, recycleview);
        // The adapter displays this layout whenever it has no messages, for example when page 1
        // returns an empty list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout, null, false);
        messageAdapter.setEmptyView(view);
        recycleview.setAdapter(messageAdapter);
    }

    private void initData() {
        // Fetches page index, 10 items per page, on the IO scheduler and handles the result on the
        // main thread. Responses with other codes keep hasNextPage's previous value and, as a
        // failed request does, offer the page again in the footer.
        disposables.add(RetrofitSingleton.getInstance().getsApiService()
                .getMyMessage(index,10,messageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage=data.getResultData().isHasNextPage() ;
                        // Page 1 swaps in the new list; for example, index 3 adds the third page
                        // after the first two.
                        if(index==1){
                            listBeans.clear();
                            messageAdapter.setNewData(data.getResultData().getList());

                        }else{
                            messageAdapter.addData(data.getResultData().getList());
                        }
                        listBeans.addAll(data.getResultData().getList());
                        // Clears the loading footer so further scrolling can ask for the next
                        // page.
                        messageAdapter.loadMoreComplete();
                    } else {
                        loadFailed();
                    }

                }, throwable -> {
                    loadFailed();
                    // The network-error toast appears only when the request throws, not when the
                    // server returns another result code.
                    ToastUtil.showShort(ErrorCode.getErrorMessage(ErrorCode.NETWORK_ERROR));
                }));

    }

    /**
     * Steps index back to the last page shown, so the footer's retry asks for the failed page again.
     */
    private void loadFailed() {
        if (index > 1) {
            index--;
        }
        messageAdapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a response landing after unbind would reach views whose fields are null.
        disposables.clear();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // 上拉加载
        recycleview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: page 2 said no more pages, so this shows the end footer and leaves
                // index at 2 rather than asking for page 3.
                if (hasNextPage == false){
                    messageAdapter.loadMoreEnd();
                }else{
                    index++;
                    initData();
                }
            }
        },100);
    }
}
