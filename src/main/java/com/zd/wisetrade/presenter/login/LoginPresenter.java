/*
 * Runs the login screen's requests. Each public method first checks isVMNotNull, then opens a
 * progress dialog and passes its arguments unchanged to LoginModel along with an RxObserverHelper.
 * On success the helper closes the dialog and hands the bean to a view callback named after the
 * request. On error it closes the dialog and shows the message only when the helper's returnValue
 * flag is true. Apart from the view and model bound in the constructor, no state is kept between
 * calls.
 */
package com.zd.wisetrade.presenter.login;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.GetAgencyBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.LoginBean;
import com.zd.wisetrade.bean.data.ThirdLoginBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.contract.login.LoginContract;
import com.zd.wisetrade.model.login.LoginModel;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends SuperPresenter<LoginContract.View, LoginModel>
  implements LoginContract.Presenter {

  /**
   * Each presenter gets its own new LoginModel, and setVM binds it to the view so the methods
   * below can reach them as mModel and mView.
   */
  public LoginPresenter(LoginContract.View view) {
    this.setVM(view, new LoginModel());
  }

  @Override
  public void Login(
    String account,
    String password,
    String deviceId,
    String platform,
    String teleCode,
    String gdid,
    String fbsDeviceId
  ) {
    // With no view or model attached the call does nothing: no dialog, no request and no callback.
    if (isVMNotNull()) {
      // The dialog opened here is closed in both _onNext and _onError below, so each outcome ends
      // with the dialog gone.
      showDialog();
      // The seven values are forwarded in the order received, and the model decides how they are
      // sent.
      mModel.login(
        account,
        password,
        deviceId,
        platform,
        teleCode,
        gdid,
        fbsDeviceId,
        new RxObserverHelper<LoginBean>() {

          @Override
          protected void _onNext(LoginBean loginBean) {
            dismissDialog();
            // The LoginBean reaches the view without being inspected here.
            mView.LoginSuccess(loginBean);
          }

          // The Disposable is not stored, so this presenter holds nothing for the running request.
          @Override
          protected void _onSubscribe(Disposable d) {

          }

          @Override
          protected void _onError(String message,boolean returnValue) {
            dismissDialog();
            // returnValue decides whether the user sees the failure. A failure reported as
            // ("timeout", false) still closes the dialog but shows nothing.
            if (returnValue){
              mView.showErrorMsg(message);
            }
          }
        }
      );
    }
  }

  @Override
  public void getCountryCode() {
    // Same guard, dialog and error handling as Login, with the country list going to
    // getCountrySuccess.
    if (isVMNotNull()) {
      showDialog();
      mModel.getCountryCode(new RxObserverHelper<GetCountryBean>() {
        @Override
        protected void _onNext(GetCountryBean getCountryBean) {
          dismissDialog();
          mView.getCountrySuccess(getCountryBean);
        }

        @Override
        protected void _onError(String message,boolean returnValue) {
          dismissDialog();
          if (returnValue){
            mView.showErrorMsg(message);
          }
        }

        @Override
        protected void _onSubscribe(Disposable d) {

        }
      });
    }
  }

  @Override
  public void getUserInfo() {
    // Takes no arguments, and the UserInfoBean goes straight to getUserInfoSuccess.
    if (isVMNotNull()) {
      showDialog();
      mModel.getUserInfo(new RxObserverHelper<UserInfoBean>() {
        @Override
        protected void _onNext(UserInfoBean userInfoBean) {
          dismissDialog();
          mView.getUserInfoSuccess(userInfoBean);
        }

        @Override
        protected void _onError(String message,boolean returnValue) {
          dismissDialog();
          if (returnValue){
            mView.showErrorMsg(message);
          }
        }

        @Override
        protected void _onSubscribe(Disposable d) {

        }
      });
    }
  }

  @Override
  public void getAgency() {
    // The agency result is passed whole to getAgencySuccess.
    if (isVMNotNull()) {
      showDialog();
      mModel.getAgency(new RxObserverHelper<GetAgencyBean>() {
        @Override
        protected void _onNext(GetAgencyBean getAgencyBeans) {
          dismissDialog();
          mView.getAgencySuccess(getAgencyBeans);
        }

        @Override
        protected void _onError(String message,boolean returnValue) {
          dismissDialog();
          if (returnValue){
            mView.showErrorMsg(message);
          }
        }

        @Override
        protected void _onSubscribe(Disposable d) {

        }
      });
    }
  }

  @Override
  public void getLoginSign(String platform, String gpsadid, String gdid,String fbsDeviceId) {
    // The presenter never reads the EmptyBean. It only forwards it to the view's getLoginSign, so
    // any reaction to success lives in the view.
    if (isVMNotNull()) {
      showDialog();
      mModel.getLoginSign(platform, gpsadid, gdid,fbsDeviceId, new RxObserverHelper<EmptyBean>() {
        @Override
        protected void _onNext(EmptyBean emptyBean) {
          dismissDialog();
          mView.getLoginSign(emptyBean);
        }

        @Override
        protected void _onError(String message,boolean returnValue) {
          dismissDialog();
          if (returnValue){
            mView.showErrorMsg(message);
          }
        }

        @Override
        protected void _onSubscribe(Disposable d) {

        }
      });
    }
  }

  @Override
  public void thridlogin(String id, Integer type, String sign, String email, String name) {
    // type is a boxed Integer forwarded as is, so a null value reaches the model unchanged.
    if (isVMNotNull()) {
      showDialog();
      mModel.thridlogin(id, type, sign, email, name,new RxObserverHelper<ThirdLoginBean>() {
        @Override
        protected void _onNext(ThirdLoginBean thirdLoginBean) {
          dismissDialog();
          mView.thridlogin(thirdLoginBean);
        }

        @Override
        protected void _onError(String message,boolean returnValue) {
          dismissDialog();
          if (returnValue){
            mView.showErrorMsg(message);
          }
        }

        @Override
        protected void _onSubscribe(Disposable d) {

        }
      });
    }
  }

  /**
   * type and deviceType go to the model unchanged; no range check happens here.
   */
  @Override
  public void getpayment(int type, int deviceType) {
    if (isVMNotNull()) {
      showDialog();
      mModel.getpayment(type, deviceType, new RxObserverHelper<GetPaymentBean>() {
        @Override
        protected void _onNext(GetPaymentBean getPaymentBean) {
          dismissDialog();
          // The callback is spelled getPaymentSuccess here, with a lower-case g, while
          // MePresenter's view uses GetPaymentSuccess.
          mView.getPaymentSuccess(getPaymentBean);
        }

        @Override
        protected void _onError(String message,boolean returnValue) {
          dismissDialog();
          if (returnValue){
            mView.showErrorMsg(message);
          }
        }

        @Override
        protected void _onSubscribe(Disposable d) {

        }
      });
    }
  }
}
