/*
 * Drives LoginPresenter against the test server and reads each reply from a View that only stores
 * what the presenter hands it. Every test starts the server before it runs and stops it after.
 * Replies arrive asynchronously, so the tests poll the stored fields through TestApp.waitFor. One
 * test checks that the session cookie from a login goes with the next user-info call on the same
 * client. Another checks that a closed server reaches showErrorMsg, and a third checks that GET
 * service methods with parameters can be built.
 */
package com.zd.wisetrade.api;

import com.torvelio.base.utils.MD5Util;
import com.zd.wisetrade.TestApp;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.GetAgencyBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.LoginBean;
import com.zd.wisetrade.bean.data.ThirdLoginBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.contract.login.LoginContract;
import com.zd.wisetrade.presenter.login.LoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The Api client against the backend stand-in, through LoginPresenter and a view that keeps what it is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh view and presenter; the
     * presenter is built before setUp starts the server.
     */
    private final View view = new View();
    private final LoginPresenter presenter = new LoginPresenter(view);

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.stop();
    }

    @Test
    public void loginCookiesGoWithTheNextCall() {
        TestApp.account("ann@example.com", "secret1");

        presenter.getUserInfo();
        TestApp.waitFor(() -> view.userInfo != null);
        // Before any login the same call gets 401, which shows that no session is carried yet.
        assertEquals(401, view.userInfo.getCode());

        // The password goes as its MD5 hash, the same form MoneyApp.call sends it in.
        presenter.Login("ann@example.com", MD5Util.getMD5Str("secret1"), "dev1", "0", "", "", "");
        TestApp.waitFor(() -> view.login != null);
        assertEquals(200, view.login.getCode());

        // Cleared so that the wait below lasts until the second reply instead of passing at once
        // on the stored 401 one.
        view.userInfo = null;
        presenter.getUserInfo();
        TestApp.waitFor(() -> view.userInfo != null);
        assertEquals(200, view.userInfo.getCode());
        assertEquals("ann@example.com", view.userInfo.getData().getUserEmail());
    }

    @Test
    public void unreachableServerReachesTheErrorPath() throws Exception {
        TestApp.server.close();

        presenter.getUserInfo();
        TestApp.waitFor(() -> view.error != null);
        assertEquals("The request timed out. Please try again later", view.error);
    }

    @Test
    public void getsWithParametersBuildTheirRequests() {
        // Retrofit refuses a form-encoded GET when the method is called
        assertNotNull(Api.getInstance().mApiService.getshowcountry());
        assertNotNull(Api.getInstance().mApiService.getchannelinfo(0, "", "", "ad1", "dev1", ""));
    }

    /**
     * Keeps only the login, user-info and error results; the other callbacks stay empty because no
     * test here waits on them.
     */
    private static class View implements LoginContract.View {
        LoginBean login;
        UserInfoBean userInfo;
        String error;

        @Override
        public void LoginSuccess(LoginBean bean) {
            login = bean;
        }

        @Override
        public void getUserInfoSuccess(UserInfoBean bean) {
            userInfo = bean;
        }

        @Override
        public void showErrorMsg(String msg) {
            error = msg;
        }

        @Override
        public void getCountrySuccess(GetCountryBean bean) {
        }

        @Override
        public void getAgencySuccess(GetAgencyBean bean) {
        }

        @Override
        public void getPaymentSuccess(GetPaymentBean bean) {
        }

        @Override
        public void getLoginSign(EmptyBean emptyBean) {
        }

        @Override
        public void thridlogin(ThirdLoginBean thirdLoginBean) {
        }

        @Override
        public void showLoadingDialog() {
        }

        @Override
        public void dismissLoadingDialog() {
        }
    }
}
