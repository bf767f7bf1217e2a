/*
 * Adapts an RxJava Observer so subclasses receive _onSubscribe, _onNext and _onError, with
 * failures turned into user-facing text. onError logs the exception, then picks a message by
 * checking network availability first and the exception type next; known cases reach _onError with
 * isApiErr true, anything else with an empty message and false. onComplete does nothing.
 */
package com.torvelio.base.rx;

import com.torvelio.base.base.BaseApp;
import com.torvelio.base.utils.NetWorkUtil;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.utils.log.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/***
 * rx请求封装类
 * 1,返回结果错误处理
 * 2,未返回结果(超时，无网络)
 */

public abstract class RxObserverHelper<T> implements Observer<T> {

    public RxObserverHelper() {
    }


    @Override
    public void onSubscribe(Disposable d) {
        _onSubscribe(d);
    }


    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        String msg = e.getMessage();
        LogUtil.eSuper(e.getClass() + "　Message:" + msg);
        String exceptionMsg = "";
        // Connectivity is tested before the type, so with no network even a timeout or API error
        // reports the network message.
        if (!NetWorkUtil.isNetConnected(BaseApp.getAppContext())) {//无网络
            exceptionMsg = "The network is not available. Please check your network";
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {//超时
            exceptionMsg = "The request timed out. Please try again later";
        } else if (e instanceof HttpException) {//服务器异常
            exceptionMsg = "Server exception, please try again later";
        } else if (e instanceof ApiErrorException) {//接口错误
            if (StringUtil.isEmpty(msg)) {
                exceptionMsg = "Interface error";
            } else {
                exceptionMsg = msg;
            }
        } else {
            // Unrecognised errors are passed on here and leave exceptionMsg empty, so the check
            // below does not call _onError a second time.
            _onError("", false);
        }
        if (!exceptionMsg.equals("")) {
            _onError(exceptionMsg, true);
        }
    }


    @Override
    public void onComplete() {

    }

    protected abstract void _onSubscribe(Disposable d);

    protected abstract void _onNext(T t);

    protected abstract void _onError(String error, boolean isApiErr);
}
