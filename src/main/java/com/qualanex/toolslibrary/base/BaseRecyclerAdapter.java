/*
 * Drives a RecyclerView from a list held by reference. While the list is empty it shows one
 * placeholder row of type -1, and otherwise it shows type-0 item rows. Subclasses supply the row
 * layout and the binding. The adapter inflates and binds each row, then attaches a click handler
 * that reports the row's current position to an optional listener. Whoever changes the list must
 * notify the adapter.
 */
package com.qualanex.toolslibrary.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list the caller owns. An empty list shows one row from
 * {@link #createEmptyView(ViewGroup)}; otherwise each item is inflated from
 * {@link #getItemLayoutId(int)} and filled by {@link #bindData}.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_ITEM = 0;

    /**
     * Held by reference, not copied, so the owner's changes appear once the adapter is notified.
     */
    private final List<T> data;
    /**
     * Created on the first item row from the parent's context and reused after that.
     */
    protected LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(RecyclerViewHolder holder, T item, int position);

    /**
     * The row shown while the list is empty; a blank view unless overridden.
     */
    public View createEmptyView(ViewGroup parent) {
        return new View(parent.getContext());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: an empty list gives a count of 1 for the placeholder, and a list of 3 gives 3.
        return data.isEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so placeholder and item rows never mix and
        // getItemLayoutId always receives 0.
        return data.isEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new RecyclerViewHolder(createEmptyView(parent));
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // With attachToRoot set to false, the RecyclerView adds the row itself while the parent's
        // layout params still apply.
        return new RecyclerViewHolder(inflater.inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            // The placeholder has nothing to bind and gets no click handler.
            return;
        }
        bindData(holder, data.get(position), position);
        // A new listener is set on every bind, replacing the old one when the view is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, so a row that has moved reports
                    // where it is now; during a pending update it can be RecyclerView.NO_POSITION.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
