/*
 * Wires MainActivity's views. The constructor looks up eight views by id into the activity's
 * fields, then gives each id in CLICK_IDS a debouncing listener that calls onViewClicked and
 * stores that view in clickViews. unbind must be called once when the views go away; it nulls
 * those fields and removes every listener, so the activity no longer holds or answers its views.
 */
package com.qualanex.chetuotuo.driver.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualanex.chetuotuo.driver.R;

/**
 * Binds MainActivity's @BindView fields and routes every @OnClick id to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * avatar_iv appears both here and as a bound field. To make a view clickable, append its id
     * here; clickViews grows with the array.
     */
    private static final int[] CLICK_IDS = {R.id.top_view_left_iv, R.id.top_view_right_iv, R.id.avatar_iv,
            R.id.drawer_my_order_ll, R.id.drawer_auth_state_ll, R.id.drawer_my_purse_ll, R.id.drawer_my_invite_ll,
            R.id.drawer_feedback_ll, R.id.drawer_contact, R.id.drawer_setting_ll, R.id.exit_tv, R.id.depart_ll,
            R.id.destination_ll, R.id.release_type_tv, R.id.go_goods_end_iv};

    private MainActivity target;
    /**
     * Slot i holds the view for CLICK_IDS[i], so unbind can clear exactly the listeners set here.
     */
    private final View[] clickViews = new View[CLICK_IDS.length];

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the layout or the view is not of the given class;
        // the quoted string names the field in that message.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.drawerLl = Utils.findRequiredViewAsType(source, R.id.drawer_ll, "field 'drawerLl'", LinearLayout.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.authStateTv = Utils.findRequiredViewAsType(source, R.id.auth_state_tv, "field 'authStateTv'", TextView.class);
        target.topViewLeftIv = Utils.findRequiredViewAsType(source, R.id.top_view_left_iv, "field 'topViewLeftIv'", ImageView.class);
        target.topViewRightIv = Utils.findRequiredViewAsType(source, R.id.top_view_right_iv, "field 'topViewRightIv'", ImageView.class);
        target.topViewFl = Utils.findRequiredViewAsType(source, R.id.top_view_fl, "field 'topViewFl'", FrameLayout.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
            // The debouncing listener ignores further clicks until the main thread has run once
            // after a click, so a double tap triggers onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            clickViews[i] = view;
        }
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is set to null.
        MainActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.drawerLl = null;
        target.avatarIv = null;
        target.phoneTv = null;
        target.authStateTv = null;
        target.topViewLeftIv = null;
        target.topViewRightIv = null;
        target.topViewFl = null;

        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
