/*
 * Exercises the driver's profile and settings screens end to end against the test backend. Screens
 * are built with Robolectric. Activity results are handed from one screen back to the one that
 * asked for them with receiveResult, so each flow runs in the order a user would see it. Each test
 * types into fields and clicks through the click helper, which idles the main looper after every
 * tap. It then checks the toasts, the result codes and extras, and the fields of the signed-in
 * driver or the backend state. The result code 400 is what every edit screen here returns on
 * success.
 */
package com.qualanex.chetuotuo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.DriverInfoBean;
import com.qualanex.chetuotuo.driver.ui.activity.CheckSafePsdActivity;
import com.qualanex.chetuotuo.driver.ui.activity.ContactServiceActivity;
import com.qualanex.chetuotuo.driver.ui.activity.ModifyNickNameActivity;
import com.qualanex.chetuotuo.driver.ui.activity.ModifyPhoneActivity;
import com.qualanex.chetuotuo.driver.ui.activity.PasswordSetActivity;
import com.qualanex.chetuotuo.driver.ui.activity.SetSafePsdActivity;
import com.qualanex.chetuotuo.driver.ui.activity.SystemSetActivity;
import com.qualanex.chetuotuo.driver.ui.activity.UserInfoActivity;
import com.qualanex.chetuotuo.driver.ui.common.UpdateActivity;
import com.qualanex.toolslibrary.library.picture.PictureHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.BackendState;

public class ProfileTest extends ServerTest {

    /**
     * Refreshed by signInDriver before each test; the assertions read its password, mobile, pay
     * password, notice flag and avatar after the server has changed them.
     */
    private BackendState.Driver driver;

    @Before
    public void signInDriver() {
        driver = signIn("13800000001", "secret1");
    }

    /**
     * setup() runs create, start and resume, so the returned activity is visible and its views can
     * be found.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Clicks, then lets ButterKnife's click debouncing reset. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the posted tasks after the click, including the reset that lets the next
        // click through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private UserInfoActivity startUserInfo() {
        // The driver info is fetched synchronously with blockingFirst and passed in the intent
        // extra, in the same way the profile receives it when opened normally.
        DriverInfoBean info = DriverApi.getApiService().getDriverInfo().blockingFirst().getData();
        Intent intent = new Intent(App.appContext, UserInfoActivity.class).putExtra("driver_info_bean", info);
        return start(UserInfoActivity.class, intent);
    }

    @Test
    public void nicknameChangeIsSavedAndShown() {
        UserInfoActivity userInfo = startUserInfo();
        click(userInfo, R.id.userNameLl);
        // The nickname screen is opened for a result, so its intent is taken from the pending
        // start and used to build that screen.
        Intent request = shadowOf(userInfo).getNextStartedActivityForResult().intent;

        ModifyNickNameActivity modify = start(ModifyNickNameActivity.class, request);
        // Confirming with an empty field only shows a toast and does not finish.
        click(modify, R.id.confirm);
        waitForToast("请输入昵称");
        // The input has spaces around it; the expected name below shows they are trimmed before it
        // is saved and shown.
        type(modify, R.id.input_name_et, " 老王 ");
        click(modify, R.id.confirm);
        ShadowActivity shadowModify = shadowOf(modify);
        assertEquals(400, shadowModify.getResultCode());

        // Feeds the nickname screen's result back to the profile by hand, as Robolectric does not
        // route results between activities by itself.
        shadowOf(userInfo).receiveResult(request, 400, shadowModify.getResultIntent());
        assertEquals("老王", text(userInfo, R.id.nameTv));
        // The server save runs asynchronously, so the stored nickname is polled rather than read
        // at once.
        waitFor(() -> "老王".equals(state().driverByMobile("13800000001").nickname));
    }

    /** Opens the avatar source dialog, taps the source with id sourceId and returns the request. */
    private static Intent pickSource(UserInfoActivity userInfo, int sourceId) {
        // The source dialog opens on the next pass of the main looper, which settle lets run
        // before the fragment is looked up.
        click(userInfo, R.id.updateAvatarTv);
        settle();
        DialogFragment picker = (DialogFragment) userInfo.getSupportFragmentManager().findFragmentByTag("");
        picker.getDialog().findViewById(sourceId).performClick();
        return shadowOf(userInfo).getNextStartedActivityForResult().intent;
    }

    /** Saves the avatar and checks that the driver's avatar is the latest upload, of size bytes. */
    private void saveLatestUpload(UserInfoActivity userInfo, int size) {
        // Takes the last key of state().uploads as the newest upload, which holds only while that
        // map keeps insertion order.
        String url = new ArrayList<>(state().uploads.keySet()).get(state().uploads.size() - 1);
        assertEquals(size, state().uploads.get(url).length);
        click(userInfo, R.id.saveAvatarTv);
        // The avatar row hides once the save request has succeeded, so that is the signal the
        // server has stored the new avatar.
        waitFor(() -> userInfo.findViewById(R.id.updateAvatarLl).getVisibility() == View.GONE);
        // The stored avatar may carry a prefix before the upload's key, so only its ending is
        // compared.
        assertTrue(driver.avatar.endsWith(url));
    }

    @Test
    public void avatarFromAlbumOrCameraIsUploadedAndSaved() throws Exception {
        // The album and camera pickers need these permissions; without them the picker intents
        // would not start.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity userInfo = startUserInfo();
        // Tapping the avatar before any picture exists and then saving only produces the toast
        // checked below.
        click(userInfo, R.id.avatarIv);
        click(userInfo, R.id.saveAvatarTv);
        waitForToast("未获取头像");

        // An empty picture is refused by the server; the upload's loading dialog closes again.
        Intent pick = pickSource(userInfo, R.id.album_tv);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File empty = File.createTempFile("empty", ".jpg");
        // The picked file has zero bytes, so the upload request is sent and refused by the server.
        shadowOf(userInfo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        waitForToast("未上传文件");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        pick = pickSource(userInfo, R.id.album_tv);
        File picked = File.createTempFile("avatar", ".jpg");
        // Four bytes make this upload distinguishable from the three-byte camera upload later in
        // the test.
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(userInfo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForToast("上传成功");
        saveLatestUpload(userInfo, 4);

        click(userInfo, R.id.avatarIv);
        Intent capture = pickSource(userInfo, R.id.camera_tv);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera result carries no data, so the image is read from the helper's camera file;
        // the test writes three bytes there before delivering the result.
        PictureHelper camera = ReflectionHelpers.getField(userInfo, "pictureHelper");
        Files.write(camera.getCameraFile().toPath(), new byte[]{5, 6, 7});
        shadowOf(userInfo).receiveResult(capture, Activity.RESULT_OK, null);
        waitForToast("上传成功");
        saveLatestUpload(userInfo, 3);
    }

    @Test
    public void phoneChangesWithCodeFromOutbox() {
        // Opened without the driver info, the profile still leads to the phone screen.
        UserInfoActivity userInfo = start(UserInfoActivity.class, new Intent());
        click(userInfo, R.id.userPhoneLl);
        Intent request = shadowOf(userInfo).getNextStartedActivityForResult().intent;
        assertEquals(ModifyPhoneActivity.class.getName(), request.getComponent().getClassName());
        ModifyPhoneActivity activity = start(ModifyPhoneActivity.class, request);
        // Moves to the new-number step; confirming it with the field empty only shows a toast.
        click(activity, R.id.next_view);
        click(activity, R.id.confirm_view);
        waitForToast("新输入新手机号");
        type(activity, R.id.input_phone_et, "13900000002");
        click(activity, R.id.confirm_view);
        // Confirming a number requests a code; waiting until the backend has recorded one keeps
        // the code read below from being null.
        waitFor(() -> state().lastCode("13900000002") != null);
        click(activity, R.id.verify_view);
        waitForToast("请输入验证码");

        type(activity, R.id.input_code_et, state().lastCode("13900000002"));
        click(activity, R.id.verify_view);
        // The activity finishes only after the server accepts the code, and the driver's mobile is
        // already changed by then.
        waitFor(activity::isFinishing);
        assertEquals("13900000002", driver.mobile);
        assertEquals(400, shadowOf(activity).getResultCode());
        assertEquals("13900000002", shadowOf(activity).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void passwordChangesOnlyWithRightOldPassword() {
        PasswordSetActivity activity = start(PasswordSetActivity.class, new Intent());
        // The checks run in a fixed order: old password empty, new password empty, then new equal
        // to old. Each case stops at its own toast.
        click(activity, R.id.psd_submit_tv);
        waitForToast("请输入旧密码");
        type(activity, R.id.old_psd_et, "secret1");
        click(activity, R.id.psd_submit_tv);
        waitForToast("请输入新密码");
        type(activity, R.id.new_psd_et, "secret1");
        click(activity, R.id.psd_submit_tv);
        waitForToast("两次输入的密码不能一致");

        // A wrong old password is refused by the server, and the stored password stays as it was.
        type(activity, R.id.old_psd_et, "wrong1");
        type(activity, R.id.new_psd_et, "secret2");
        click(activity, R.id.psd_submit_tv);
        waitForToast("旧密码不正确");
        assertEquals("secret1", driver.password);

        // The new field still holds secret2, so only the old one needs to be typed again.
        type(activity, R.id.old_psd_et, "secret1");
        click(activity, R.id.psd_submit_tv);
        waitFor(activity::isFinishing);
        assertEquals("secret2", driver.password);
    }

    @Test
    public void payPasswordIsSetThenChecked() {
        SetSafePsdActivity set = start(SetSafePsdActivity.class, new Intent());
        type(set, R.id.firstPwdEt, "123456");
        // A mismatched second entry shows a toast as soon as it is typed, without any click.
        type(set, R.id.secondPwdEt, "123450");
        waitForToast("两次密码不一致");
        click(set, R.id.saveTv);
        // Saving after the mismatch does not set anything and asks again for the confirmation.
        waitForToast("请再次填写以确认");
        // A confirmation is void once the user goes back and enters another first password.
        type(set, R.id.secondPwdEt, "123456");
        set.onBackPressed();
        type(set, R.id.firstPwdEt, "654321");
        // Clears the toasts shown so far, so the wait below can only pass on a toast shown after
        // this save.
        ShadowToast.reset();
        click(set, R.id.saveTv);
        waitForToast("请再次填写以确认");
        // The pay password stays empty until a matching confirmation is saved.
        assertEquals("", driver.payPassword);

        type(set, R.id.secondPwdEt, "654321");
        click(set, R.id.saveTv);
        waitFor(set::isFinishing);
        assertEquals(400, shadowOf(set).getResultCode());
        assertEquals("654321", driver.payPassword);

        CheckSafePsdActivity check = start(CheckSafePsdActivity.class, new Intent());
        assertFalse(text(check, R.id.tipTv).isEmpty());
        // The check screen reacts to the field contents: five digits leave it open and a sixth
        // finishes it at once with the entered code.
        type(check, R.id.pwd_edit_text, "65432");
        assertFalse(check.isFinishing());
        type(check, R.id.pwd_edit_text, "654321");
        assertTrue(check.isFinishing());
        assertEquals(400, shadowOf(check).getResultCode());
        assertEquals("654321", shadowOf(check).getResultIntent().getStringExtra("second_psd"));
        // The forgotten-password link leads back to the setting screen.
        click(check, R.id.forgetPayPsdTv);
        assertEquals(SetSafePsdActivity.class.getName(),
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticeSwitchFlipsOnServer() {
        SystemSetActivity activity = start(SystemSetActivity.class, new Intent());
        // Lets the screen's initial load finish before the switch is tapped.
        settle();
        click(activity, R.id.newMsgRemindIv);
        ShadowDialog.getLatestDialog().findViewById(R.id.tl_confirm_ok_tv).performClick();
        // Each confirmed tap flips the notice flag on the server, so two taps bring it back to 1.
        waitFor(() -> driver.isNotice != 1);

        click(activity, R.id.newMsgRemindIv);
        ShadowDialog.getLatestDialog().findViewById(R.id.tl_confirm_ok_tv).performClick();
        waitFor(() -> driver.isNotice == 1);
    }

    @Test
    public void updateCheckShowsBothAnswers() {
        SystemSetActivity activity = start(SystemSetActivity.class, new Intent());
        // With the backend's default version data the check reports no update.
        click(activity, R.id.setLl6);
        waitForToast("已经是最新版本");

        // A version code of 999 makes the server report a newer release, so the client opens the
        // update screen instead of showing a toast.
        state().versionCode = 999;
        state().newVersion = "2.0.0";
        state().upgradeText = "修复问题";
        state().downloadUrl = "http://127.0.0.1:18080/driver.apk";
        click(activity, R.id.setLl6);
        // The update screen starts only after the check answers, so the test polls for a pending
        // start first.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());

        UpdateActivity update = start(UpdateActivity.class, intent);
        assertTrue(text(update, R.id.update_version_tv).contains("2.0.0"));
        assertEquals("修复问题", text(update, R.id.update_text_tv));
        // The close control is visible here, so this release lets the user dismiss the update.
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_close_tv).getVisibility());
        // Downloading opens the server's URL with ACTION_VIEW.
        click(update, R.id.update_download_tv);
        Intent download = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(state().downloadUrl, download.getDataString());
    }

    @Test
    public void contactScreenShowsServerPhone() {
        // Without a server phone the placeholder shows and the row dials nothing.
        state().serviceTel = "";
        ContactServiceActivity none = start(ContactServiceActivity.class, new Intent());
        waitFor(() -> "暂无电话".equals(text(none, R.id.phoneTv)));
        click(none, R.id.phoneLl);
        waitForToast("暂无电话号码");
        assertNull(shadowOf(none).getNextStartedActivity());

        state().serviceTel = "400-123-4567";
        ContactServiceActivity activity = start(ContactServiceActivity.class, new Intent());
        waitFor(() -> "400-123-4567".equals(text(activity, R.id.phoneTv)));
        click(activity, R.id.phoneLl);
        // With a number set, tapping the row opens the dialler with a tel: URI and does not place
        // the call.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-123-4567", dial.getDataString());
    }
}
