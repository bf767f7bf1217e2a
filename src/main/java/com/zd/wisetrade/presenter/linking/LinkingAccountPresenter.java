/*
 * Handles account linking: binding an account, loading country codes, reading user info, checking
 * an SMS code and fetching a code image. The first four follow one pattern. Each checks
 * isVMNotNull, calls showDialog, then calls LinkingAccountModel with an RxObserverHelper that
 * dismisses the dialog on success or error and reports the error only when show is true.
 * GetCodeImg instead bypasses the model and performs a direct OkHttp GET against Api.server(),
 * passing the raw response bytes to the view from OkHttp's callback.
 */
package com.zd.wisetrade.presenter.linking;

import com.torvelio.base.mvp.SuperPresenter;
import com.torvelio.base.rx.RxObserverHelper;
import com.zd.wisetrade.bean.data.BindAccountBean;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.contract.linking.LinkingAccountContract;
import com.zd.wisetrade.model.linking.LinkingAccountModel;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LinkingAccountPresenter extends SuperPresenter<LinkingAccountContract.View, LinkingAccountModel> implements LinkingAccountContract.Presenter{

    public LinkingAccountPresenter(LinkingAccountContract.View mView) {
        setVM(mView, new LinkingAccountModel());
    }

    @Override
    public void bindaccount(String account, String password, String teleCode) {
        if (isVMNotNull()) {
            showDialog();
            // account, password and teleCode are handed to the model exactly as given; nothing is
            // validated or trimmed here.
            mModel.bindaccount(account,password,teleCode, new RxObserverHelper<BindAccountBean>() {
                @Override
                protected void _onNext(BindAccountBean returnBean) {
                    dismissDialog();
                    mView.bindAccountSuccess(returnBean);
                }

                @Override
                protected void _onError(String msg, boolean show) {
                    dismissDialog();
                    if (show) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }

    @Override
    public void getCountryCode() {
        if (isVMNotNull()) {
            showDialog();
            mModel.getCountryCode(new RxObserverHelper<GetCountryBean>() {
                @Override
                protected void _onNext(GetCountryBean returnBean) {
                    dismissDialog();
                    mView.getCountrySuccess(returnBean);
                }

                @Override
                protected void _onError(String msg, boolean show) {
                    dismissDialog();
                    if (show) {
                        mView.showErrorMsg(msg);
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
        if (isVMNotNull()) {
            showDialog();
            mModel.getUserInfo(new RxObserverHelper<UserInfoBean>() {
                @Override
                protected void _onNext(UserInfoBean returnBean) {
                    dismissDialog();
                    mView.getUserInfoSuccess(returnBean);
                }

                @Override
                protected void _onError(String msg, boolean show) {
                    dismissDialog();
                    if (show) {
                        mView.showErrorMsg(msg);
                    }
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                }
            });
        }
    }

    @Override
    public void CheckPhone(String msgCode, String phone, Integer msgType, String teleCode) {
        if (isVMNotNull()) {
            showDialog();
            // msgType is a boxed Integer, so it may be null here and is passed on unchanged.
            mModel.checkPhone(msgCode,phone,msgType,teleCode, new RxObserverHelper<CheckMsgCodeBean>() {
                @Override
                protected void _onNext(CheckMsgCodeBean returnBean) {
                    dismissDialog();
                    mView.CheckPhoneSuccess(returnBean);
                }

                @Override
                protected void _onError(String msg, boolean show) {
                    dismissDialog();
                    if (show) {
                        mView.showErrorMsg(msg);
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
        OkHttpClient client = new OkHttpClient();
        // The URL is the base from Api.server() plus the relative path, with msgType joined by
        // string concatenation, so a null msgType becomes the text "null" in the query.
        Request request = new Request.Builder().get().url(com.zd.wisetrade.api.Api.server() + "me/user/get_code_img.aspx?msgType=" + msgType).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mView.GetCodeImgSuccess(response.body().bytes());
            }
        });
    }


}
