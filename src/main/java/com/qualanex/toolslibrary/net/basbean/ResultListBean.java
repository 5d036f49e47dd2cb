/*
 * One page of a paged answer: comparing current_page with last_page tells whether more pages
 * remain; data holds the rows.
 */
package com.qualanex.toolslibrary.net.basbean;

import java.util.List;

/**
 * One page of rows.
 */
public class ResultListBean<T> {
    private int current_page;
    private int last_page;
    private List<T> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<T> getData() {
        return data;
    }
}
