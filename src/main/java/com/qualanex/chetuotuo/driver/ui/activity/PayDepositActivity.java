/*
 * Deposit payment screen. On start it fetches the deposit amount and shows it, lets the user
 * choose one of two payment channels, and on submit asks the server for payment data. Submit sends
 * "1" or "2" according to the checked box, and the response is dispatched by that same code. Code
 * "1" starts an Alipay task off the main thread; code "2" sends a WeChat pay request from a new
 * thread. Both server requests are bound to the activity's DESTROY event, and a successful Alipay
 * payment sets result code 400 and finishes.
 */
package com.qualanex.chetuotuo.driver.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.qualanex.chetuotuo.driver.R;
import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.DepositInfoBean;
import com.qualanex.chetuotuo.driver.bean.PayResult;
import com.qualanex.chetuotuo.driver.bean.PayResultBean;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 缴纳保证金页面
 */
public class PayDepositActivity extends BaseActivity {
    /**
     * Bound to price_tv; its text is replaced once the deposit amount loads.
     */
    @BindView(R.id.price_tv)
    TextView moneyTv;
    @BindView(R.id.zhi_cb)
    CheckBox zhiCb;
    @BindView(R.id.wx_cb)
    CheckBox wxCb;


    private Context hostContext;


    @Override
    protected int getLayoutId() {
        return R.layout.act_pay_deposit;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        hostContext = this;
        setTopTitle("缴纳保证金");
        // Called after ButterKnife.bind, so moneyTv is already set when the response arrives.
        loadDeposit();
    }

    /**
     * 加载保证金数据
     */
    private void loadDeposit() {
        DriverApi.getApiService().getDepositInfo()
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<DepositInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<DepositInfoBean> result) {
                        // Only a code-1 response with data updates the text. An empty or null
                        // deposit leaves the text as the layout shows it.
                        if (1 == result.getCode() && null != result.getData()) {
                            String deposit = result.getData().getDeposit();
                            if (!TextUtils.isEmpty(deposit)) {
                                moneyTv.setText(deposit);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.zhi_view, R.id.wx_view, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhi_view:
                zhiCb.setChecked(true);
                wxCb.setChecked(false);
                break;
            case R.id.wx_view:
                zhiCb.setChecked(false);
                wxCb.setChecked(true);
                break;
            case R.id.submit_tv:
                // zhiCb is checked first, so it takes precedence. If neither box is checked,
                // submit does nothing.
                if (zhiCb.isChecked()) {
                    submitPayment("1");
                } else if (wxCb.isChecked()) {
                    submitPayment("2");
                }
            default:
                break;
        }
    }

    /**
     * 支付请求，"1" 为支付宝，"2" 为微信
     */
    private void submitPayment(String payment) {
        // payment is the same code that onResult later branches on.
        DriverApi.getApiService().payDeposit(payment)
                .compose(DriverApi.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<PayResultBean>>() {
                    @Override
                    public void onResult(BaseResultBean<PayResultBean> result) {
                        if (1 == result.getCode()) {
                            // The branch uses the code passed in, not the checkboxes, so the
                            // handler matches what was sent even if the boxes change while the
                            // request is pending.
                            if ("1".equals(payment)) {
                                // A success code with no data or an empty Alipay string does
                                // nothing visible.
                                if (null != result.getData() && !TextUtils.isEmpty(result.getData().getAlipay())) {
                                    payWithAlipay(result.getData().getAlipay());
                                }
                            } else if ("2".equals(payment)) {
                                // Guards against missing data before reading the WeChat payload.
                                PayResultBean.WechatBean wechatBean = null != result.getData() ? result.getData().getWechat() : null;
                                if (null != wechatBean) {
                                    payWithWechat(wechatBean);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 由服务端调用支付api获得的支付信息
     */
    private void payWithAlipay(String orderInfo) {
        // payV2 runs on the io scheduler, and only its result map is delivered to the main thread
        // for the toasts and finish.
        Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
                PayTask alipay = new PayTask(PayDepositActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        // PayResult parses the map into result text and status strings.
                        PayResult payResult = new PayResult(result);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtils.showShort("支付成功!");
                            // Result code 400 is set only on success. A failed or cancelled
                            // payment shows a toast and leaves the screen open.
                            setResult(400);
                            finish();
                        } else {
                            // Shows the SDK's result text if there is any, otherwise a cancel
                            // message.
                            if (!TextUtils.isEmpty(resultInfo)) {
                                ToastUtils.showShort(resultInfo);
                            } else {
                                ToastUtils.showShort("取消支付");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 微信支付
     */
    private void payWithWechat(PayResultBean.WechatBean wechatBean) {
        // A new IWXAPI is created for each payment and registered with the app id the server
        // returned.
        IWXAPI api = WXAPIFactory.createWXAPI(hostContext, null);
        api.registerApp(wechatBean.getAppid());
        // The request fields are copied one to one from the server's WechatBean. sendReq runs on a
        // new plain thread, and this class does not handle the payment outcome.
        Runnable payRunnable = () -> {
            PayReq req = new PayReq();
            req.appId = wechatBean.getAppid();
            req.partnerId = wechatBean.getPartnerid();
            req.prepayId = wechatBean.getPrepayid();
            req.packageValue = wechatBean.getPackageX();
            req.nonceStr = wechatBean.getNoncestr();
            req.timeStamp = wechatBean.getTimestamp();
            req.sign = wechatBean.getSign();
            api.sendReq(req);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
