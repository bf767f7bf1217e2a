/*
 * Drives the password-reset screen by forwarding the user's input to ResetPasswordModel requests
 * and reporting each outcome to the View given at construction. setVM pairs the view with a model,
 * and every model-backed method first checks isVMNotNull(); when that is false, nothing is sent.
 * Those methods share one shape: show a loading dialog, issue the request, then dismiss the dialog
 * before calling the matching View success method or, when the error callback allows it,
 * showErrorMsg. GetCodeImg differs: it fetches the code image over OkHttp directly, without the
 * model, the guard or the dialog.
 */
package com.zd.wisetrade.presenter.reset;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.CheckEmailBean;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.DeleteCodeImgBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.SendEmailCodeBean;
import com.zd.wisetrade.bean.data.SendMsgCodeBean;
import com.zd.wisetrade.bean.data.UpdateUserPassBean;
import com.zd.wisetrade.contract.reset.ResetPasswordContract;
import com.zd.wisetrade.model.reset.ResetPasswordModel;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ResetPasswordPresenter extends SuperPresenter<ResetPasswordContract.View, ResetPasswordModel>
        implements ResetPasswordContract.Presenter {

    /**
     * One model instance is created per presenter, so every request this presenter makes goes
     * through the same ResetPasswordModel.
     */
    public ResetPasswordPresenter(ResetPasswordContract.View view) {
        setVM(view, new ResetPasswordModel());
    }


    /**
     * Forwards email, type, msgType and imgCode to the model in that order. The dialog is
     * dismissed in both callbacks, so it cannot stay open once the request has ended.
     */
    @Override
    public void SendEmailCode(
            String emaile,
            Integer type,
            Integer msgType,
            String imgCode) {
        if (isVMNotNull()) {
            showDialog();
            mModel.sendemailcode(emaile, type, msgType, imgCode, new RxObserverHelper<SendEmailCodeBean>() {
                @Override
                protected void _onNext(SendEmailCodeBean sendEmailCodeBean) {
                    dismissDialog();
                    mView.SendEmailCodeSuccess(sendEmailCodeBean);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    // When isShowError is false, the dialog closes but the view gets no failure
                    // callback at all, so the screen simply stops waiting.
                    if (isShowError) {
                        mView.showErrorMsg(msg);
                    }
                }

                // The Disposable is not kept, so once a request starts, this presenter has no
                // handle to cancel it.
                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }
    }


    /**
     * Passes account, code, new password and teleCode to the model in that order. On success, the
     * returned UpdateUserPassBean reaches the view unchanged.
     */
    @Override
    public void UpdateUserPass(
            String account,
            String msgCode,
            String password,
            String teleCode) {
        if (isVMNotNull()) {
            showDialog();
            mModel.updateuserpass(account, msgCode, password, teleCode, new RxObserverHelper<UpdateUserPassBean>() {
                @Override
                protected void _onNext(UpdateUserPassBean updateUserPassBean) {
                    dismissDialog();
                    mView.UpdateUserPassSuccess(updateUserPassBean);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    if (isShowError) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }
    }


    /**
     * Takes only msgType and follows the same dialog and error pattern as the other model calls.
     */
    @Override
    public void DeleteCodeImg(Integer msgType) {
        if (isVMNotNull()) {
            showDialog();
            mModel.deletecodeimg(msgType, new RxObserverHelper<DeleteCodeImgBean>() {
                @Override
                protected void _onNext(DeleteCodeImgBean deleteCodeImgBean) {
                    dismissDialog();
                    mView.DeleteCodeImgSuccess(deleteCodeImgBean);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    if (isShowError) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }
    }


    /**
     * Unlike SendEmailCode, this also forwards teleCode, placed between msgType and imgCode in the
     * model call.
     */
    @Override
    public void SendMsgCode(String phone, Integer type, Integer msgType,String teleCode, String imgCode) {
        if (isVMNotNull()) {
            showDialog();
            mModel.sendmsgcode(phone, type, msgType,teleCode, imgCode, new RxObserverHelper<SendMsgCodeBean>() {
                @Override
                protected void _onNext(SendMsgCodeBean sendMsgCodeBean) {
                    dismissDialog();
                    mView.SendMsgCodeSuccess(sendMsgCodeBean);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    if (isShowError) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }

    }

    /**
     * The URL appends msgType as a query parameter to Api.server(). With msgType 3 the request
     * targets server() + "me/user/get_code_img.aspx?msgType=3", and a null msgType becomes the
     * text "null" through string concatenation.
     */
    @Override
    public void GetCodeImg(Integer msgType) {
        String codeImgUrl = com.zd.wisetrade.api.Api.server() + "me/user/get_code_img.aspx?msgType=" + msgType;
        // A new OkHttpClient is built on each call, so this request shares no connection pool or
        // settings with the model's requests.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(codeImgUrl)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once, and OkHttp invokes the callback on its own worker thread rather
        // than on the thread that called GetCodeImg.
        call.enqueue(new Callback() {
            // A transport failure ends here with no view callback, so the view receives nothing,
            // not even an empty array.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any response that arrives has its body read fully into memory; a successful one
                // passes it to the view as raw bytes, an error status passes no bytes.
                byte[] bytes = response.body().bytes();
                mView.GetCodeImgSuccess(response.isSuccessful() ? bytes : new byte[0]);
            }
        });
    }

    /**
     * Forwards the entered code, the email and msgType to the model's checkemail request. The
     * CheckEmailBean it returns goes to CheckEmailSuccess.
     */
    @Override
    public void CheckEmail(String msgCode, String email, Integer msgType) {
        if (isVMNotNull()) {
            showDialog();
            mModel.checkemail(msgCode, email, msgType, new RxObserverHelper<CheckEmailBean>() {
                @Override
                protected void _onNext(CheckEmailBean checkEmailBean) {
                    dismissDialog();
                    mView.CheckEmailSuccess(checkEmailBean);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    if (isShowError) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }

    }

    /**
     * Follows the same pattern as CheckEmail, but the result arrives as a CheckMsgCodeBean and is
     * passed to CheckPhoneSuccess.
     */
    @Override
    public void CheckPhone(String msgCode, String phone, Integer msgType, String teleCode) {
        if (isVMNotNull()) {
            showDialog();
            // teleCode is passed to the model after the code, the phone and msgType, in that order.
            mModel.checkPhone(msgCode, phone, msgType,teleCode, new RxObserverHelper<CheckMsgCodeBean>() {
                @Override
                protected void _onNext(CheckMsgCodeBean checkMsgCodeBean) {
                    dismissDialog();
                    mView.CheckPhoneSuccess(checkMsgCodeBean);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    if (isShowError) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }

    }

    /**
     * Needs no input from the screen. The model's GetCountryBean is handed to getCountrySuccess,
     * and errors follow the same isShowError rule as the other methods.
     */
    @Override
    public void getCountryCode() {
        if (isVMNotNull()) {
            showDialog();
            mModel.getCountryCode(new RxObserverHelper<GetCountryBean>() {
                @Override
                protected void _onNext(GetCountryBean getCountryBean) {
                    dismissDialog();
                   mView.getCountrySuccess(getCountryBean);
                }

                @Override
                protected void _onError(String msg, boolean isShowError) {
                    dismissDialog();
                    if (isShowError) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {

                }
            });
        }

    }

}
