/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a data list shown with one row
 * layout, filled by convert(holder, item), with an item click listener and an empty view that
 * shows in place of the rows while the list is empty.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int EMPTY_VIEW = 0x10000555;

    private final int layoutResId;
    private List<T> data;
    private Context context;
    private FrameLayout emptyLayout;
    private boolean useEmpty = true;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(VH holder, T item);

    /** The context of the RecyclerView this adapter is attached to. */
    protected Context getContext() {
        return context;
    }

    /** Position of the item in the data list. */
    public int getItemPosition(T item) {
        return item == null || data.isEmpty() ? -1 : data.indexOf(item);
    }

    /** Item at the position. */
    public T getItem(int position) {
        return data.get(position);
    }

    /** Replaces the data list. */
    public void setNewInstance(List<T> list) {
        if (list == data) {
            return;
        }
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** Sets the empty view from a layout. */
    public void setEmptyView(int layoutResId) {
        if (context == null) {
            return;
        }
        setEmptyView(LayoutInflater.from(context).inflate(layoutResId, new FrameLayout(context), false));
    }

    /** Sets the empty view. */
    public void setEmptyView(View emptyView) {
        // Unlike the library, which also turns useEmpty on here, this stub leaves useEmpty as it
        // was.
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Turns the empty view on or off. */
    public void setUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private boolean showsEmpty() {
        return useEmpty && emptyLayout != null && data.isEmpty();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? EMPTY_VIEW : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (viewType == EMPTY_VIEW) {
            if (emptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            return new BaseViewHolder(emptyLayout);
        }
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        // Holders are always plain BaseViewHolder here, whereas the library creates the VH
        // subclass by reflection.
        BaseViewHolder holder = new BaseViewHolder(view);
        // The click listener is attached even when no item listener is set yet; the library
        // attaches it only if a listener exists when the holder is created.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != EMPTY_VIEW) {
            convert((VH) holder, data.get(position));
        }
    }
}
