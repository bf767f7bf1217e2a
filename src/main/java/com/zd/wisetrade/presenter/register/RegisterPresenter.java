/*
 * Runs the sign-up screen's requests: phone and email registration, country, agency and user-info
 * lookups, third-party login, sending and checking an SMS code, and fetching an image code. Every
 * method except GetCodeImg follows one path. It checks isVMNotNull, opens a progress dialog and
 * passes its arguments unchanged to RegisterModel with an RxObserverHelper. On success it closes
 * the dialog and gives the bean to a view callback. On error it closes the dialog and shows the
 * message only when returnValue is true. GetCodeImg instead sends its own OkHttp GET and passes
 * the raw response bytes to the view.
 */
package com.zd.wisetrade.presenter.register;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.GetAgencyBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.RegisterBean;
import com.zd.wisetrade.bean.data.SendMsgCodeBean;
import com.zd.wisetrade.bean.data.ThirdLoginBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.contract.register.RegisterContract;
import com.zd.wisetrade.model.register.RegisterModel;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RegisterPresenter extends SuperPresenter<RegisterContract.View, RegisterModel>
  implements RegisterContract.Presenter {

  public RegisterPresenter(RegisterContract.View view) {
    // setVM binds the view with a new RegisterModel, reached below as mView and mModel.
    this.setVM(view, new RegisterModel());
  }

  @Override
  public void register(
    String phone,
    String password,
    String deviceId,
    String platform,
    String gdid,
    String gpsadid,
    String fbsDeviceId,
    String teleCode,
    String msgCode
  ) {
    if (isVMNotNull()) {
      showDialog();
      // The nine values go in a fixed order with gdid before gpsadid, which is the reverse of
      // getLoginSign's gpsadid, gdid order. Since both are Strings, swapping them would compile
      // and send the wrong ids.
      mModel.register(
        phone,
        password,
        deviceId,
        platform,
        gdid,
        gpsadid,
        fbsDeviceId,
        teleCode,
        msgCode,
        new RxObserverHelper<RegisterBean>() {

          @Override
          protected void _onNext(RegisterBean registerBean) {
            dismissDialog();
            // Phone and email registration both end in RegisterSuccess, so the callback alone does
            // not tell the view which path produced the bean.
            mView.RegisterSuccess(registerBean);
          }

          @Override
          protected void _onSubscribe(Disposable d) {

          }

          @Override
          protected void _onError(String message,boolean returnValue) {
            dismissDialog();
            if (returnValue){
              mView.showErrorMsg(message);
            }
          }
        }
      );
    }
  }


  @Override
  public void register_email(String email, String password, String deviceId, String platform,
    String gdid, String gpsadid, String fbsDeviceId) {
    // Email sign-up sends no teleCode or msgCode; only the seven values below reach the model.
    if (isVMNotNull()) {
      showDialog();
      mModel.register_email(
        email,
        password,
        deviceId,
        platform,
        gdid,
        gpsadid,
        fbsDeviceId,
        new RxObserverHelper<RegisterBean>() {

          @Override
          protected void _onNext(RegisterBean registerBean) {
            dismissDialog();
            mView.RegisterSuccess(registerBean);
          }

          @Override
          protected void _onSubscribe(Disposable d) {

          }

          @Override
          protected void _onError(String message,boolean returnValue) {
            dismissDialog();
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
    // Same guard, dialog and error handling as register, with the country list going to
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
    // the view reacts to success on its own.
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
   * type, msgType, teleCode and imgCode are passed through unchanged. This presenter neither
   * computes nor checks the image code.
   */
  @Override
  public void SendMsgCode(String phone, Integer type,Integer msgType,String teleCode,String imgCode) {
    if(isVMNotNull()){
      showDialog();
      // The view-facing SendMsgCode calls the model's lower-case sendmsgcode, keeping the argument
      // order phone, type, msgType, teleCode, imgCode.
      mModel.sendmsgcode(
        phone,
        type,
        msgType,
        teleCode,
        imgCode,
        new RxObserverHelper<SendMsgCodeBean>() {

          @Override
          protected void _onNext(SendMsgCodeBean s) {
            dismissDialog();
            // The SendMsgCodeBean is handed over without any check of its contents.
            mView.SendMsgCodeSuccess(s);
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
  public void GetCodeImg(Integer msgType) {
    // This method does not use RegisterModel, RxObserverHelper or the dialog. It builds a new
    // OkHttpClient on each call, so neither showDialog nor showErrorMsg is involved.
    OkHttpClient okHttpClient = new OkHttpClient();
    Request request = new Request.Builder()

      .get()
      .url(com.zd.wisetrade.api.Api.server() + "me/user/get_code_img.aspx?msgType=0")
      .build();
    Call call = okHttpClient.newCall(request);
    // enqueue runs the call asynchronously, so GetCodeImg returns before any bytes arrive.
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {

      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // bytes() reads the whole response body into one array, which is handed undecoded to
        // GetCodeImgSuccess.
        mView.GetCodeImgSuccess(response.body().bytes());
      }
    });
  }

  /**
   * The code, msgType and teleCode are forwarded as given, and any check on them happens beyond
   * this presenter.
   */
  @Override
  public void CheckPhone(String msgCode, String phone, Integer msgType, String teleCode) {
    if(isVMNotNull()){
      showDialog();
      // The argument order here is msgCode, phone, msgType, teleCode, unlike SendMsgCode where
      // phone comes first. The three Strings can be swapped without a compile error.
      mModel.checkPhone(
        msgCode,
        phone,
        msgType,
        teleCode,
        new RxObserverHelper<CheckMsgCodeBean>() {

          @Override
          protected void _onNext(CheckMsgCodeBean s) {
            dismissDialog();
            // The CheckMsgCodeBean reaches the view unread, so any decision on whether the code
            // matched is made from its contents by the view.
            mView.CheckPhoneSuccess(s);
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
