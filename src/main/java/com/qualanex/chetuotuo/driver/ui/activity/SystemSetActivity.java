/*
 * Drives the settings screen. On start it fetches driver info to draw the new-message reminder
 * icon and shows the app version. One click handler either toggles the reminder through a confirm
 * dialog and an edit-user-info request, starts a version check, or picks an activity class to open
 * with a single Intent. noticeEnabled is the shared state: loadNoticeSetting sets it from the
 * server, the dialog flips it, and the dialog text and icon are chosen from it. When the version
 * check reports an update, it opens UpdateActivity with an ApkUpdateBean.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.DriverInfoBean;
import com.qualanex.chetuotuo.driver.bean.VersionBean;
import com.qualanex.chetuotuo.driver.util.DriverSession;
import com.qualanex.chetuotuo.driver.ui.common.UpdateActivity;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.update.ApkUpdateBean;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.AppUtils;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */
public class SystemSetActivity extends BaseActivity {

    @BindView(R.id.setLl1)
    LinearLayout setLl1;
    @BindView(R.id.newMsgRemindIv)
    ImageView newMsgRemindIv;
    @BindView(R.id.setLl2)
    LinearLayout setLl2;
    @BindView(R.id.setLl3)
    LinearLayout setLl3;
    @BindView(R.id.setLl4)
    LinearLayout setLl4;
    @BindView(R.id.setLl5)
    LinearLayout setLl5;
    @BindView(R.id.versionTv)
    TextView versionTv;
    /**
     * Holds this activity; it is used as the dialog context and for Intent.setClass.
     */
    private Context context;
    /**
     * Starts false. It changes only when the server sends is_notice 1 or 2, or when the user
     * confirms the dialog.
     */
    private boolean noticeEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        setTopTitle("设置");
        // The request is asynchronous, so the icon keeps its layout default until the response
        // arrives.
        loadNoticeSetting();
        //设置版本
        versionTv.setText("V" + AppUtils.getVersionName());
    }

    /**
     * The cases that set klass share the single startActivity at the end. The other cases do their
     * work inline and leave through the null check.
     */
    @OnClick({R.id.newMsgRemindIv, R.id.setLl1, R.id.setLl2, R.id.setLl3, R.id.setLl4, R.id.setLl5
            , R.id.setLl6, R.id.setLl7})
    public void onViewClicked(View view) {
        // The Intent is created before the switch so that cases can add extras before the target
        // class is set.
        Intent intent = new Intent();
        Class klass = null;
        switch (view.getId()) {
            case R.id.newMsgRemindIv://新消息提醒
                // The dialog text reflects the current state. The flag is flipped only in
                // onConfirm, so dismissing the dialog without confirming changes nothing.
                new ConfirmDialog(context, noticeEnabled ? "是否关闭新消息提醒？" : "是否打开新消息提醒？") {
                    @Override
                    public void onConfirm() {
                        noticeEnabled = !noticeEnabled;
                        // Sends "1" when the flag is now true and "-1" when it is false. The icon
                        // is redrawn only in the request's success callback.
                        updateNotice(noticeEnabled ? "1" : "-1");
                        super.onConfirm();
                    }
                }.show();
                break;
            case R.id.setLl2://修改密码
                klass = PasswordSetActivity.class;
                break;
            case R.id.setLl3://设置安全密码
                klass = CheckSafePsdActivity.class;
                break;
            case R.id.setLl4://用户协议
                // When isClickAllowed returns false, klass stays null and nothing opens.
                if (DriverSession.isClickAllowed()) {
                    klass = RichTextActivity.class;
                    // RichTextActivity receives the title and query_key extras set here.
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("query_key", "user_agreement");
                }
                break;
            case R.id.setLl5://隐私政策
                if (DriverSession.isClickAllowed()) {
                    klass = RichTextActivity.class;
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("query_key", "privacy_agreement");
                }
                break;
            case R.id.setLl6://检查更新
                checkVersion();
                break;

            case R.id.setLl7://关于我们
                klass = AboutUsActivity.class;
                break;
            default:
                break;

        }
        // klass is null for the inline cases, for a gated-out click, and for any id without a
        // case.
        if (klass == null) {
            return;
        }
        intent.setClass(context, klass);
        startActivity(intent);
    }

    /**
     * 加载推送消息设置
     */
    private void loadNoticeSetting() {
        // The chain is bound to DESTROY, so the callback does not touch views after the activity
        // is destroyed.
        DriverApi
                .getApiService()
                .getDriverInfo()
                .compose(DriverApi.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<DriverInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<DriverInfoBean> bean) {
                        if (1 == bean.getCode()) {
                            int isNotice = bean.getData().getIs_notice();
                            // An is_notice of 1 sets the flag and 2 clears it. Any other value
                            // keeps the current flag, and the icon is still drawn from it.
                            if (1 == isNotice) {
                                noticeEnabled = true;
                            } else if (2 == isNotice) {
                                noticeEnabled = false;
                            }
                            //设置图标
                            newMsgRemindIv.setImageResource(noticeEnabled ? R.mipmap.tb_open : R.mipmap.tb_close);
                        }
                    }
                });

    }

    /**
     * 新消息提醒设置
     */
    private void updateNotice(String openClose) {
        // Uses the same form shape as the password request, but with pay_password empty and
        // is_notice carrying the new value.
        Map<String, String> map = new HashMap<>();
        map.put("avatar", "");
        map.put("username", "");
        map.put("nickname", "");
        map.put("pay_password", "");
        map.put("bio", "");
        map.put("is_notice", openClose);
        DriverApi
                .getApiService()
                .editUserInfo(map)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // On code 1, the icon is drawn from the flag that onConfirm already
                        // flipped. Other codes leave the flag flipped and the icon unchanged.
                        if (1 == bean.getCode()) {
                            String msg = bean.getMsg();
                            showToast(TextUtils.isEmpty(msg) ? "设置成功" : msg);
                            //设置图标
                            newMsgRemindIv.setImageResource(noticeEnabled ? R.mipmap.tb_open : R.mipmap.tb_close);
                        }
                    }
                });
    }

    //检查版本更新
    private void checkVersion() {
        // Sends the current version code together with two fixed "1" arguments.
        DriverApi.getApiService()
                .getLatestVersion(AppUtils.getVersionCode(), "1", "1")
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(DriverApi.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean<VersionBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VersionBean> bean) {
                        // Null data ends the check with no message.
                        if (bean.getData() == null) {
                            return;
                        }
                        VersionBean.VersiondataBean data = bean.getData().getVersiondata();
                        // An is_have of 0 only shows a toast. Any other value builds the update
                        // bean and opens UpdateActivity.
                        if (data.getIs_have() == 0) {
                            showToast("已经是最新版本");
                        } else {
                            ApkUpdateBean apkUpdate = new ApkUpdateBean();
                            apkUpdate.setDownloadUrl(data.getDownloadurl());
                            // force is true only when enforce equals 1.
                            apkUpdate.setForce(data.getEnforce().intValue() == 1);
                            apkUpdate.setUpdateText(data.getUpgradetext());
                            apkUpdate.setNewVersion(data.getNewversion());
                            Intent intent = new Intent(SystemSetActivity.this, UpdateActivity.class);
                            // Passing the bean as an Intent extra requires ApkUpdateBean to be
                            // Parcelable or Serializable.
                            intent.putExtra("apkUpdate", apkUpdate);
                            startActivity(intent);
                        }
                    }
                });
    }

}
