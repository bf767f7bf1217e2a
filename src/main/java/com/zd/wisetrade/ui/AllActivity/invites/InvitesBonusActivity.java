/*
 * Shows the user's invite history without making any request of its own. The count and received
 * amount come from preferences, and the list items come from the object InvitesActivity cached
 * with SPSaveClass. initView builds an adapter, attaches it to the RecyclerView and then adds each
 * cached item in order. Errors go to one reused prompt dialog, and the invite button returns to
 * the first tab of MainActivity.
 */
package com.zd.wisetrade.ui.AllActivity.invites;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.ListItemDecoration;
import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.GetInviteListBean;
import com.zd.wisetrade.contract.invites.InvitesBonusContract;
import com.zd.wisetrade.presenter.invites.InvitesBonusPresenter;
import com.zd.wisetrade.ui.MainActivity;

import java.text.SimpleDateFormat;

/*
    *@Describe 我的邀请
    ***********************************
 */
public class InvitesBonusActivity extends BaseActivity<InvitesBonusPresenter> implements InvitesBonusContract.View {
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.rv_invites_bonus)
    RecyclerView rvInvitesBonus;
    @BindView(R.id.rv_invites_count)
    TextView rv_invites_count;
    @BindView(R.id.rv_invites_bonus_count)
    TextView rv_invites_bonus_count;
    private CommonAdapter<GetInviteListBean.DataBean.DataListBean> commonAdapter;
    private PromptDialog dialog = null;

    @Override
    public InvitesBonusPresenter initPresenter() {
        return new InvitesBonusPresenter(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        idTvTitle.setText(getResources().getText(R.string.invites_friend_bonus_text));
        // The defaults of "0" show when InvitesActivity has not yet stored its values; the
        // received value already carries the currency sign.
        rv_invites_count.setText((String)SPUtil.get(mContext, "invitesnum", "0"));
        rv_invites_bonus_count.setText((String)SPUtil.get(mContext, "invitesreceived", "0"));
        commonAdapter = new CommonAdapter<GetInviteListBean.DataBean.DataListBean>(mContext, R.layout.rv_invites_bonus_item) {
            @Override
            protected void convert(ViewHolder holder, GetInviteListBean.DataBean.DataListBean bean, int position) {
                String moneySign = (String)SPUtil.get(mContext, "moneySign", "₹");
                TextView phoneOrEmail = holder.getView(R.id.rv_bonus_friend);
                if((bean.getUserEmail() != null) && !bean.getUserEmail().equals("")){
                    phoneOrEmail.setText(bean.getUserEmail());
                }else{
                    phoneOrEmail.setText(bean.getUserPhone());
                }
                TextView create_time = holder.getView(R.id.rv_bonus_qualified);
                // createTime is treated as epoch milliseconds and formatted in the device's
                // default time zone; for example, 0 becomes 1970-01-01 00:00:00 in UTC.
                create_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(bean.getCreateTime())));
                TextView bonus = holder.getView(R.id.rv_bonus_bonus);
                bonus.setText(moneySign+bean.getBonus());
            }
        };
        rvInvitesBonus.setLayoutManager(new LinearLayoutManager(mContext));
        rvInvitesBonus.addItemDecoration(new ListItemDecoration(mContext, 4f, R.color.transparent));
        rvInvitesBonus.setAdapter(commonAdapter);
        // 从缓存中获取我们的邀请数据更新
        GetInviteListBean.DataBean mInvitesArrayBean = SPSaveClass.getClass(mContext, GetInviteListBean.DataBean.class);
        for(int i = 0; i < mInvitesArrayBean.getData().size(); i++){
            commonAdapter.addData(mInvitesArrayBean.getData().get(i));
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Empty messages are ignored; otherwise the single dialog is created on first use and
        // later reused with the new text.
        if(msg.equals("")) return;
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
        return R.layout.activity_invites_bonus;
    }

    @OnClick({R.id.id_image_back, R.id.tv_invites_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_image_back:
                finish();
                break;
            case R.id.tv_invites_friend: // 回主页首页
                // Passes index 0 to MainActivity in the bundle, the screen the comment above marks
                // as the home page.
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                gotoActivity(MainActivity.class, bundle);
                break;
        }
    }

}
