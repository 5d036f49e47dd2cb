/*
 * Asks the server for an SMS code and, once the server accepts, runs a 60-second countdown that
 * reports each tick to the attached view. Call attachView before sendCode and detachView when the
 * screen goes away: detachView cancels the timer and drops the view. Every callback checks for a
 * null view, so a late answer or tick does nothing.
 */
package com.qualanex.chetuotuo.driver.presenter;

import android.os.CountDownTimer;

import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.presenter.view.CountdownView;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

/**
 * Asks the server to send an SMS code, then counts 60 s down through the view.
 */
public class CodePresenter {

    private CountdownView view;
    private CountDownTimer timer;

    public void attachView(CountdownView view) {
        this.view = view;
    }

    public void detachView() {
        if (timer != null) {
            timer.cancel();
        }
        view = null;
    }

    /**
     * @param event the code's purpose, e.g. "register", "mobilelogin", "resetpwd", "changemobile"
     */
    public void sendCode(String phone, String event, String type) {
        DriverApi.getApiService().sendSms(phone, event, type)
                .compose(DriverApi.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // The answer can arrive after detachView; in that case no countdown
                        // starts.
                        if (view == null) {
                            return;
                        }
                        view.onCodeSent();
                        startCountdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, and only then is the view
                        // told.
                        super.onError(e);
                        if (view != null) {
                            view.onSendCodeFailed();
                        }
                    }
                });
    }

    private void startCountdown() {
        // A second successful send cancels the running timer, so only one countdown reports to the
        // view at a time.
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 60 000 ms in total, with a tick every 1 000 ms.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (view != null) {
                    // Reports whole seconds, rounded down: 59 400 ms left shows as 59.
                    view.onCountdownTick(millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.onCountdownFinish();
                }
            }
        };
        timer.start();
    }
}
