package com.qualanex.chetuotuo.driver.presenter.view;

/**
 * A screen with a send-code button: told when the code is sent, each second of the 60 s countdown,
 * when sending failed and when the countdown ends.
 */
public interface CountdownView {

    void onCodeSent();

    void onCountdownTick(Long seconds);

    void onSendCodeFailed();

    void onCountdownFinish();
}
