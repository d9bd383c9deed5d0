/*
 * Keeps the rows in one list, plus a loading flag that adds a trailing placeholder. Positions
 * below list.size() are data rows and the position equal to it is the placeholder. A scroll
 * listener asks for the next page when the last data row is visible and no page is pending. The
 * loading flag is all that stops repeated requests, so a caller sets it with addLoading when a
 * fetch starts.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.helper.OnLoadMoreListener;
import com.talnerix.action.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows, each shown as the text that rowText gives, with a loading row at the end while a
 * page is on its way. Scrolled to its last row, it asks its listener for more.
 */
public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ROW = 0;
    private static final int TYPE_LOADING = 1;

    private final Context context;
    private final List<T> list = new ArrayList<>();
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    LoadMoreAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Assumes a LinearLayoutManager; any other manager throws ClassCastException on
                // the first scroll.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With 10 rows and nothing pending, seeing position 9 calls onLoadMore. While
                // loading is true, or the list is empty, scrolling asks for nothing.
                if (onLoadMoreListener != null && !loading && !list.isEmpty()
                        && layoutManager.findLastVisibleItemPosition() == list.size() - 1) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    abstract String rowText(T item);

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void addAll(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addLoading() {
        if (!loading) {
            loading = true;
            // The placeholder sits at list.size(), one past the last row, which matches
            // getItemViewType.
            notifyItemInserted(list.size());
        }
    }

    public void removeLoading() {
        if (loading) {
            loading = false;
            // Reports the placeholder removed at list.size(), which is its position as long as the
            // row count has not changed since addLoading.
            notifyItemRemoved(list.size());
        }
    }

    @Override
    public int getItemCount() {
        return list.size() + (loading ? 1 : 0);
    }

    /**
     * The number of real rows, without the loading row.
     */
    public int getListSize() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 rows and loading set, positions 0 to 9 are rows and 10 is the placeholder.
        return position < list.size() ? TYPE_ROW : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ROW ? R.layout.row_history : R.layout.row_loading;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row layout's root is cast straight to TextView. The placeholder needs no binding.
        if (holder.getItemViewType() == TYPE_ROW) {
            ((TextView) holder.itemView).setText(rowText(list.get(position)));
        }
    }
}
