package com.qualanex.toolslibrary.library.nestfulllistview;

import android.view.View;

/**
 * Holds one cell of a {@link NestFullGridView} while it is bound and finds its views by id.
 */
public class NestFullHolder {

    private final View itemView;

    public NestFullHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
