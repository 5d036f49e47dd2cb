/*
 * Shows the app's about screen with the installed version read at runtime.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.widget.TextView;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.AppUtils;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        setTopTitle("关于我们");
        TextView versionTv = findViewById(R.id.version_tv);
        // The version name gets a "V" prefix, so a version name of 1.2.0 shows as V1.2.0.
        versionTv.setText("V" + AppUtils.getVersionName());
    }
}
