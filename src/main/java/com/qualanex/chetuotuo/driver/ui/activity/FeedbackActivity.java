/*
 * Sends the user's feedback text to the server and closes on success.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    private EditText feedbackEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTopTitle("意见反馈");
        feedbackEt = findViewById(R.id.feedback_et);
        // The click listener is set up with the view, so a submit can only happen after initView
        // has found feedbackEt.
        findViewById(R.id.feedback_submit_tv).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = feedbackEt.getText().toString().trim();
        // The text is trimmed first, so blank or space-only input shows a toast and sends no
        // request.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        // The request is bound to DESTROY, so if the screen closes before the answer arrives, no
        // toast or finish happens.
        DriverApi.getApiService().feedback(content)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        String msg = bean.getMsg();
                        // The server's message takes priority; the fixed text is used only when it
                        // is empty.
                        showToast(TextUtils.isEmpty(msg) ? "提交成功" : msg);
                        finish();
                    }
                });
    }
}
