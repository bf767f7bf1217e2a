/*
 * Runs the account screen's requests in the same way as the other presenters. Each method checks
 * isVMNotNull, calls MeModel with an RxObserverHelper and hands the resulting bean to a matching
 * view callback. Most methods open a progress dialog before the request and close it on either
 * outcome. On error they show the message only when returnValue is true. getMainUserInfo differs:
 * it opens no dialog and never passes an error to the view.
 */
package com.zd.wisetrade.presenter.me;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.LogoutBean;
import com.zd.wisetrade.bean.data.MainUserInfoBean;
import com.zd.wisetrade.bean.data.ToBePromoterBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.contract.me.MeContract;
import com.zd.wisetrade.model.me.MeModel;

import io.reactivex.disposables.Disposable;

public class MePresenter extends SuperPresenter<MeContract.View, MeModel>
  implements MeContract.Presenter {

  public MePresenter(MeContract.View view) {
    // setVM pairs the view with a new MeModel, and the methods use these as mView and mModel.
    this.setVM(view, new MeModel());
  }

  @Override
  public void getpayment(int type, int deviceType) {
    if (isVMNotNull()) {
      showDialog();
      // type and deviceType go to the model unchanged, so their values are whatever the
      // caller supplies.
      mModel.getpayment(type,deviceType,new RxObserverHelper<GetPaymentBean>() {
        @Override
        protected void _onNext(GetPaymentBean s) {
          dismissDialog();
          // The view method here is the capitalised GetPaymentSuccess, which differs from the
          // login view's getPaymentSuccess.
          mView.GetPaymentSuccess(s);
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
  public void LoginOut() {
    // This presenter holds no session state, so any clearing after logout happens outside it.
    if (isVMNotNull()){
      showDialog();
      mModel.LoginOut(new RxObserverHelper<LogoutBean>() {
        @Override
        protected void _onNext(LogoutBean s) {
          dismissDialog();
          // The LogoutBean is forwarded as is, and the presenter does not check whether the logout
          // actually took effect.
          mView.LoginOutSuccess(s);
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
  public void getMainUserInfo(String tradeType, String deduct, String deviceId) {
    // No dialog is opened for this request. tradeType, deduct and deviceId are forwarded
    // unchanged.
    if (isVMNotNull()){
      mModel.getMainUserInfo(tradeType, deduct, deviceId,new RxObserverHelper<MainUserInfoBean>() {
        @Override
        protected void _onNext(MainUserInfoBean mainUserInfoBean) {
          dismissDialog();
          mView.getMainUserInfo(mainUserInfoBean);
        }

        // Failures never reach showErrorMsg here, whatever returnValue says, so the view only ever
        // sees the success callback.
        @Override
        protected void _onError(String message, boolean returnValue) {
          dismissDialog();
        }

        @Override
        protected void _onSubscribe(Disposable d) {

        }
      });
    }
  }

  @Override
  public void toBePromoter() {
    // Same guard, dialog and returnValue-controlled error display as the other requests, with the
    // result going to toBePromoterSuccess.
    if (isVMNotNull()){
      showDialog();
      mModel.toBePromoter(new RxObserverHelper<ToBePromoterBean>() {
        @Override
        protected void _onNext(ToBePromoterBean s) {
          dismissDialog();
          mView.toBePromoterSuccess(s);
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
    // Takes no arguments, and the UserInfoBean goes directly to getUserInfoSuccess.
    if (isVMNotNull()){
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
}
