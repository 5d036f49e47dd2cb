/*
 * Keeps each row's child views in a SparseArray keyed by id, so a recycled row looks each id up in
 * its view tree once; setText reads through the same cache.
 */
package com.qualanex.toolslibrary.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item holder that finds and keeps the views of one row by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        // On a miss the row is searched and the result is stored, even when it is null;
        // SparseArray.get returns null for that entry too, so an id the row lacks is searched
        // again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }
}
