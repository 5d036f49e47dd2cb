/*
 * Loads a server-side text for the "query_key" extra and shows it as formatted HTML under the
 * title from the "title" extra.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.text.Html;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Shows the server's text for the "query_key" extra (e.g. user_agreement), titled by "title".
 */
public class RichTextActivity extends BaseActivity {

    private TextView contentTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rich_text;
    }

    @Override
    protected void initView() {
        // A missing "title" extra just leaves the title empty; the query key goes to the request
        // unchanged.
        setTopTitle(getIntent().getStringExtra("title"));
        contentTv = findViewById(R.id.content_tv);
        DriverApi.getApiService().getRichText(getIntent().getStringExtra("query_key"))
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // The data is untyped, so Gson hands back a LinkedTreeMap for the JSON
                        // object. The text is read from its "content" entry.
                        LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) bean.getData();
                        // Html.fromHtml turns the HTML tags into styled text.
                        contentTv.setText(Html.fromHtml(String.valueOf(map.get("content"))));
                    }
                });
    }
}
