/*
 * Robolectric tests for three screens that never reach the server. Each test builds an activity,
 * taps views and then checks the views, the next started intent, the latest toast or the
 * activity's result. The click helper idles the main looper after each tap, so work the tap posted
 * runs before the assertions.
 */
package com.qualanex.chetuotuo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.qualanex.chetuotuo.driver.ui.activity.ModifyNickNameActivity;
import com.qualanex.chetuotuo.driver.ui.activity.PayActivity;
import com.qualanex.chetuotuo.driver.ui.activity.RechargeActivity;
import com.qualanex.chetuotuo.driver.ui.activity.SystemMsgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The screens that need no server: system messages, recharge and pay, nickname editing. */
public class BasicScreensTest extends ServerTest {

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void systemMessagesOpenWithTheirLayout() {
        SystemMsgActivity activity = Robolectric.setupActivity(SystemMsgActivity.class);
        assertNotNull(activity.findViewById(R.id.tl_content_fl));
        // A child count above zero shows that content was put into the frame, not only that the
        // frame exists.
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.tl_content_fl)).getChildCount() > 0);
    }

    @Test
    public void rechargeOpensPayWhereTheRowsPickOneMethod() {
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        assertEquals("充值", ((TextView) recharge.findViewById(R.id.tl_title_tv)).getText().toString());
        click(recharge, R.id.commit_tv);
        // Robolectric records started activities instead of launching them, so PayActivity is
        // built from the recorded intent to keep its extras.
        Intent started = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started).setup().get();
        CheckBox zhi = pay.findViewById(R.id.zhi_cb);
        CheckBox wx = pay.findViewById(R.id.wx_cb);
        // Tapping each row in turn checks that the two CheckBoxes work as one choice: checking one
        // unchecks the other.
        click(pay, R.id.wx_view);
        assertTrue(wx.isChecked());
        assertFalse(zhi.isChecked());
        click(pay, R.id.zhi_view);
        assertTrue(zhi.isChecked());
        assertFalse(wx.isChecked());
    }

    @Test
    public void nicknameNeedsANameAndReturnsIt() {
        ModifyNickNameActivity activity = Robolectric.setupActivity(ModifyNickNameActivity.class);
        // With the field empty, confirm has to toast and keep the screen open.
        click(activity, R.id.confirm);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.input_name_et)).setText(" 老王 ");
        click(activity, R.id.confirm);
        assertTrue(activity.isFinishing());
        // The typed name has spaces on both sides, so the extra reading 老王 shows it comes back
        // trimmed; 400 is the result code the screen is expected to set.
        assertEquals(400, shadowOf(activity).getResultCode());
        assertEquals("老王", shadowOf(activity).getResultIntent().getStringExtra("nick_name"));
    }
}
