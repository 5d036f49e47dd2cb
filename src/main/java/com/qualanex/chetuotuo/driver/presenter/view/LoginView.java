/*
 * Callbacks that LoginPresenter makes on the main thread after a sign-in attempt.
 */
package com.qualanex.chetuotuo.driver.presenter.view;

import com.qualanex.chetuotuo.driver.bean.LoginBean;

public interface LoginView {

    void onLoginSuccess(LoginBean loginBean);

    void onLoginFailed();
}
