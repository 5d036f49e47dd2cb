/*
 * Builds a GridLayout's cells from a NestFullAdapter. setAdapter stores the adapter and calls
 * updateUI, which removes every child, inflates one cell per data item, lets onBind fill it, wires
 * both click kinds to the one listener field and gives the cell an equal share of the row. The
 * listener is read when a tap happens, so it may be set before or after the adapter. Changes to
 * the data list show only when updateUI runs again.
 */
package com.qualanex.toolslibrary.library.nestfulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

/**
 * A grid that lays out all its cells at once (no scrolling or recycling of its own), so it can sit
 * inside a list row. Columns come from android:columnCount (4 when not set); cells share the row
 * width equally.
 */
public class NestFullGridView extends GridLayout {

    private NestFullAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public NestFullGridView(Context context) {
        this(context, null);
    }

    public NestFullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getColumnCount() == UNDEFINED) {
            setColumnCount(4);
        }
    }

    public void setAdapter(NestFullAdapter adapter) {
        this.adapter = adapter;
        updateUI();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Rebuilds every cell from the adapter's current data.
     */
    @SuppressWarnings("unchecked")
    public void updateUI() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // updateUI needs setAdapter to have been called first, since adapter stays null until
        // then.
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            // The index is copied to a final local so each cell's listeners report that cell's own
            // position.
            final int position = i;
            // Inflating with the grid as parent but not attached gives the view
            // GridLayout.LayoutParams, which the cast below needs.
            View itemView = inflater.inflate(adapter.getLayoutId(), this, false);
            adapter.onBind(position, adapter.getDatas().get(position), new NestFullHolder(itemView));
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(NestFullGridView.this, v, position);
                    }
                }
            });
            itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(NestFullGridView.this, v, position);
                    }
                    // Returning true consumes the long press, so no plain click is reported after
                    // it.
                    return true;
                }
            });
            LayoutParams params = (LayoutParams) itemView.getLayoutParams();
            // Zero width plus weight 1 in an unspecified column splits each row evenly: with 4
            // columns in a 1080 px row, each cell gets 270 px.
            params.width = 0;
            params.columnSpec = spec(UNDEFINED, 1f);
            addView(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(NestFullGridView parent, View view, int position);

        void onItemLongClick(NestFullGridView parent, View view, int position);
    }
}
