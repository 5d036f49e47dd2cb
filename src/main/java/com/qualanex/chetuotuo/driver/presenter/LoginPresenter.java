/*
 * Sends the phone and password to the login endpoint and reports either the parsed answer or the
 * failure to the attached view. The view is held between attachView and detachView; callbacks that
 * arrive after detachView find it null and do nothing.
 */
package com.qualanex.chetuotuo.driver.presenter;

import com.qualanex.chetuotuo.driver.api.DriverApi;
import com.qualanex.chetuotuo.driver.bean.LoginBean;
import com.qualanex.chetuotuo.driver.presenter.view.LoginView;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

/**
 * Password sign-in; a refused sign-in shows the server's message and tells the view.
 */
public class LoginPresenter {

    private LoginView view;

    public void attachView(LoginView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void login(String phone, String psd) {
        DriverApi.getApiService().login(phone, psd)
                .compose(DriverApi.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean<LoginBean>>() {
                    @Override
                    public void onResult(BaseResultBean<LoginBean> bean) {
                        if (view != null) {
                            // Passes the data inside the result wrapper, the LoginBean, not the
                            // wrapper itself.
                            view.onLoginSuccess(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs before the view hears of the failure.
                        super.onError(e);
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }
                });
    }
}
