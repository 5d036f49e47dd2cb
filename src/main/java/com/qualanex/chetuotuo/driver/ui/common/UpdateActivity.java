/*
 * Shows the new version and its notes from the "apkUpdate" extra, with a download button and, for
 * optional updates only, a close button.
 */
package com.qualanex.chetuotuo.driver.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.update.ApkUpdateBean;

/**
 * Offers the new version in the "apkUpdate" extra for download. A forced update has no close
 * button and ignores back.
 */
public class UpdateActivity extends BaseActivity {

    private ApkUpdateBean apkUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void initView() {
        // onBackPressed reads apkUpdate too, so it has to be set here before anything else can use
        // it.
        apkUpdate = (ApkUpdateBean) getIntent().getSerializableExtra("apkUpdate");
        TextView versionTv = findViewById(R.id.update_version_tv);
        TextView textTv = findViewById(R.id.update_text_tv);
        versionTv.setText("发现新版本 V" + apkUpdate.getNewVersion());
        textTv.setText(apkUpdate.getUpdateText());
        findViewById(R.id.update_download_tv).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUpdate.getDownloadUrl()))));
        View closeTv = findViewById(R.id.update_close_tv);
        // A forced update hides the close button, and back is ignored below, so the user can only
        // download.
        closeTv.setVisibility(apkUpdate.isForce() ? View.GONE : View.VISIBLE);
        closeTv.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when the update is optional.
        if (!apkUpdate.isForce()) {
            super.onBackPressed();
        }
    }
}
