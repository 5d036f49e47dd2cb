/*
 * Collects a driver's name, ID number, plate number, carrier-insurance number, a car type and
 * eight document photos, and submits them for review. Each photo is picked from the album,
 * previewed and uploaded straight away. Its returned url is stored in photoUrls at the same index
 * as its view, delete button, name and key. Car categories are fetched at start and fed to the
 * car-type dialog, whose picks are kept in carRequires. On submit, firstMissing finds the first
 * gap in form order; if there is none, everything is sent in one map, "driver_auth_submit" is
 * posted and the screen closes.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.CarRequireBean;
import com.qualanex.chetuotuo.driver.bean.CarTypeBean;
import com.qualanex.chetuotuo.driver.bean.UploadPicBean;
import com.qualanex.chetuotuo.driver.ui.fragment.CarTypeDialogFragment;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.EventPoster;
import com.qualanex.toolslibrary.library.picture.PictureHelper;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.CollectionUtils;
import com.qualanex.toolslibrary.utils.ImageLoader;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 司机认证
 */
public class DriverAuthActivity extends BaseActivity {

    LinearLayout driverAuthLl;
    EditText driverNameEt;
    EditText driverIdEt;
    ImageView licenseFrontIv;
    ImageView deleteFrontIv;
    ImageView licenseBackIv;
    ImageView deleteBackIv;
    ScrollView scrollView;
    ImageView drivingMainIv;
    ImageView deleteMainIv;
    ImageView drivingSubIv;
    ImageView deleteSubIv;
    EditText carNumEt;
    LinearLayout carTypeLl;
    TextView carTypeTv;
    EditText carrierInsuranceEt;
    ImageView carrierInsuranceIv;
    ImageView deleteCarrierIv;
    ImageView cargoInsuranceMainIv;
    ImageView deleteCargo1Iv;
    ImageView cargoInsuranceSubIv;
    ImageView deleteCargo2Iv;
    ImageView trafficInsuranceIv;
    ImageView deleteTrafficIv;

    /**
     * The document photos in form order: the name a toast gives each and the field it is sent as.
     * The first four come before the plate number, the rest after the insurance number.
     */
    private static final String[] PHOTO_NAMES = {"驾驶证正面", "驾驶证反面", "行驶证主页", "行驶证副页",
            "承运险保单", "货物险保单首页", "货物险保单副页", "交强险保单"};
    /**
     * These are the request keys, in the same order as PHOTO_NAMES and as photoViews and
     * deleteViews. Index i in every one of these arrays is the same document.
     */
    private static final String[] PHOTO_KEYS = {"license_front", "license_back", "driving_main", "driving_sub",
            "carrier_insurance_image", "cargo_insurance_main", "cargo_insurance_sub", "traffic_insurance_image"};

    /**
     * This holds the photo slots and their delete buttons, filled in initView in the PHOTO_KEYS
     * order. The click handler and the upload callbacks look a slot up by its index here.
     */
    private ImageView[] photoViews;
    private ImageView[] deleteViews;
    /**
     * The uploaded url of each photo; null until its upload succeeds or after its delete button.
     */
    private final String[] photoUrls = new String[PHOTO_KEYS.length];
    /**
     * This is the slot whose album pick is in progress. It is set on the photo click and read when
     * the album result comes back in onActivityResult.
     */
    private int pickingIndex;
    private PictureHelper pictureHelper;
    /**
     * This stays null until the auth-state request answers. The car-type dialog refuses to open
     * until then.
     */
    private List<CarTypeBean.CategoryBean> categories;
    /**
     * This holds the last selection from the car-type dialog, one entry per category. firstMissing
     * treats null as no car type chosen.
     */
    private List<CarRequireBean> carRequires;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_auth;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("司机认证");
        // These two array orders must match PHOTO_NAMES and PHOTO_KEYS. A swapped entry would
        // preview, upload or delete one document under another's key.
        photoViews = new ImageView[]{licenseFrontIv, licenseBackIv, drivingMainIv, drivingSubIv,
                carrierInsuranceIv, cargoInsuranceMainIv, cargoInsuranceSubIv, trafficInsuranceIv};
        deleteViews = new ImageView[]{deleteFrontIv, deleteBackIv, deleteMainIv, deleteSubIv,
                deleteCarrierIv, deleteCargo1Iv, deleteCargo2Iv, deleteTrafficIv};
        pictureHelper = new PictureHelper(this);
        // The categories are requested at once so they are likely ready before the user reaches
        // the car-type row.
        loadCarCategories();
    }

    /**
     * The car categories come with the auth state.
     */
    private void loadCarCategories() {
        // The request is tied to DESTROY, so leaving the screen before it answers drops the result
        // and categories stays null.
        DriverApi.getApiService().getAuthState()
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<CarTypeBean>>() {
                    @Override
                    public void onResult(BaseResultBean<CarTypeBean> bean) {
                        categories = bean.getData().getCategory();
                    }
                });
    }

    /**
     * One handler serves every clickable view. It first scans the eight photo slots, where a tap
     * on a photo opens the album and a tap on its delete button clears that slot, and then checks
     * the car-type row, the submit button and the upload tip.
     */
    public void onViewClicked(View v) {
        int id = v.getId();
        for (int i = 0; i < photoViews.length; i++) {
            if (id == photoViews[i].getId()) {
                pickingIndex = i;
                // Only one image is allowed per pick, because each slot holds a single document.
                pictureHelper.setMaxSelectNum(1);
                pictureHelper.openAlbum();
                return;
            }
            if (id == deleteViews[i].getId()) {
                photoUrls[i] = null;
                // Loading null with the placeholder resets the slot to its empty background.
                // Clearing photoUrls[i] makes firstMissing ask for this photo again.
                ImageLoader.load(photoViews[i], null, R.drawable.driver_auth_photo_bg);
                // The delete button is shown only while the slot has an uploaded url; the upload
                // callback makes it visible again.
                deleteViews[i].setVisibility(View.GONE);
                return;
            }
        }
        if (id == R.id.carTypeLl) {
            showCarTypeDialog();
        } else if (id == R.id.driverAuthTv) {
            submit();
        } else if (id == R.id.tv_upload_tip) {
            new AlertDialog.Builder(this)
                    .setMessage("请上传清晰的驾驶证正反面、行驶证主页和副页、承运险保单、货物险保单首页和副页、交强险保单的照片")
                    .setPositiveButton("知道了", null)
                    .show();
        }
    }

    private void showCarTypeDialog() {
        // Nothing to choose from until the auth state has loaded.
        if (categories == null) {
            return;
        }
        CarTypeDialogFragment dialog = new CarTypeDialogFragment();
        // The callback replaces any earlier selection as a whole. The row shows each category's
        // chosen value joined by single spaces, so picks with values A and B show as "A B".
        dialog.setData(list -> {
            carRequires = list;
            StringBuilder text = new StringBuilder();
            for (CarRequireBean require : list) {
                // The separator is added only once text is non-empty, so there is no leading
                // space.
                text.append(text.length() == 0 ? "" : " ").append(require.getForm_value());
            }
            carTypeTv.setText(text.toString());
        }, categories);
        dialog.show(getSupportFragmentManager(), "car_type");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results arrive here. The picked path is applied to pickingIndex, the slot tapped
        // last, so only one pick can be in flight at a time.
        pictureHelper.handleResult(requestCode, resultCode, data, new PictureHelper.OnPictureResultListener() {
            @Override
            public void onResult(List<String> result) {
                if (CollectionUtils.isNotEmpty(result)) {
                    // The local image is previewed before the upload finishes. If the upload
                    // fails, the slot's url is left as it was.
                    ImageLoader.load(photoViews[pickingIndex], result.get(0), R.drawable.driver_auth_photo_bg);
                    uploadPhoto(pickingIndex, result.get(0));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void uploadPhoto(final int index, String filePath) {
        // The dialog is kept in loadingDialog so both callbacks can dismiss it. Making it
        // non-cancelable stops the user from dismissing it mid-upload.
        loadingDialog = new LoadingDialog(this, "正在上传文件...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        File file = new File(filePath);
        RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes as a single multipart part named "file" and keeps its own file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageFile);
        DriverApi.getApiService().uploadFile(part)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UploadPicBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UploadPicBean> bean) {
                        loadingDialog.dismiss();
                        // The index was captured as a final parameter, so a later pick that
                        // changes pickingIndex cannot redirect where this upload's url is stored.
                        photoUrls[index] = bean.getData().getFullurl();
                        deleteViews[index].setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed before the base observer handles the error, so
                        // it never stays on screen after a failed upload.
                        loadingDialog.dismiss();
                        super.onError(e);
                    }
                });
    }

    /**
     * The toast for the first field left empty, in form order; null when all are filled.
     */
    private String firstMissing(String name, String idNo, String carNum, String insuranceNo) {
        if (TextUtils.isEmpty(name)) {
            return "请输入姓名";
        }
        if (TextUtils.isEmpty(idNo)) {
            return "请输入身份证号";
        }
        // The first four photos are checked here, before the plate number. The other four are
        // checked only after the insurance number, matching the order of the form.
        for (int i = 0; i < 4; i++) {
            if (TextUtils.isEmpty(photoUrls[i])) {
                return "请上传" + PHOTO_NAMES[i];
            }
        }
        if (TextUtils.isEmpty(carNum)) {
            return "请输入车牌号";
        }
        // The check is on carRequires, not on carTypeTv's text, so only a pick made through the
        // dialog counts.
        if (carRequires == null) {
            return "请选择车型";
        }
        if (TextUtils.isEmpty(insuranceNo)) {
            return "请输入承运险保单号";
        }
        // Only the first gap is reported. With name, ID and the first four photos done but an
        // empty plate, the toast asks for the plate even if later photos are also missing.
        for (int i = 4; i < PHOTO_NAMES.length; i++) {
            if (TextUtils.isEmpty(photoUrls[i])) {
                return "请上传" + PHOTO_NAMES[i];
            }
        }
        return null;
    }

    private void submit() {
        // Every text field is trimmed, so input made only of spaces counts as empty.
        String name = driverNameEt.getText().toString().trim();
        String idNo = driverIdEt.getText().toString().trim();
        String carNum = carNumEt.getText().toString().trim();
        String insuranceNo = carrierInsuranceEt.getText().toString().trim();
        String missing = firstMissing(name, idNo, carNum, insuranceNo);
        if (missing != null) {
            showToast(missing);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("id_card", idNo);
        params.put("car_number", carNum);
        params.put("carrier_insurance_no", insuranceNo);
        // All eight urls are non-empty here, because firstMissing has already checked every slot.
        for (int i = 0; i < PHOTO_KEYS.length; i++) {
            params.put(PHOTO_KEYS[i], photoUrls[i]);
        }
        // Each category is sent under its value, with the chosen item's id.
        for (CarRequireBean require : carRequires) {
            params.put(require.getKey(), require.getForm_key());
        }
        DriverApi.getApiService().submitDriverAuth(params)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        String msg = bean.getMsg();
                        // The server's message is shown when present; otherwise a fixed notice
                        // that the submission awaits review.
                        showToast(TextUtils.isEmpty(msg) ? "提交成功，请等待审核" : msg);
                        // The event is posted before finish so other screens can react to the new
                        // auth state.
                        EventPoster.post("driver_auth_submit");
                        finish();
                    }
                });
    }
}
