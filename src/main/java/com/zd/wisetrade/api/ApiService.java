/*
 * Declares the Retrofit contract for the app's server. Each method maps to one .aspx path and
 * sends its arguments as query parameters for GET or as form fields for @FormUrlEncoded POST. Each
 * returns an RxJava Observable that emits the parsed response bean. The endpoints cover login,
 * registration and verification codes, deposits, withdrawals and UPI payments, orders and
 * candlestick history, invites, notices and support tickets. Paths that start with "/" resolve
 * against the host root and drop any path in the base URL. The other paths resolve relative to the
 * base URL.
 */
package com.zd.wisetrade.api;

import com.torvelio.base.bean.BaseBean;
import com.zd.wisetrade.bean.data.BindAccountBean;
import com.zd.wisetrade.bean.data.CancelTransferBean;
import com.zd.wisetrade.bean.data.CheckEmailBean;
import com.zd.wisetrade.bean.data.CheckMsgCodeBean;
import com.zd.wisetrade.bean.data.CreateUpiBean;
import com.zd.wisetrade.bean.data.CreateUpiOrderBean;
import com.zd.wisetrade.bean.data.DeleteCodeImgBean;
import com.zd.wisetrade.bean.data.DepositBean;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.FinanceListBean;
import com.zd.wisetrade.bean.data.FindInfoByIdBean;
import com.zd.wisetrade.bean.data.FindPromoterCodeBean;
import com.zd.wisetrade.bean.data.GetAgencyBean;
import com.zd.wisetrade.bean.data.GetChannelInfoBean;
import com.zd.wisetrade.bean.data.GetCodeImgBean;
import com.zd.wisetrade.bean.data.GetCountryBean;
import com.zd.wisetrade.bean.data.GetInviteBonusBean;
import com.zd.wisetrade.bean.data.GetInviteListBean;
import com.zd.wisetrade.bean.data.GetLastInfoBean;
import com.zd.wisetrade.bean.data.GetOrderListBean;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.GetPushBean;
import com.zd.wisetrade.bean.data.GetShowCountryBean;
import com.zd.wisetrade.bean.data.GetTransferAccountInfoBean;
import com.zd.wisetrade.bean.data.GetUPIBean;
import com.zd.wisetrade.bean.data.HistoryKBean;
import com.zd.wisetrade.bean.data.LoginBean;
import com.zd.wisetrade.bean.data.LogoutBean;
import com.zd.wisetrade.bean.data.MainUserInfoBean;
import com.zd.wisetrade.bean.data.MindRechargeBean;
import com.zd.wisetrade.bean.data.NoticeListBean;
import com.zd.wisetrade.bean.data.PositionOrderBean;
import com.zd.wisetrade.bean.data.PreferFollowsBean;
import com.zd.wisetrade.bean.data.RegisterBean;
import com.zd.wisetrade.bean.data.SendEmailCodeBean;
import com.zd.wisetrade.bean.data.SendMsgCodeBean;
import com.zd.wisetrade.bean.data.ServiceSettingBean;
import com.zd.wisetrade.bean.data.ThirdLoginBean;
import com.zd.wisetrade.bean.data.TicketDetailsBean;
import com.zd.wisetrade.bean.data.TicketListBean;
import com.zd.wisetrade.bean.data.TicketResultBean;
import com.zd.wisetrade.bean.data.ToBePromoterBean;
import com.zd.wisetrade.bean.data.TradeOrderBean;
import com.zd.wisetrade.bean.data.TransferLevelConfigBean;
import com.zd.wisetrade.bean.data.UpdateUserPassBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.bean.data.VarietyBean;
import com.zd.wisetrade.bean.data.WithdrawBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime. The Observable return types only work when an
 * RxJava2 call adapter is registered on the Retrofit builder, and each bean type needs a matching
 * converter. The adapter's Observables are cold, so each subscription sends a new HTTP request.
 * Nullable Integer or String arguments that are passed as null are left out of the query or form
 * body entirely. A double such as money=100 goes out through its toString form, "100.0", unless a
 * registered converter formats it differently.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly public static final. This is a compile-time constant that
     * callers reference as ApiService.REQUEST_DATA.
     */
    String REQUEST_DATA = "requestData";

    /**
     * 订单结余
     *
     * @return
     */
    @GET("me/finance/get_last_info.aspx")
    Observable<GetLastInfoBean> getlastinfo(@Query("platform") String platform);

    /**
     * 我的团队收益
     *
     * @return
     */
    @GET("me/partner/get_invite_bonus.aspx")
    Observable<GetInviteBonusBean> getinvitesbonus();

    /**
     * 优先顶号
     *
     * @return
     */
    @GET("me/finance/prefer_follows.aspx")
    Observable<PreferFollowsBean> preferfollows(@Query("page") String page, @Query("pageSize") String pageSize);

    /**
     * 转账账户信息
     *
     * @param platform
     * @return
     */
    @GET("me/finance/get_transfer_account_info.aspx")
    Observable<GetTransferAccountInfoBean> gettransferaccountinfo(@Query("platform") String platform);

    /**
     * 汇率、最小提现金额，理财利息地址
     */
    @GET("me/finance/transfer_level_config.aspx")
    Observable<TransferLevelConfigBean> transferlevelconfig();

    /**
     * 周期交易
     *
     * @return
     */
    @GET("bk/options/get_order_list.aspx")
    Observable<GetOrderListBean> getorderlist(@Query("payType") int payType, @Query("deviceId") String deviceId, @Query("pageSize") int pageSize, @Query("flag") String flag,
                                              @Query("buyTimeEnd") String buyTimeEnd);

    /**
     * 交易流水
     *
     * @return
     */
    @GET("me/finance/finance_i_o_list.aspx")
    Observable<FinanceListBean> financelist(@Query("size") int size, @Query("flag") String flag,
                                            @Query("endTime") String endTime);

    /**
     * This overload hits the same path as the three-argument financelist and adds a "type" query
     * parameter. Java picks the overload by argument count. The shorter form sends no type at all,
     * while this one always sends it because an int cannot be null. For example, financelist(20,
     * "f", "t", 2) requests finance_i_o_list.aspx?size=20&flag=f&endTime=t&type=2, with the
     * parameters in declaration order. deposit_paytm and deposit_no_paytm follow the same pattern:
     * they share one path and differ only in the nativeApp field.
     */
    @GET("me/finance/finance_i_o_list.aspx")
    Observable<FinanceListBean> financelist(@Query("size") int size, @Query("flag") String flag,
                                            @Query("endTime") String endTime, @Query("type") int type);

    /**
     * 绑定账户
     *
     * @param account
     * @param userPass
     * @param msgCode
     * @return
     */
    @FormUrlEncoded
    @POST("me/user/bind_account.aspx")
    Observable<BindAccountBean> bindaccount(@Field("account") String account, @Field("userPass") String userPass, @Field("teleCode") String teleCode);

    /**
     * 预提现
     *
     * @param money         提现金额
     * @param platform      平台
     * @param name          名称
     * @param ifsc          Ifsc
     * @param accountNumber 账户卡号
     * @param phone         电话号码
     * @param email         邮箱地址
     * @return
     */
    @FormUrlEncoded
    @POST("me/finance/withdraw.aspx")
    Observable<WithdrawBean> withdraw(
            @Field("money") double money, @Field("platform") String platform, @Field("name") String name,
            @Field("ifsc") String ifsc, @Field("accountNumber") String accountNumber, @Field("phone") String phone,
            @Field("email") String email);

    /**
     * 线下充值
     *
     * @param platform   平台
     * @param money      充值金额
     * @param deviceType 手机类型
     * @param phone      电话号码
     * @param name       名字
     * @param email      邮箱
     * @return
     */
    @FormUrlEncoded
    @POST("me/finance/deposit_new.aspx")
    Observable<DepositBean> deposit_no_paytm(
            @Field("platform") String platform, @Field("money") double money, @Field("deviceType") int deviceType,
            @Field("phone") String phone, @Field("name") String name, @Field("email") String email, @Field("nativeApp") int nativeApp);

    //显示paytm支付
    @FormUrlEncoded
    @POST("me/finance/deposit_new.aspx")
    Observable<DepositBean> deposit_paytm(
            @Field("platform") String platform, @Field("money") double money, @Field("deviceType") int deviceType,
            @Field("phone") String phone, @Field("name") String name, @Field("email") String email);

    /**
     * 邮箱注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/me/user/email_register.aspx")
    Observable<RegisterBean> register_email(@Field("email") String email, @Field("userPass") String userPass,
                                            @Field("deviceId") String deviceId, @Field("platform") String platform, @Field("gdid") String gdid
            , @Field("gpsadid") String gpsadid, @Field("fbsDeviceId") String fbsDeviceId);

    /**
     * 注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/me/user/register.aspx")
    Observable<RegisterBean> register(@Field("phone") String phone, @Field("userPass") String userPass,
                                      @Field("deviceId") String deviceId, @Field("platform") String platform, @Field("gdid") String gdid
            , @Field("gpsadid") String gpsadid, @Field("fbsDeviceId") String fbsDeviceId, @Field("teleCode") String teleCode, @Field("msgCode") String msgCode);

    /**
     * 登录
     *
     * @param phone    手机号
     * @param userPass 登录密码
     */
    @FormUrlEncoded
    @POST("me/user/login.aspx")
    Observable<LoginBean> login(@Field("userPhone") String phone, @Field("userPass") String userPass, @Field("deviceId") String deviceId, @Field("platform") String platform, @Field("teleCode") String code, @Field("gdid") String gdid, @Field("fbsDeviceId") String fbsDeviceId);

    /**
     * 历史K线
     */
    @GET("cl/candlestick_data/get_candlestic_k_data.aspx")
    Observable<HistoryKBean> getHistory(@Query("instrumentId") String instrumentId, @Query("type") String type, @Query("limit") String limit);

    /**
     * 检查Email唯一性
     */
    @FormUrlEncoded
    @POST("me/user/check_email_msg_code.aspx")
    Observable<CheckEmailBean> checkemail(@Field("msgCode") String msgCode, @Field("email") String email, @Field("msgType") Integer msgType);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("me/user/update_user_pass.aspx")
    Observable<UpdateUserPassBean> updateuserpass(@Field("phone") String phone, @Field("msgCode") String msgCode, @Field("userPass") String userPass, @Field("teleCode") String teleCode);

    /**
     * 获取悬浮代理图标
     */
    @GET("me/article/get_agency_icon.aspx")
    Observable<GetAgencyBean> getagency();

    /**
     * 我的团队
     */
    @GET("me/partner/get_invite_list.aspx")
    Observable<GetInviteListBean> getinvitelist(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取充值方式
     */
    @GET("me/finance/get_payment.aspx")
    Observable<GetPaymentBean> getpayment(@Query("type") Integer type, @Query("deviceType") Integer deviceType);


    /**
     * 动态code生成数字字符
     */
    @GET("me/user/get_code_img.aspx")
    Observable<GetCodeImgBean> getcodeimg(@Query("msgType") Integer msgType);

    /**
     * 短信(邮箱)验证码校验
     */
    @FormUrlEncoded
    @POST("me/user/check_msg_code.aspx")
    Observable<CheckMsgCodeBean> checkmsgcode(@Field("msgCode") String msgCode, @Field("userPhone") String userPhone, @Field("msgType") Integer msgType, @Field("teleCode") String teleCode);

    /**
     * 发送短信
     */
    @FormUrlEncoded
    @POST("me/user/send_msg_code.aspx")
    Observable<SendMsgCodeBean> sendmsgcode(@Field("phone") String phone, @Field("type") Integer type, @Field("msgType") Integer msgType, @Field("teleCode") String teleCode, @Field("imgCode") String imgCode);

    /**
     * 发送Email验证码
     */
    @FormUrlEncoded
    @POST("me/user/send_email_code.aspx")
    Observable<SendEmailCodeBean> sendemailcode(@Field("email") String email, @Field("type") Integer type, @Field("msgType") Integer msgType, @Field("imgCode") String imgCode);

    /**
     * 清除动态验证码(获取验证码失败次数超过3次)
     */
    @FormUrlEncoded
    @POST("me/user/delete_code_img.aspx")
    Observable<DeleteCodeImgBean> deletecodeimg(@Field("msgType") Integer msgType);

    /**
     * 成为推广员
     */
    @POST("me/user/to_be_promoter.aspx")
    Observable<ToBePromoterBean> tobepromoter();

    /**
     * 查询推广码
     */
    @POST("me/user/find_promoter_code.aspx")
    Observable<FindPromoterCodeBean> findpromotercode();

    /**
     * 第三方登录接口
     */
    @FormUrlEncoded
    @POST("me/google/do_login2.aspx")
    Observable<ThirdLoginBean> thridlogin(@Field("id") String id, @Field("type") Integer type, @Field("sign") String sign, @Field("email") String email, @Field("name") String name);

    /**
     * 获取作废详情
     */
    @GET("me/finance/find_io_info_by_id.aspx")
    Observable<FindInfoByIdBean> findinfobyid(@Query("ioId") int ioId);


    /**
     * 登出
     */
    @GET("me/user/logout.aspx")
    Observable<LogoutBean> logout();

    /**
     * 获取国家列表
     */
    @GET("/me/country/get_country.aspx")
    Observable<GetCountryBean> getCountry();

    /**
     * 获取显示的国家
     */
    @GET("me/user/get_show_country.aspx")
    Observable<GetShowCountryBean> getshowcountry();

    /**
     * 获取用户信息
     */
    @GET("me/user/find_user_info.aspx")
    Observable<UserInfoBean> getUserInfo();

    /**
     * 获取信息
     */
    @GET("me/user_account/get_current_user_main.aspx")
    Observable<MainUserInfoBean> getMainUserInfo(@Query("tradeType") String tradeType, @Query("deduct") String deduct, @Query("deviceId") String deviceId);

    /**
     * 获取订单列表
     */
    @GET("bk/options/get_option_order_list.aspx")
    Observable<TradeOrderBean> getTradeOrderList();

    /**
     * 获取当前持仓单
     */
    @GET("bk/options/get_position_orders.aspx")
    Observable<PositionOrderBean> getPositionOrders(@Query("payType") String payType, @Query("deviceId") String deviceId);

    /**
     * 获取交易品种列表
     */
    @GET("bk/order/get_hall_variety.aspx")
    Observable<VarietyBean> getVarietyList();

    /**
     * 撤单
     */
    @GET("me/finance/cancel_transfer.aspx")
    Observable<CancelTransferBean> canceltransfer(@Query("id") int id);


    /**
     * 获取闪充信息
     */
    @GET("me/upi_pay/get_upi.aspx")
    Observable<GetUPIBean> getupi();

    /**
     * 创建充值交易订单
     */
    @FormUrlEncoded
    @POST("me/upi_pay/create_upi_order.aspx")
    Observable<CreateUpiOrderBean> createupiorder(@Field("money") String money);

    /**
     * 创建UPI
     */
    @FormUrlEncoded
    @POST("me/upi_pay/create_upi.aspx")
    Observable<CreateUpiBean> createupi(@Field("customerName") String name, @Field("customerMobile") String mobile, @Field("customerEmail") String email);

    /**
     * UPI充值
     */
    @FormUrlEncoded
    @POST("me/upi_pay/mind_recharge.aspx")
    Observable<MindRechargeBean> mindrecharge(@Field("money") double money, @Field("upi") String upi, @Field("thirdId") String thirdId);


    /**
     * 公告查询
     */
    @GET("me/notice/query_pc_notice.aspx")
    Observable<NoticeListBean> getNoticeList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 跟新本地图片地址给服务器
     */
    @FormUrlEncoded
    @POST("me/user/upload_user_feed.aspx")
    Observable<EmptyBean> updateImg(@Field("feedbackPic") String feedbackPic);

    /**
     * 获取渠道信息
     */
    @GET("me/user/get_channel_info_key.aspx")
    Observable<BaseBean<GetChannelInfoBean>> getchannelinfo(
            @Query("platform") Integer platform, @Query("idfa") String idfa, @Query("idfv") String idfv, @Query("gpsadid") String gpsadid, @Query("gdid") String gdid, @Query("fbsDeviceId") String fbsDeviceId);

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path. Only gpsadid
     * is sent. If gpsadid is null, Retrofit omits it and the request goes out with no query
     * string.
     */
    @GET("user/webhook/events.aspx")
    Observable<GetPushBean> getPush(@Query("gpsadid") String gpsadid);

    /**
     * H5跳转获取客服链接
     */
    @GET("/me/user_feedback/get_support_config.aspx")
    Observable<ServiceSettingBean> getServiceSetting();

    /**
     * 提交工单
     */
    @FormUrlEncoded
    @POST("/me/user_feedback/add_feedback.aspx")
    Observable<EmptyBean> submitTicket(@Field("content") String content, @Field("feedbackPic") String feedbackPic, @Field("telegram") String telegram);

    /**
     * 获取工单列表
     */
    @GET("/me/user_feedback/query_feedback_list.aspx")
    Observable<TicketListBean> getTicketList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取工单详情
     */
    @GET("/me/user_feedback/query_feedback_by_id.aspx")
    Observable<TicketDetailsBean> getTicketDetails(@Query("id") int id);

    /**
     * 工单回复
     */
    @FormUrlEncoded
    @POST("/me/user_feedback/add_feedback_detail.aspx")
    Observable<EmptyBean> replayTicket(@Field("content") String content, @Field("pic") String pic, @Field("feedbackId") int id);

    /**
     * 关闭工单
     */
    @FormUrlEncoded
    @POST("/me/user_feedback/done_feedback.aspx")
    Observable<EmptyBean> closeTicket(@Field("id") int id);

    /**
     * 工单详情
     */
    @GET("/me/user_feedback/query_feedback_detail_list.aspx")
    Observable<TicketResultBean> getTicketResult(@Query("feedbackId") int id);

    /**
     * 是否有未读工单
     */
    @GET("/me/user_feedback/query_unread_feedback.aspx")
    Observable<EmptyBean> getIsReadTickets();

    /**
     * 工单已读
     */
    @FormUrlEncoded
    @POST("/me/user_feedback/update_read_status.aspx")
    Observable<EmptyBean> ticketStatus(@Field("feedbackId") int id);

    /**
     * 已读公告
     */
    @FormUrlEncoded
    @POST("me/notice/update_one.aspx")
    Observable<EmptyBean> readNotice(@Field("id") int id);

    /**
     * 推送AppKey密钥
     */
    @GET("/me/user/get_channel_info_key.aspx")
    Observable<EmptyBean> getLoginSign(@Query("platform") String platform, @Query("gpsadid") String gpsadid, @Query("gdid") String deviceId, @Query("fbsDeviceId") String fbsDeviceId);

}
