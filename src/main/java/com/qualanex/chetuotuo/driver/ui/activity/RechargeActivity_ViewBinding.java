/*
 * Binds commit_tv's clicks to the recharge screen's click handler and releases that link on
 * unbind.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

/**
 * Routes clicks on commit_tv to RechargeActivity's onViewClicked.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    private View viewCommit;

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        // findRequiredView fails straight away if the layout lacks commit_tv, instead of leaving a
        // null view.
        View view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onViewClicked'");
        viewCommit = view;
        // ButterKnife's debouncing listener drops taps that arrive while an earlier click is still
        // being delivered, so a double tap makes one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clearing the listener drops the view's reference to the activity.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
