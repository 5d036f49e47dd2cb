/*
 * Asks for the secondary password on a digit-box widget and hands it back to the calling screen as
 * soon as every box is filled. A link opens the screen that sets the password.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.widgets.paypsdview.PwdEditText;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 输入二级密码: a full entry is returned to the caller as "second_psd" with result 400.
 */
public class CheckSafePsdActivity extends BaseActivity {

    @BindView(R.id.pwd_edit_text)
    PwdEditText pwdEditText;
    @BindView(R.id.forgetPayPsdTv)
    TextView forgetPayPsdTv;
    @BindView(R.id.tipTv)
    TextView tipTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_safe_psd;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("输入二级密码");
        // The tip takes its digit count from the widget, so it follows the widget's configured
        // length instead of a fixed number.
        tipTv.setText("请输入" + pwdEditText.getTextLength() + "位二级密码");
        pwdEditText.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // The result goes back only once the entry reaches the full length. With a length
                // of 6, the first five changes do nothing and the sixth returns.
                if (text.length() == pwdEditText.getTextLength()) {
                    // The caller must look for result code 400 and the "second_psd" extra. Backing
                    // out without a full entry sets no result.
                    setResult(400, new Intent().putExtra("second_psd", text));
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.forgetPayPsdTv)
    public void onViewClicked(View view) {
        // This screen stays open under the set-password screen, so the user comes back to the
        // entry boxes afterwards.
        openActivity(SetSafePsdActivity.class);
    }
}
