/*
 * Runs the account screen: the username, the usable and frozen balance, a set of menu rows, and
 * the login, logout and avatar flows, all driven by the "isLogin" flag in shared preferences. Taps
 * and events call requests on mPresenter, and its answers come back through the View callbacks at
 * the bottom, which cache beans with SPSaveClass, update the header or open the next activity.
 * touchWithdraw and dwType carry the tapped action across that round trip: a withdraw tap first
 * refreshes main user info, then asks for payment data, and the payment answer opens Deposit or
 * Withdraw. EventBus messages from other screens, and the "settlementSuccess" this fragment posts
 * itself, keep the balance texts in step.
 */
package com.zd.wisetrade.ui.AllFragment.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.freshchat.consumer.sdk.Freshchat;
import com.torvelio.base.annotation.BindEventBus;
import com.torvelio.base.base.BaseFragment;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.widgets.CircleImageView;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.application.MyApplication;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.LogoutBean;
import com.zd.wisetrade.bean.data.MainUserInfoBean;
import com.zd.wisetrade.bean.data.ToBePromoterBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.me.MeContract;
import com.zd.wisetrade.presenter.me.MePresenter;
import com.zd.wisetrade.ui.AllActivity.about.AboutActivity;
import com.zd.wisetrade.ui.AllActivity.agreement.AgreementActivity;
import com.zd.wisetrade.ui.AllActivity.announcement.AnnouncementActivity;
import com.zd.wisetrade.ui.AllActivity.deposit.DepositActivity;
import com.zd.wisetrade.ui.AllActivity.invites.InvitesActivity;
import com.zd.wisetrade.ui.AllActivity.linking.LinkingAccountActivity;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.ui.AllActivity.ticket.TicketsActivity;
import com.zd.wisetrade.ui.AllActivity.transation.TransactionActivity;
import com.zd.wisetrade.ui.AllActivity.withdraw.WithdrawActivity;
import com.zd.wisetrade.utils.BitmapUtil;
import com.zd.wisetrade.utils.PhotoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MeFragment extends BaseFragment<MeContract.Presenter> implements MeContract.View {

    @BindView(R.id.tv_me_login_out)
    TextView tvMeLoginOut;
    @BindView(R.id.tv_me_link_email)
    TextView tvMeLinkEmail;
    @BindView(R.id.tv_me_balance)
    TextView tvMeBalance;
    @BindView(R.id.tv_me_frozen)
    TextView tvMeFrozen;
    @BindView(R.id.tv_me_username)
    TextView tvMeUsername;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.ll_me_frozen)
    LinearLayout ll_me_frozen;

    /**
     * Error dialog, built on the first showErrorMsg call and then reused for later messages.
     */
    private PromptDialog dialog = null;
    private PromptDialog mLoginOutDialog;
    private PromptDialog frozenTip;
    /**
     * Rebuilt on every tap of the link/account label, so it always shows the current LinkEmail or
     * LinkPhone.
     */
    private PromptDialog linkEmailDialog;

    /**
     * Read once in initView and passed as the third argument of every getMainUserInfo request.
     */
    private String androidId;
    /**
     * Set by a withdraw tap and cleared by the next getMainUserInfo answer. That answer then
     * starts the payment request instead of updating the balance texts, whichever call produced
     * it.
     */
    private boolean touchWithdraw;
    /**
     * Set by setUserInfo only when the account is linked. The Account dialog shows it, and falls
     * back to LinkPhone when it is null.
     */
    private String LinkEmail;
    private String LinkPhone;
    /**
     * True when the cached user has isSetLogin != 0. It picks between the Account dialog and
     * LinkingAccountActivity on a tap.
     */
    private boolean isLink = false;

    //***************************************头像修改start**************************************************//
    @BindView(R.id.civ_me_head)
    CircleImageView civMeHead;
    private static final int shu = 24;
    /**
     * Bottom dialog with camera, gallery and cancel choices, created anew by each showIconDialog
     * call.
     */
    private Dialog mIconDialog;
    //裁剪图片的宽(X)和高(Y),480 X 480的正方形。
    private static final int output_X = 480;
    private static final int output_Y = 480;
    //请求动态权限
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    /*takePhoto*/
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Camera output target: a file Uri, or a FileProvider content Uri on API 24 and above. The
     * CODE_CAMERA_REQUEST branch reuses it as the crop source.
     */
    private Uri imageUri;
    /**
     * Crop destination, reset from fileCropUri before each crop and read back when
     * CODE_RESULT_REQUEST arrives.
     */
    private Uri cropImageUri;
    //图片名
    private File fileUri;
    private File fileCropUri;

    //***************************************头像修改end****************************************************//
    private static final int REQUEST_TAKE_PHOTO_PERMISSION = 5;
    /**
     * 0 means deposit and 1 means withdraw. It is set next to each getpayment call and read in
     * GetPaymentSuccess to choose the screen.
     */
    private int dwType = 0;


    @Override
    public MePresenter initPresenter() {
        return new MePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_me;
    }

    @Override
    public void initView() {

        //适配手机尺寸
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int h = dm.heightPixels;
        if (h>= 1980){
            LinearLayout ll_me_item_deposit =(LinearLayout)findViewById(R.id.ll_me_item_deposit);
            ViewGroup.LayoutParams ll_layout_params  = ll_me_item_deposit.getLayoutParams();
            // 50 dp in px, multiplied before dividing so the dpi ratio is not truncated: 150 px
            // at 480 dpi, 131 px at 420 dpi.
            ll_layout_params.height = dm.densityDpi *50/160;
            ll_me_item_deposit.setLayoutParams(ll_layout_params);

            LinearLayout ll_me_item_withdraw =(LinearLayout)findViewById(R.id.ll_me_item_withdraw);
            ViewGroup.LayoutParams ll_layout_params_withdraw  = ll_me_item_withdraw.getLayoutParams();
            // shu*5/3 = 40 dp in px the same way: 120 px at 480 dpi, 105 px at 420 dpi.
            ll_layout_params_withdraw.height = dm.densityDpi *shu*5/3/160;
            ll_me_item_withdraw.setLayoutParams(ll_layout_params_withdraw);

            LinearLayout ll_me_item_transaction =(LinearLayout)findViewById(R.id.ll_me_item_transaction);
            ViewGroup.LayoutParams ll_layout_params_transaction  = ll_me_item_transaction.getLayoutParams();
            // The remaining rows repeat the 40 dp withdraw height, so every row except deposit
            // ends up the same size.
            ll_layout_params_transaction.height = dm.densityDpi *shu*5/3/160;
            ll_me_item_transaction.setLayoutParams(ll_layout_params_transaction);

            LinearLayout ll_me_item_invite_friends =(LinearLayout)findViewById(R.id.ll_me_item_invite_friends);
            ViewGroup.LayoutParams ll_layout_params_friends  = ll_me_item_invite_friends.getLayoutParams();
            ll_layout_params_friends.height = dm.densityDpi *shu*5/3/160;
            ll_me_item_invite_friends.setLayoutParams(ll_layout_params_friends);

            LinearLayout ll_me_item_about_us =(LinearLayout)findViewById(R.id.ll_me_item_about_us);
            ViewGroup.LayoutParams ll_layout_params_us  = ll_me_item_about_us.getLayoutParams();
            ll_layout_params_us.height = dm.densityDpi *shu*5/3/160;
            ll_me_item_about_us.setLayoutParams(ll_layout_params_us);

            LinearLayout ll_me_item_chat =(LinearLayout)findViewById(R.id.ll_me_item_chat);
            ViewGroup.LayoutParams ll_layout_params_chat  = ll_me_item_chat.getLayoutParams();
            ll_layout_params_chat.height = dm.densityDpi *shu*5/3/160;
            ll_me_item_chat.setLayoutParams(ll_layout_params_chat);

            LinearLayout ll_me_item_annountcement =(LinearLayout)findViewById(R.id.ll_me_item_annountcement);
            ViewGroup.LayoutParams ll_layout_params_annountcement  = ll_me_item_annountcement.getLayoutParams();
            ll_layout_params_annountcement.height = dm.densityDpi *shu*5/3/160;
            ll_me_item_annountcement.setLayoutParams(ll_layout_params_annountcement);

            LinearLayout ll_me_item_privacy_policy =(LinearLayout)findViewById(R.id.ll_me_item_privacy_policy);
            ViewGroup.LayoutParams ll_layout_params_privacy_policy  = ll_me_item_privacy_policy.getLayoutParams();
            ll_layout_params_privacy_policy.height = dm.densityDpi *shu*5/3/160;
            ll_me_item_privacy_policy.setLayoutParams(ll_layout_params_privacy_policy);

            LinearLayout ll_me_item_tickets =(LinearLayout)findViewById(R.id.ll_me_item_tickets);
            ViewGroup.LayoutParams ll_layout_params_tickets  = ll_me_item_tickets.getLayoutParams();
            ll_layout_params_tickets.height = dm.densityDpi *shu*5/3/160;
            ll_me_item_tickets.setLayoutParams(ll_layout_params_tickets);
        }

        // One-button info dialog for the frozen-balance row. The cancel button is hidden and OK
        // only dismisses.
        frozenTip = new PromptDialog(mContext, getResources().getString(R.string.me_top_item_frozen_tip));
        frozenTip.setTitle("Tips");
        frozenTip.hiddenCancel();
        frozenTip.setBtnText("", "OK");
        frozenTip.setOnClickConfirmListener(() -> {
            frozenTip.dismiss();
        });

        androidId = Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);

        // Confirm sends the logout request. The screen is reset later, in LoginOutSuccess, when
        // the presenter reports the result, not here.
        mLoginOutDialog = new PromptDialog(mContext,getResources().getText(R.string.logout_text_content).toString());
        mLoginOutDialog.setTitle(getResources().getText(R.string.logout_text_title).toString());
        mLoginOutDialog.setBtnText(getResources().getText(R.string.logout_text_cancel).toString(),getResources().getText(R.string.logout_text_logout).toString());
        mLoginOutDialog.setOnClickCancelListener(() -> {
            mLoginOutDialog.dismiss();
        });
        mLoginOutDialog.setOnClickConfirmListener(() -> {
            mPresenter.LoginOut();
            mLoginOutDialog.dismiss();
        });


        // Starts with no pending withdraw, so the first main-info answer updates the balance
        // texts.
        touchWithdraw = false;
        //照片保存路径
        fileUri = new File(PhotoUtils.getSDPath(getActivity()) + "/photo.jpg");
        //裁剪之后的路径
        fileCropUri = new File(PhotoUtils.getSDPath(getActivity()) + "/crop_photo.jpg");

        // SPUtil.get returns Object, cast to Boolean. It defaults to false when the key was never
        // saved, so a fresh install lands in setNoLogin.
        if((Boolean) SPUtil.get(mContext,"isLogin",false)){
            setUserInfo();
        }else {
            setNoLogin();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // msg must be non-null. An empty string produces no dialog.
        if (msg.equals("")) {
            return;
        }
        // The dialog is built once with the first message. Later calls show it again with their
        // own message if hidden.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> {
                dialog.dismiss();
            });
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.setContent(msg);
            dialog.show();
        }

    }

    @Override
    public void requestData() {

    }

    /**
     * One handler for all menu rows. Most entries that need an account check "isLogin" and send
     * logged-out users to LoginActivity.
     */
    @OnClick({R.id.ll_me_item_withdraw, R.id.ll_me_item_transaction, R.id.ll_me_item_invite_friends, R.id.ll_me_item_about_us,
              R.id.ll_me_item_tickets, R.id.tv_me_login_out,R.id.ll_me_item_deposit,R.id.ll_me_item_chat,R.id.ll_me_item_annountcement,
                R.id.tv_me_link_email,R.id.ll_user_info,R.id.civ_me_head,R.id.ll_me_item_privacy_policy,R.id.ll_me_frozen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_me_head://头像
            // Only logged-out users get through here. setUserInfo disables ll_user_info once
            // logged in, and the head image then does nothing.
            case R.id.ll_user_info:
                if(!(Boolean) SPUtil.get(mContext,"isLogin",false)){
                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_me_item_deposit: //存款
                deposit();
                break;
            case R.id.ll_me_frozen:
                frozenTip.show();
                break;
            // The withdraw path starts with a balance refresh. getMainUserInfo sees touchWithdraw,
            // checks login, and then calls getpayment(1,0) or opens LoginActivity.
            case R.id.ll_me_item_withdraw: //提现
                mPresenter.getMainUserInfo("1","1",androidId);
                touchWithdraw = true;
                break;
            case R.id.ll_me_item_transaction: //历史记录
                if((Boolean) SPUtil.get(mContext,"isLogin",false)){
                    gotoActivity(TransactionActivity.class);
                }else {
                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_me_item_invite_friends: //邀请好友
                // A logged-out user opens InvitesActivity directly. A logged-in non-promoter
                // (isPromoter 0) first sends toBePromoter, and toBePromoterSuccess opens
                // InvitesActivity. Here the cached UserInfoBean must exist whenever isLogin is
                // true.
                if((Boolean) SPUtil.get(mContext,"isLogin",false)){
                    UserInfoBean userInfoBean = SPSaveClass.getClass(mContext, UserInfoBean.class);
                    if(userInfoBean.getData().getIsPromoter() == 0){
                        mPresenter.toBePromoter();
                    }else {
                        gotoActivity(InvitesActivity.class);
                    }
                }else {
                    gotoActivity(InvitesActivity.class);
                }
                break;
            case R.id.tv_me_link_email: //绑定邮箱
                UserInfoBean userInfoBean = SPSaveClass.getClass(mContext, UserInfoBean.class);
                // With no cached user bean the tap does nothing, even when logged out.
                if(userInfoBean != null){
                    if((Boolean) SPUtil.get(mContext,"isLogin",false)){
                        if (isLink){
                            String account = LinkEmail;
                            if(LinkEmail == null){
                                account = LinkPhone;
                            }
                            linkEmailDialog = new PromptDialog(mContext, account);
                            linkEmailDialog.setTitle("Account");
                            linkEmailDialog.hiddenCancel();
                            linkEmailDialog.setBtnText("", "OK");
                            linkEmailDialog.setOnClickConfirmListener(() -> {
                                linkEmailDialog.dismiss();
                            });
                            linkEmailDialog.show();
                        }else{
                            gotoActivity(LinkingAccountActivity.class);
                        }
                    }else {
                        gotoActivity(LoginActivity.class);
                    }
                }
                break;
            case R.id.ll_me_item_about_us: //关于我们
                gotoActivity(AboutActivity.class);
                break;
            case R.id.ll_me_item_chat://在线聊天
                // Opens the chat SDK's conversation list with the application context, not this
                // fragment's.
                Freshchat.showConversations(MyApplication.getAppContext());
                break;
            case R.id.ll_me_item_annountcement://公告
                gotoActivity(AnnouncementActivity.class);
                break;
            case R.id.ll_me_item_privacy_policy://privacy_policy
                gotoActivity(AgreementActivity.class);
                break;
            case R.id.ll_me_item_tickets://工单系统
                if((Boolean) SPUtil.get(mContext,"isLogin",false)){
                    gotoActivity(TicketsActivity.class);
                }else {
                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_me_login_out: //退出登录
                mLoginOutDialog.show();
                break;
        }
    }

    /** 底部显示头像选择方式（拍照/相册） */
    private void showIconDialog() {
        // The dialog is shown before the listeners are attached, which is fine because the three
        // choices are only clicked after the user sees it. Each choice dismisses the dialog first.
        View view = getLayoutInflater().inflate(R.layout.photo_choose_zhao_dialog, null);
        //初始化视图
        mIconDialog = new Dialog(this.getContext(), R.style.commonStyleDialog);
        mIconDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = mIconDialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.DialogBottomAnim);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mIconDialog.onWindowAttributesChanged(wl);
        }
        mIconDialog.setCanceledOnTouchOutside(true);
        mIconDialog.show();

        LinearLayout mPaizhao = (LinearLayout) view.findViewById(R.id.zhao_paizhao);
        LinearLayout mXiangce = (LinearLayout) view.findViewById(R.id.zhao_xiangce);
        Button mQuxiao = (Button) view.findViewById(R.id.zhao_mTvmQuxiao);
        //设置监听
        mPaizhao.setOnClickListener(v -> {
            mIconDialog.dismiss();
            autoObtainCameraPermission();
        });

        mXiangce.setOnClickListener(v -> {
            mIconDialog.dismiss();
            autoObtainStoragePermission();
        });

        mQuxiao.setOnClickListener(v -> {
            mIconDialog.dismiss();
        });

    }

    //存款
    private void deposit() {
        // Logged in: asks for payment data with type 0, and GetPaymentSuccess opens
        // DepositActivity. Logged out: opens LoginActivity. The "goToDeposit" event reuses this
        // path.
        if((Boolean) SPUtil.get(mContext,"isLogin",false)){
            mPresenter.getpayment(0,0);
            dwType = 0;
        }else {
            gotoActivity(LoginActivity.class);
        }
    }

    /**
     * 动态获取照相权限
     * 同时获取读SD的权限
     */
    private void autoObtainCameraPermission() {

        // The camera path needs camera, read storage and write storage all granted. If any one is
        // missing, all three are requested together under code 3.
        if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            if (hasSdcard()){
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if(Build.VERSION.SDK_INT >= 24){
                    imageUri = FileProvider.getUriForFile(getActivity(), "com.example.wisetrade.fileprovider", fileUri);
                }
                // The shot lands in fileUri, and onActivityResult picks it up under
                // CODE_CAMERA_REQUEST to crop it.
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            }else {
                showToast("设备没有SD卡");
            }

        }else {
            //判断是否是第一次申请权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                showToast("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 动态获取相册权限
     */
    private void autoObtainStoragePermission() {
        //校验权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //进入到这里代表没有权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * 显示图片并赋值给头像信息
     * @param bitmap
     */
    private void showImages(Bitmap bitmap) {
        // The crop result is written to disk, reloaded through BitmapUtil.getimage from the
        // returned path, shown, then saved again. getPhotoFileName resolves to the second, so both
        // saves in the same second use one name and the second write replaces the first.
        Bitmap scaledBitmap = BitmapUtil.getimage(saveFile(bitmap, getPhotoFileName()));
        civMeHead.setImageBitmap(scaledBitmap);
        saveFile(scaledBitmap,getPhotoFileName());
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts. A card mounted read-only returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }

    // 保存bitmap格式的照片
    public String saveFile(Bitmap bm, String fileName) {
        // The path is returned whether or not the write worked. If getSDPath throws, the result is
        // just fileName, because path is still empty.
        String path = "";
        try {
            //路径有文件的判断 目前放在RevoEye文件夹内
            path = PhotoUtils.getSDPath(getActivity()) + "/revoeye/";
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                // mkdir creates only the last directory level, so the getSDPath directory must
                // already exist.
                dirFile.mkdir();
            }
            File myCaptureFile = new File(path + fileName);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            // JPEG at quality 100 is the highest-quality setting. The size in pixels is kept
            // unchanged.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path + fileName;
    }

    /**
     * 用当前时间给取得的图片命名
     */
    private String getPhotoFileName() {
        // The quoted 'IMG' is a literal, so names look like IMG_yyyyMMdd_HHmmss.jpg with the
        // current local time, one name per second.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Delivered on the main thread, so every case can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        switch (event.getTitle()) {
            case "loginSuccess":
                setUserInfo();
                break;
            case "loginExitSuccess":
                setNoLogin();
                break;
            // An order changes the balance, so it is refetched. The profile is refetched too when
            // logged in, and getUserInfoSuccess caches it on code 200.
            case "orderSuccess":
                mPresenter.getMainUserInfo("1","1",androidId);
                //更新本地数据信息
                if((Boolean) SPUtil.get(mContext,"isLogin",false)){
                    mPresenter.getUserInfo();
                }
                break;
            case "goToDeposit":
                deposit();
                break;
            case "withdrawSuccess":
                mPresenter.getMainUserInfo("1","1",androidId); // 提现成功后更新
                break;
            // Redraws the balance from the strings getMainUserInfo saved. That method also posts
            // this event, so this fragment receives its own post and sets the same texts again.
            case "settlementSuccess":
                String realMoney = (String) SPUtil.get(mContext,"realMoney","0");
                tvMeBalance.setText(String.format(getResources().getText(R.string.me_top_item_default).toString(),realMoney));
                // The frozen value is Object from SPUtil. Appending "" turns it into the String
                // that format needs.
                tvMeFrozen.setText(String.format(getResources().getText(R.string.me_top_item_default).toString(),SPUtil.get(mContext,"realFrozenMoney","0")+""));
                break;
            case "withdrawrefresh":
                mPresenter.getMainUserInfo("1","1",androidId);
                break;
            case "mainrefresh":
                mPresenter.getMainUserInfo("1","1",androidId);
                break;
            default:
                break;
        }
    }

    /**
     * Shows 0.00 until the balance request at the end answers. It needs a cached UserInfoBean, and
     * getData() is read without a null check.
     */
    private void setUserInfo(){
        ll_user_info.setEnabled(false);
        tvMeBalance.setText(String.format(getResources().getText(R.string.me_top_item_default).toString(),"0.00"));
        tvMeFrozen.setText(String.format(getResources().getText(R.string.me_top_item_default).toString(),"0.00"));
        UserInfoBean userInfoBean = SPSaveClass.getClass(mContext,UserInfoBean.class);
        tvMeUsername.setText(userInfoBean.getData().getUserName());
        tvMeLoginOut.setVisibility(View.VISIBLE);
        tvMeLinkEmail.setVisibility(View.VISIBLE);
        // isSetLogin 0 shows "Link email" and leads to LinkingAccountActivity. Any other value
        // shows "Account" and stores email and phone for the dialog.
        if (userInfoBean.getData().getIsSetLogin() == 0){
            tvMeLinkEmail.setText("Link email");
            isLink = false;
        }else {
            tvMeLinkEmail.setText("Account");
            isLink = true;
            LinkEmail = userInfoBean.getData().getUserEmail();
            LinkPhone = userInfoBean.getData().getUserPhone();
        }
        mPresenter.getMainUserInfo("1","1",androidId);
    }

    /**
     * Resets the view, then clears the login flag, the cookies and the cached user bean. On logout
     * this runs twice: in LoginOutSuccess, and again when that method's own "loginExitSuccess"
     * post reaches onMessage.
     */
    private void setNoLogin(){
        ll_user_info.setEnabled(true);
        tvMeUsername.setText(getResources().getText(R.string.me_no_login_username));
        tvMeLinkEmail.setVisibility(View.GONE);
        tvMeBalance.setText(String.format(getResources().getText(R.string.me_top_item_default).toString(),"0.00"));
        tvMeFrozen.setText(String.format(getResources().getText(R.string.me_top_item_default).toString(),"0.00"));
        tvMeLoginOut.setVisibility(View.GONE);

        SPUtil.put(mContext,"isLogin",false);
        SPUtil.put(mContext,"cookies","");
        SPSaveClass.removeClass(mContext, UserInfoBean.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the balance on every resume, logged in or not. A pending touchWithdraw is
        // consumed by whichever answer comes first.
        mPresenter.getMainUserInfo("1","1",androidId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, gallery or crop leaves the avatar
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO_PERMISSION:

                    autoObtainCameraPermission();
                    break;
                /** 选择相册回传*/
                case CODE_GALLERY_REQUEST:

                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // PhotoUtils.getPath turns the picked content Uri into a file path, and
                        // Uri.parse wraps it. On API 24 and above that path is wrapped again as a
                        // FileProvider content Uri for the crop app.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(getActivity(), data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(getActivity(), "com.example.wisetrade.fileprovider", new File(newUri.getPath()));
                        }
                        // Crop at 1:1 aspect to 480 by 480 px into cropImageUri. Its result comes
                        // back as CODE_RESULT_REQUEST.
                        PhotoUtils.cropImageUri(
                                this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                    break;
                /** 拍照回传*/
                case CODE_CAMERA_REQUEST:
                    // imageUri still holds the target set when the camera was launched in
                    // autoObtainCameraPermission.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(

                            this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    break;
                /**图片裁剪回传 */
                case CODE_RESULT_REQUEST:
                    // A null bitmap from the crop file is skipped, so the avatar keeps its current
                    // image.
                    Bitmap bit = PhotoUtils.getBitmapFromUri(cropImageUri,getContext());
                    if (bit != null) {
                        showImages(bit);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void GetPaymentSuccess(GetPaymentBean bean) {
        // Code 200 caches the payment bean, then dwType picks the screen: 0 opens DepositActivity,
        // 1 opens WithdrawActivity. Any other code shows the server message in a toast.
        if(bean.getCode() == 200){
            SPSaveClass.saveClass(mContext,bean);
            if(dwType == 0){
                gotoActivity(DepositActivity.class);
            }else {
                gotoActivity(WithdrawActivity.class);
            }
        }else {
            ToastUitl.showShort(mContext,bean.getMsg());
        }
    }

    //退出登录
    @Override
    public void LoginOutSuccess(LogoutBean bean) {
        // Resets this screen, then tells other subscribers the user has logged out.
        setNoLogin();
        EventBus.getDefault().post(new MessageEvent("loginExitSuccess"));
    }

    @Override
    public void getMainUserInfo(MainUserInfoBean bean) {

        // Every answer is cached before branching, including the one that only starts a withdraw.
        SPSaveClass.saveClass(mContext,bean);
        // The withdraw branch leaves the balance texts as they are. A logged-out user is sent to
        // login instead of getting a payment request.
        if(touchWithdraw){
            touchWithdraw = false;
            if((Boolean) SPUtil.get(mContext,"isLogin",false)){
                mPresenter.getpayment(1,0);
                dwType = 1;
            }else {
                gotoActivity(LoginActivity.class);
            }
        }else {
            // DecimalFormat "0.00" always gives two decimals and no grouping. For example, 12.5
            // gives "12.50" and 1234.5 gives "1234.50".
            DecimalFormat df = new DecimalFormat("0.00");
            String realMoney = df.format(bean.getData().getMoneyUsable())+"";
            String realFrozenMoney = df.format(bean.getData().getMoneyFrozen())+"";
            // Saved so the "settlementSuccess" handler can redraw from them without a request.
            SPUtil.put(mContext,"realMoney",realMoney);
            SPUtil.put(mContext,"realFrozenMoney",realFrozenMoney);
            tvMeBalance.setText(String.format(getResources().getText(R.string.me_top_item_default).toString(),realMoney));
            tvMeFrozen.setText(String.format(getResources().getText(R.string.me_top_item_default).toString(),realFrozenMoney));

            EventBus.getDefault().post(new MessageEvent("settlementSuccess"));
        }
    }

    //推广员成功
    @Override
    public void toBePromoterSuccess(ToBePromoterBean bean) {
        // On success the cached flag is set to 1 and saved, so the next invite tap skips
        // toBePromoter and opens InvitesActivity.
        if(bean.getCode() == 200){
            UserInfoBean userInfoBean = SPSaveClass.getClass(mContext, UserInfoBean.class);
            userInfoBean.getData().setIsPromoter(1);
            SPSaveClass.saveClass(mContext,userInfoBean);
            gotoActivity(InvitesActivity.class);
        }else{
            ToastUitl.showShort(mContext,bean.getMsg());
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        // The cached profile is replaced only on code 200. Otherwise the old one stays and the
        // server message is shown.
        if(bean.getCode() == 200){
            SPSaveClass.saveClass(mContext,bean);
        }else{
            ToastUitl.showShort(mContext,bean.getMsg());
        }
    }

}
