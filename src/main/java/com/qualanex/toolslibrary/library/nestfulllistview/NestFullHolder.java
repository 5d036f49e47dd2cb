package com.qualanex.toolslibrary.library.nestfulllistview;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one cell of a {@link NestFullGridView} and finds its views by id.
 */
public class NestFullHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public NestFullHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
