/*
 * Lets the user edit a nickname. The confirm button returns the trimmed text to the caller as the
 * "nick_name" extra with result code 400, then closes. Empty input only shows a toast and keeps
 * the screen open.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.toolslibrary.base.BaseActivity;

public class ModifyNickNameActivity extends BaseActivity {

    private Context context;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_modify_nick_name;
    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        setTopTitle("修改昵称");
    }
    @BindView(R.id.input_name_et)
    EditText inputNameEt;

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.confirm:
                String name = inputNameEt.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入昵称");
                    return;
                }
                intent.putExtra("nick_name", name);
                // The caller must match result code 400, not RESULT_OK, to read the name.
                setResult(400, intent);
                finish();
                break;
        }
    }
}
