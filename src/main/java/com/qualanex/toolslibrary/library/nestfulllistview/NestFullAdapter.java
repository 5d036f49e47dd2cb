package com.qualanex.toolslibrary.library.nestfulllistview;

import java.util.List;

/**
 * Cells of a {@link NestFullGridView}: one per item, inflated from one layout and filled by
 * {@link #onBind}.
 */
public abstract class NestFullAdapter<T> {

    private final int layoutId;
    private final List<T> datas;

    public NestFullAdapter(int layoutId, List<T> datas) {
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public List<T> getDatas() {
        return datas;
    }

    public abstract void onBind(int position, T data, NestFullHolder holder);
}
