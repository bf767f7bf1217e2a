/*
 * Shows the signed-in user's invite count and earned bonus, and lets them fetch a promoter link or
 * open their invite list. initView asks the presenter for bonus data. Each *Success callback acts
 * only when the bean's code is 200 and otherwise toasts the bean's message. The bonus callback
 * caches the count and received amount in preferences. The list callback caches the list with
 * SPSaveClass before opening InvitesBonusActivity, which reads both caches back. Both button
 * actions first check the stored isLogin flag and send logged-out users to LoginActivity.
 */
package com.zd.wisetrade.ui.AllActivity.invites;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.FindPromoterCodeBean;
import com.zd.wisetrade.bean.data.GetInviteBonusBean;
import com.zd.wisetrade.bean.data.GetInviteListBean;
import com.zd.wisetrade.bean.data.ToBePromoterBean;
import com.zd.wisetrade.contract.invites.InvitesContract;
import com.zd.wisetrade.presenter.invites.InvitesPresenter;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;

public class InvitesActivity extends BaseActivity<InvitesPresenter> implements InvitesContract.View {
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.rv_invites_count)
    TextView rvInvitesCount;
    @BindView(R.id.rv_invites_bonus_count)
    TextView rvInvitesBonusCount;
    @BindView(R.id.rv_invites_in1)
    TextView rvInvitesin1;
    @BindView(R.id.rv_invites_in2)
    TextView rvInvitesin2;
    /**
     * One error dialog is kept across calls to showErrorMsg, while the promoter-link dialog uses
     * its own local instance instead.
     */
    private PromptDialog dialog = null;

    @Override
    public InvitesPresenter initPresenter() {
        return new InvitesPresenter(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        idTvTitle.setText(getResources().getText(R.string.invites_friend_text));
        // 获取我的邀请数量和获得奖励
        mPresenter.getInviteBonus();
    }

    @Override
    public void showErrorMsg(String msg) {
        // An empty message shows nothing, so a blank error never pops up an empty dialog.
        if(msg.equals("")) return;
        // The dialog is made once and then reused. A later call puts the new message in it and
        // re-shows it when hidden.
        if(dialog == null){
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        }else{
            dialog.setContent(msg);
            if(!dialog.isShowing()){
                dialog.show();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invites;
    }

    @Override
    public void getInviteBonusSuccess(GetInviteBonusBean mBean) {
        if(mBean.getCode() == 200){
            // The currency sign comes from preferences and falls back to the rupee sign, so a
            // received value of 50 shows as ₹50.
            String moneySign = (String)SPUtil.get(mContext, "moneySign", "₹");
            // InvitesBonusActivity.initView reads these two keys, so they must be written before
            // that screen opens; the count is stored as a String to match the String cast used
            // when reading it.
            SPUtil.put(mContext,"invitesnum",""+mBean.getData().getInviteNum());
            SPUtil.put(mContext,"invitesreceived",moneySign+mBean.getData().getReceived());
            rvInvitesCount.setText(""+mBean.getData().getInviteNum()); // 邀请朋友
            rvInvitesBonusCount.setText(moneySign+mBean.getData().getReceived()); // 获得的邀请奖励
            // The resource string is a format that takes the sign and then the bonus, and
            // Html.fromHtml lets it carry markup.
            String instruction3 = String.format(getResources().getText(R.string.invites_friend_instruction3).toString(),
                    moneySign, mBean.getData().getBonus());
            rvInvitesin1.setText(Html.fromHtml(instruction3));
            String instruction7 = String.format(getResources().getText(R.string.invites_friend_instruction7).toString(),
                    moneySign, mBean.getData().getBonus());
            rvInvitesin2.setText(Html.fromHtml(instruction7));
        }else{
            ToastUitl.showShort(mContext, mBean.getMsg());
        }
    }

    // 申请成为推荐人
    @Override
    public void toBePromoterSuccess(ToBePromoterBean mBean) {
        if(mBean.getCode() == 200){
            // Marks the user as a promoter and fetches the code at once, so the link dialog
            // follows the same path as the invite button.
            SPUtil.put(mContext, "isPromoter", 1);
            mPresenter.findPromoterCode();
        }else{
            ToastUitl.showShort(mContext, mBean.getMsg());
        }
    }

    // 查询推广码
    @Override
    public void findPromoterCodeSuccess(FindPromoterCodeBean mBean) {
        if(mBean.getCode() == 200){
            SPUtil.put(mContext, "promoterCode", mBean.getData());
            // 链接
            String url = "https://promo.example/operate/promote/index.html?proCode="+mBean.getData();
            PromptDialog dialog = new PromptDialog(mContext, url);
            dialog.setTitle(getResources().getText(R.string.invites_friend_title).toString());
            dialog.setBtnText(getResources().getText(R.string.invites_friend_cancel).toString(),
                    getResources().getText(R.string.invites_friend_copy).toString());
            dialog.setOnFocus(true);
            // Confirm copies the link to the clipboard as plain text and then shows a toast.
            dialog.setOnClickConfirmListener(() -> {
                // 创建一个新的文本clip对象
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", url);
                // 把clip对象放在剪贴板中
                cmb.setPrimaryClip(clip);
                ToastUitl.showShort(mContext, getResources().getText(R.string.invites_friend_copied).toString());
            });
            dialog.show();
        }else{
            ToastUitl.showShort(mContext, mBean.getMsg());
        }
    }

    // 初始化我们的邀请cache
    @Override
    public void getInviteListSuccess(GetInviteListBean mBean) {
        if(mBean.getCode() == 200){
            // The whole data object is stored so InvitesBonusActivity can rebuild the list without
            // a new request, which is why saving must happen before gotoActivity.
            SPSaveClass.saveClass(mContext, mBean.getData());
            gotoActivity(InvitesBonusActivity.class);
        }else{
            ToastUitl.showShort(mContext, mBean.getMsg());
        }
    }

    @OnClick({R.id.id_image_back, R.id.tv_invites_friend, R.id.rv_image_bonus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_image_back:
                finish();
                break;
            case R.id.tv_invites_friend:
                boolean isLogin = (boolean)SPUtil.get(mContext, "isLogin", false);
                if(isLogin){
                    mPresenter.findPromoterCode(); // 查询推广码
                }else{
                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.rv_image_bonus: // 我的邀请+
                boolean isLogin2 = (boolean)SPUtil.get(mContext, "isLogin", false);
                if(isLogin2){
                    // Paging state is saved next to the request as start 0 and count 10, the same
                    // values passed to getInviteList, meaning the first ten entries.
                    SPUtil.put(mContext,"invitesStart",0);
                    SPUtil.put(mContext,"invitesCount",10);

                    mPresenter.getInviteList(0, 10); // 获取我们邀请列表，我的邀请+
                }else{
                    gotoActivity(LoginActivity.class);
                }
                break;
        }
    }

}
