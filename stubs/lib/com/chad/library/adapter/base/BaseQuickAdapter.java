// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: layout rows, clicks, empty view and load-more footer.
package com.chad.library.adapter.base;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int ALPHAIN = 1;
    static final int EMPTY_VIEW = 0x555, FOOTER_VIEW = 0x222, SECTION_HEADER_VIEW = 0x444;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;
    private FrameLayout emptyLayout;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable, loading, loadEnd, loadFail;
    private int preLoadNumber = 1;
    private boolean animate;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            loadMoreEnable = true;
            loading = false;
            loadEnd = false;
            loadFail = false;
        }
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(data);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(mData.size() - data.size(), data.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getLayoutParams() == null) {
            emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * animationType is ignored in this stub, and every type gives the same 300 ms alpha fade-in.
     * BaseRecyclerViewAdapterHelper, by contrast, chooses an alpha, scale or slide-in animation by
     * type.
     */
    public void openLoadAnimation(int animationType) {
        animate = true;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasFooter();
        loadMoreEnable = enable;
        if (had != hasFooter()) notifyDataSetChanged();
    }

    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) this.preLoadNumber = preLoadNumber;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreEnable = true;
        loading = false;
        loadEnd = false;
        if (this.recyclerView == null) this.recyclerView = recyclerView;
    }

    public void loadMoreComplete() {
        if (!hasFooter()) return;
        loading = false;
        notifyItemChanged(mData.size());
    }

    /** The footer offers a retry: a tap on it asks for more again. */
    public void loadMoreFail() {
        if (!hasFooter()) return;
        loading = false;
        loadFail = true;
        notifyItemChanged(mData.size());
    }

    public void loadMoreEnd() {
        if (!hasFooter()) return;
        loading = false;
        loadEnd = true;
        notifyItemChanged(mData.size());
    }

    private boolean showsEmpty() {
        return emptyLayout != null && mData.isEmpty();
    }

    private boolean hasFooter() {
        return loadMoreListener != null && loadMoreEnable && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) return 1;
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return EMPTY_VIEW;
        if (position == mData.size()) return FOOTER_VIEW;
        return getDefItemViewType(position);
    }

    int getDefItemViewType(int position) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout.getParent() != null) ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            return (K) new BaseViewHolder(emptyLayout);
        }
        if (viewType == FOOTER_VIEW) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.GRAY);
            footer.setOnClickListener(v -> {
                if (!loadFail) return;
                loadFail = false;
                notifyItemChanged(mData.size());
            });
            return (K) new BaseViewHolder(footer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW) return;
        autoLoadMore(position);
        if (type == FOOTER_VIEW) {
            ((TextView) holder.itemView).setText(loadEnd ? "没有更多数据了" : loadFail ? "加载失败，点击重试" : loading ? "正在加载..." : "");
            return;
        }
        bind(holder, mData.get(position));
    }

    void bind(K holder, T item) {
        convert(holder, item);
    }

    private void autoLoadMore(int position) {
        if (!hasFooter() || loading || loadEnd || loadFail || position < getItemCount() - preLoadNumber) return;
        loading = true;
        final RequestLoadMoreListener listener = loadMoreListener;
        Runnable request = () -> {
            notifyItemChanged(mData.size());
            listener.onLoadMoreRequested();
        };
        if (recyclerView != null) recyclerView.post(request);
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (animate && type != EMPTY_VIEW && type != FOOTER_VIEW && holder.getLayoutPosition() > lastAnimatedPosition) {
            lastAnimatedPosition = holder.getLayoutPosition();
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == EMPTY_VIEW || type == FOOTER_VIEW || type == SECTION_HEADER_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
