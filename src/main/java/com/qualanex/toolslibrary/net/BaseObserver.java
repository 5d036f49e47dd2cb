package com.qualanex.toolslibrary.net;

import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passes a successful answer to onResult. An answer with a code other than 1 goes to onError as a
 * ServerException with the server's message; onError shows the message by default.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onResult(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResultBean && ((BaseResultBean) t).getCode() != 1) {
            BaseResultBean bean = (BaseResultBean) t;
            onError(new ExceptionHandle.ServerException(bean.getCode(), bean.getMsg()));
            return;
        }
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShort(ExceptionHandle.handleException(e).message);
    }

    @Override
    public void onComplete() {
    }
}
