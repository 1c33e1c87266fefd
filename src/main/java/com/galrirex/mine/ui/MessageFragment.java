/*
 * Lists messages of one type in pages of 10. The first page loads when the fragment is lazily
 * loaded, and more pages load as the user nears the end of the list. The network callback,
 * loadFailed and onLoadMoreRequested all run on the main thread and share index, hasNextPage and
 * listBeans. onLoadMoreRequested advances index and fetches. The response replaces or appends the
 * shown data, and a failure steps index back. Pending requests are dropped when the view is
 * destroyed.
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
import com.galrirex.mine.adapter.MessageAdapter;
import com.galrirex.mine.data.MessageData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * @content:消息界面
 */
public class MessageFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private Unbinder unbinder;
    private int messageType;
    private MessageAdapter messageAdapter;
    /**
     * One-based page number for the next request. Page 1 replaces the list; any higher page is
     * appended.
     */
    private int index=1;
    /**
     * Collects every page received and is cleared when page 1 arrives again.
     */
    private ArrayList<MessageData.ResultDataBean.ListBean> listBeans;
    /**
     * Stays false until the first successful response. A load-more request before then ends the
     * list instead of fetching.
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
        // getInt with no default gives 0 if the key is absent. MessageActivity passes 2 here.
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
        messageAdapter = new MessageAdapter(getActivity(),listBeans);
        //开启上拉加载更多
        messageAdapter.setEnableLoadMore(true);
        //开启预加载，剩余2个数据时加载
        messageAdapter.setPreLoadNumber(2);
        //设置加载动画
        messageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //监听
        messageAdapter.setOnLoadMoreListener(this, recycleview);
        // Shown by the adapter when it holds no items. It is inflated without a parent, so the
        // adapter supplies its container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.no_content_layout, null, false);
        messageAdapter.setEmptyView(view);
        recycleview.setAdapter(messageAdapter);

    }

    /**
     * Fetches page index with 10 items per page for this message type. The request runs on the IO
     * scheduler and the result is handled on the main thread. Any result code other than 200 leaves
     * hasNextPage unchanged and, as a failed request does, offers the page again in the footer.
     */
    private void initData() {
        disposables.add(RetrofitSingleton.getInstance().getsApiService()
                .getMyMessage(index,10,messageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getResultCode() == ErrorCode.SUCCESS) {
                        hasNextPage=data.getResultData().isHasNextPage() ;
                        // Example: the first load with index 1 clears and replaces the data. After
                        // one load-more, index 2 appends the second page below the first.
                        if(index==1){
                            listBeans.clear();
                            messageAdapter.setNewData(data.getResultData().getList());

                        }else{
                            messageAdapter.addData(data.getResultData().getList());
                        }
                        listBeans.addAll(data.getResultData().getList());
                        // Resets the footer so that the next scroll near the end can call
                        // onLoadMoreRequested again.
                        messageAdapter.loadMoreComplete();

                    } else {
                        loadFailed();
                    }

                }, throwable -> {
                    loadFailed();
                    // Only the thrown-error path shows a toast. A non-success result code just
                    // puts the footer into its retry state.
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
        // Disposing pending requests keeps a late response from reaching the adapter or
        // recycleview after unbind nulls the bound fields.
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
                // Example: if page 3's response reported no next page, the next scroll shows the
                // end footer and index stays 3.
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
