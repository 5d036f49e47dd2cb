/*
 * Shows the driver's avatar, nickname and phone from a DriverInfoBean passed in the launching
 * intent, and lets the driver change them. Clicking the avatar switches from the profile panel
 * (step 1) to an avatar editor (step 2). In the editor, choosing a source in the picker dialog
 * requests storage and camera permissions, and openGallery then starts the camera or the album.
 * onActivityResult shows the picked image and uploads it at once, keeping the returned URL in
 * avatarUrl. The save button sends that URL through updateUserInfo, which returns to step 1 and
 * posts an update event, while nickname and phone edits come back from their own screens with
 * result code 400.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qualanex.chetuotuo.driver.App;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.DriverInfoBean;
import com.qualanex.chetuotuo.driver.bean.UploadPicBean;
import com.qualanex.chetuotuo.driver.ui.activity.callback.OnSourceSelectListener;
import com.qualanex.chetuotuo.driver.ui.fragment.AvatarPickerDialog;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.EventPoster;
import com.qualanex.toolslibrary.library.picture.PictureHelper;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.CollectionUtils;
import com.qualanex.toolslibrary.utils.FileUtils;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.qualanex.chetuotuo.driver.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class UserInfoActivity extends BaseActivity {


    /**
     * The bound fields are package-visible because UserInfoActivity_ViewBinding assigns them
     * directly, so making them private would break binding.
     */
    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.originLl)
    LinearLayout originLl;
    @BindView(R.id.updateAvatarIv)
    ImageView updateAvatarIv;
    @BindView(R.id.updateAvatarTv)
    TextView updateAvatarTv;
    @BindView(R.id.saveAvatarTv)
    TextView saveAvatarTv;
    @BindView(R.id.updateAvatarLl)
    LinearLayout updateAvatarLl;


    /**
     * Set to this in initView and used for the loading dialog, Glide and explicit intents, so it
     * is null until initView has run.
     */
    private Context context = null;
    /**
     * Read from the "driver_info_bean" extra and may stay null, which the phone-row click handles.
     */
    private DriverInfoBean driverInfo = null;
    /**
     * Created lazily and shared, so onActivityResult reads the camera file from the same instance
     * that opened the camera.
     */
    private PictureHelper pictureHelper = null;
    private AvatarPickerDialog avatarDialog = null;
    //来源选择的监听
    private OnSourceSelectListener sourceListener = null;
    /**
     * Set from pictureHelper's camera file after a capture, which is shown and then uploaded.
     */
    private File avatarFile = null;
    /**
     * The full URL from the last upload response; the save button refuses to send while it is null
     * or empty.
     */
    private String avatarUrl = null;
    /**
     * 1 opens the camera and 2 opens the album in openGallery, and any other value does nothing;
     * it is set by sourceListener just before the permission request.
     */
    private int pickSource = 0;
    /**
     * 1 means the profile panel is showing and 2 means the avatar editor is showing; the back
     * button and a successful avatar save both return it to 1.
     */
    private int step = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * A null or empty nickname or mobile becomes empty text, and the avatar falls back to the
     * default image through ImageLoader.
     */
    private void fillUserInfo(DriverInfoBean info) {
        String avatar = info.getAvatar();
        ImageLoader.load(avatarIv, avatar, R.mipmap.default_avatar);
        String nickname = info.getNickname();
        nameTv.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
        String mobile = info.getMobile();
        phoneTv.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
    }


    /**
     * Every call sends all five keys: missing values become empty strings, and the unused fields
     * are always sent empty. For example, a nickname edit calls this with avatar "" and nickName
     * "Li", so the request carries avatar "" and username "Li".
     */
    private void updateUserInfo(String avatar, String nickName) {
        Map<String, String> param = new HashMap<>();
        param.put("avatar", TextUtils.isEmpty(avatar) ? "" : avatar);
        param.put("username", TextUtils.isEmpty(nickName) ? "" : nickName);
        param.put("nickname", "");
        param.put("pay_password", "");
        param.put("bio", "");
        DriverApi.getApiService().editUserInfo(param)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // Only code 1 is handled here, and any other code leaves the screen
                        // unchanged.
                        if (1 == bean.getCode()) {
                            String msg = bean.getMsg();
                            showToast(TextUtils.isEmpty(msg) ? "设置成功" : msg);
                            // An empty avatar marks a nickname-only update, so the panels stay as
                            // they are and no event is posted.
                            if (!TextUtils.isEmpty(avatar)) {
                                step = 1;
                                originLl.setVisibility(View.VISIBLE);
                                updateAvatarLl.setVisibility(View.GONE);
                                saveAvatarTv.setVisibility(View.GONE);
                                // Posts "update_user_info" through EventPoster so that subscribers
                                // elsewhere can reload the driver's data.
                                EventPoster.post("update_user_info");
                            }
                        }
                    }
                });
    }

    /**
     * Sends the file as one multipart part named "file" under its own file name, then dismisses
     * the loading dialog on both result and error so the non-cancelable dialog cannot stay open.
     */
    private void uploadAvatar(String filePath) {
        // A dialog that is already showing is reused, so uploads started back to back do not stack
        // dialogs.
        if (null == loadingDialog || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(context, "正在上传文件...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        File file = new File(filePath);
        RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                imageFile);
        DriverApi.getApiService().uploadFile(part)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UploadPicBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UploadPicBean> bean) {
                        if (null != loadingDialog && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        UploadPicBean uploadPicBean = bean.getData();
                        avatarUrl = uploadPicBean.getFullurl();
                        if (bean.getCode() == 1) {
                            showToast("上传成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed before the base observer's own error handling
                        // runs.
                        if (null != loadingDialog && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        super.onError(e);
                    }
                });
    }

    /**
     * EasyPermissions calls this again once every permission asked for under request code 1001 is
     * granted, and 1001 is the code sourceListener passes to requestPermission.
     */
    @AfterPermissionGranted(1001)
    private void openGallery() {
        if (pickSource == 1) {
            // The image directory is created first so that the camera has a place to write its
            // file.
            FileUtils.createDir(App.getInstance().getImagePath());
            if (null == pictureHelper) pictureHelper = new PictureHelper(this);
            pictureHelper.openCamera();
        } else if (pickSource == 2) {
            // The album allows one picture with cropping, shows no camera tile and applies no
            // compression.
            PictureHelper helper = getPictureHelper();
            helper.setMaxSelectNum(1);
            helper.setEnableCrop(true);
            helper.setShowCamera(false);
            helper.setCompress(false);
            helper.openAlbum();
        }
    }

    private PictureHelper getPictureHelper() {
        if (null == pictureHelper) pictureHelper = new PictureHelper(this);
        return pictureHelper;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is -1, so the 400 that the edit screens return skips this branch and reaches
        // the 101 and 102 checks below.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureHelper.REQUEST_CAMERA) {
                // Relies on pictureHelper being the instance that openGallery created for
                // openCamera.
                avatarFile = pictureHelper.getCameraFile();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(avatarFile);
                    // The decoded bitmap feeds both the header avatar and the editor preview,
                    // circle-cropped with the same placeholder; the file is then uploaded.
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    // One set of options serves both ImageViews: a circular placeholder, the same
                    // image on error, and a circle crop.
                    RequestOptions options = RequestOptions.placeholderOf(R.drawable.default_image_circle);
                    options.error(R.drawable.default_image_circle);
                    options.circleCrop();
                    Glide.with(context)
                            .load(bitmap)
                            .apply(options)
                            .into(avatarIv);
                    Glide.with(context)
                            .load(bitmap)
                            .apply(options)
                            .into(updateAvatarIv);
                    // The upload starts only after the bitmap was decoded without throwing; an
                    // exception skips it and is only printed.
                    uploadAvatar(avatarFile.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed whether or not decoding succeeded, and a close failure
                    // is only printed.
                    try {
                        if (fis != null)
                            fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Requests other than the camera go to the helper, which reports the chosen paths
                // through onResult.
                getPictureHelper().handleResult(requestCode, resultCode, data, new PictureHelper.OnPictureResultListener() {
                    @Override
                    public void onResult(List<String> result) {
                        if (CollectionUtils.isNotEmpty(result)) {
                            // Only the first path is used, matching the single selection set in
                            // openGallery.
                            String path = result.get(0);
                            //设置头像
                            ImageLoader.load(avatarIv, path, R.drawable.default_image_circle);
                            ImageLoader.load(updateAvatarIv, path, R.drawable.default_image_circle);
                            //上传头像
                            uploadAvatar(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } else if (requestCode == 101) {
            // 400 is the result code these edit screens return for a changed value.
            if (resultCode == 400) {
                String nickName = data.getStringExtra("nick_name");
                if (!TextUtils.isEmpty(nickName)) {
                    nameTv.setText(nickName);
                    // The new nickname is shown and sent straight away, with an empty avatar so
                    // the panels are not switched.
                    updateUserInfo("", nickName);
                }
            }
        } else if (requestCode == 102)
            if (resultCode == 400) {
                String phone = data.getStringExtra("phone");
                if (!TextUtils.isEmpty(phone)) {
                    // The phone number is only shown here; it is not sent through updateUserInfo.
                    phoneTv.setText(phone);
                }
            }

    }

    @Override
    protected void initView() {
        // Views are bound before anything else so that later steps can use the bound fields.
        ButterKnife.bind(this);
        context = this;
        setTopTitle("个人信息");
        if (null != backIv) {
            backIv.setOnClickListener(v -> {
                // From the editor, back returns to the profile panel without saving, and only from
                // the profile panel does it close the screen.
                if (step == 1) {
                    finish();
                } else if (step == 2) {
                    step = 1;
                    originLl.setVisibility(View.VISIBLE);
                    updateAvatarLl.setVisibility(View.GONE);
                    saveAvatarTv.setVisibility(View.GONE);
                }
            });
        }
        // Kept in a field and handed to the picker dialog each time the dialog is shown.
        sourceListener = new OnSourceSelectListener() {
            @Override
            public void onSourceSelect(int source) {
                pickSource = source;
                requestPermission(1001, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }
        };
        // If the extra is missing, the views keep their layout defaults and the phone screen
        // receives a null phone.
        driverInfo = getIntent().getParcelableExtra("driver_info_bean");
        if (null != driverInfo) {
            fillUserInfo(driverInfo);
        }
    }


    @OnClick({R.id.avatarIv, R.id.userNameLl, R.id.userPhoneLl, R.id.updateAvatarTv, R.id.saveAvatarTv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Class target = null;
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.avatarIv:
                // Entering the editor does not clear avatarUrl, so a URL from an earlier upload
                // can still be saved.
                step = 2;
                originLl.setVisibility(View.GONE);
                updateAvatarLl.setVisibility(View.VISIBLE);
                saveAvatarTv.setVisibility(View.VISIBLE);
                break;
            case R.id.userNameLl:
                target = ModifyNickNameActivity.class;
                requestCode = 101;
                break;
            case R.id.userPhoneLl:
                // Null without the driver info extra; the phone screen then shows none.
                String mobile = null == driverInfo ? null : driverInfo.getMobile();
                target = ModifyPhoneActivity.class;
                intent.putExtra("current_phone", mobile);
                requestCode = 102;
                break;
            case R.id.updateAvatarTv:
                // One dialog instance is reused, and its style and listener are applied again
                // before every show.
                if (avatarDialog == null)
                    avatarDialog = new AvatarPickerDialog();
                avatarDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialogStyle);
                avatarDialog.setOnSourceSelectListener(sourceListener);
                avatarDialog.show(getSupportFragmentManager(), "");
                overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_exit);
                break;
            case R.id.saveAvatarTv:
                // Saving needs a finished upload of a camera or album picture.
                if (TextUtils.isEmpty(avatarUrl)) {
                    showToast("未获取头像");
                    return;
                }
                updateUserInfo(avatarUrl, "");
                break;
        }
        // Only the nickname and phone cases set a target, so the other clicks launch nothing.
        if (null != target) {
            intent.setClass(context, target);
            if (requestCode != 0) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        }

    }
}
