/*
 * Drives an explore screen that lists announcements, flags unread tickets, shows or hides a chat
 * entry and routes taps to other screens. initView builds the announcement adapter and a default
 * chat label. requestData then asks the presenter for ticket read state, the notice list and the
 * service setting. The presenter answers through getIsReadTicketsSuccess, getNoticeListSuccess and
 * getServiceSetting, which update those views. Event-bus messages re-request the notice list or
 * the ticket state, and failures reach the user through showErrorMsg.
 */
package com.zd.wisetrade.ui.AllFragment.explore;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.freshchat.consumer.sdk.Freshchat;
import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.ListItemDecoration;
import com.torvelio.base.annotation.BindEventBus;
import com.torvelio.base.base.BaseFragment;
import com.torvelio.base.utils.DateUtil;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.application.MyApplication;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.NoticeListBean;
import com.zd.wisetrade.bean.data.ServiceSettingBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.explore.ExploreContract;
import com.zd.wisetrade.presenter.explore.ExplorePresenter;
import com.zd.wisetrade.ui.AllActivity.about.AboutActivity;
import com.zd.wisetrade.ui.AllActivity.announcement.AnnouncementActivity;
import com.zd.wisetrade.ui.AllActivity.announcement.AnnouncementDetailsActivity;
import com.zd.wisetrade.ui.AllActivity.bonus.BonusActivity;
import com.zd.wisetrade.ui.AllActivity.login.LoginActivity;
import com.zd.wisetrade.ui.AllActivity.ticket.TicketsActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ExploreFragment extends BaseFragment<ExplorePresenter> implements ExploreContract.View {


    @BindView(R.id.rv_announcement)
    RecyclerView rvAnnouncement;
    @BindView(R.id.view_ticket_status)
    View viewTicketStatus;
    @BindView(R.id.tv_explore_email)
    TextView tvExploreEmail;
    @BindView(R.id.ll_explore_chat)
    LinearLayout ll_explore_chat;
    @BindView(R.id.tv_explore_chat)
    TextView tv_explore_chat;

    /**
     * Holds the announcement rows. Only getNoticeListSuccess fills it, replacing any rows it
     * already has, and the click handler changes the row objects in place.
     */
    private CommonAdapter<NoticeListBean.DataBeanX.DataBean> mRvAnnouncementAdapter;
    private PromptDialog dialog = null;

    @Override
    public ExplorePresenter initPresenter() {
        return new ExplorePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_explore;
    }

    @Override
    public void initView() {

        // The decoration is given a transparent color, so the gap between rows shows no visible
        // divider.
        rvAnnouncement.addItemDecoration(new ListItemDecoration(mContext, 6.0F, R.color.transparent));
        mRvAnnouncementAdapter = new CommonAdapter<NoticeListBean.DataBeanX.DataBean>(mContext, R.layout.rv_item_explore_announcement) {
            @Override
            protected void convert(ViewHolder holder, NoticeListBean.DataBeanX.DataBean rvItem, int position) {

                View view = holder.getView(R.id.view_is_read);

                holder.setText(R.id.tv_announcement_title,rvItem.getNoticeTopic());
                // createTime is turned into a string by concatenating it with "" before it is
                // formatted as a date.
                holder.setText(R.id.tv_announcement_date, DateUtil.timeStamp2Strtime(rvItem.getCreateTime() + "", ""));

                // isRead 0 shows the unread marker. Any other value, such as the 1 that the click
                // handler sets, hides it.
                if (rvItem.getIsRead() == 0){
                    view.setVisibility(View.VISIBLE);
                }else {
                    view.setVisibility(View.GONE);
                }

            }
        };
        rvAnnouncement.setAdapter(mRvAnnouncementAdapter);

        mRvAnnouncementAdapter.setOnItemClickListener((view, viewHolder, position) -> {
            //点击事件：标记已读并打开详情
            NoticeListBean.DataBeanX.DataBean dataByPosition = mRvAnnouncementAdapter.getDataByPosition(position);
            // The row is marked read locally and only its position is redrawn, so the marker
            // disappears before the details screen opens.
            dataByPosition.setIsRead(1);
            mRvAnnouncementAdapter.notifyItemChanged(position);
            Bundle bundle = new Bundle();
            // The whole row object goes to the details screen as a Parcelable, and that screen
            // must read it under the same "keyData" key.
            bundle.putParcelable("keyData", dataByPosition);
            gotoActivity(AnnouncementDetailsActivity.class, bundle);
        });

        // Fills the format placeholder of the chat string with default hours until
        // getServiceSetting replaces them with the value from the response.
        tv_explore_chat.setText(String.format(getResources().getText(R.string.explore_text_chat_txt).toString(), "09:30 - 20:30 Mon to Sat"));

    }

    @Override
    public void requestData() {

        // The three requests are independent and update different views through separate
        // callbacks, so the order in which they complete does not change the result.
        mPresenter.getIsReadTickets();

        mPresenter.getNoticeList(0, 3);

        mPresenter.getServiceSetting();

    }


    @Override
    public void showErrorMsg(String error) {
        // An empty message is dropped, so a caller can pass "" to report a failure without showing
        // any dialog.
        if (error.equals("")) {
            return;
        }
        // There is one dialog per fragment, built with the first message. Later calls re-show it
        // with their own text when it is hidden.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, error);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.setContent(error);
            dialog.show();
        }
    }

    @OnClick({R.id.tv_explore_more, R.id.ll_explore_chat, R.id.rl_explore_my_tickets, R.id.tv_explore_email_copy, R.id.ll_explore_bonus, R.id.iv_abouts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_explore_more:
                gotoActivity(AnnouncementActivity.class);
                break;
            case R.id.ll_explore_chat:
                Freshchat.showConversations(MyApplication.getAppContext());
                break;
            case R.id.rl_explore_my_tickets:
                // Login state comes from the stored "isLogin" flag, which defaults to false. With
                // no stored value, the tap opens the login screen instead of the tickets screen.
                if ((Boolean) SPUtil.get(mContext,"isLogin",false)) {
                    gotoActivity(TicketsActivity.class);
                }else {
                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_explore_email_copy:
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever email text the view currently shows, under the clip label
                // "Label", and then confirms with a toast.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", tvExploreEmail.getText()));
                ToastUitl.showShort(mContext, getResources().getText(R.string.invites_friend_copied).toString());
                break;
            case R.id.ll_explore_bonus:
                gotoActivity(BonusActivity.class);
                break;

            case R.id.iv_abouts:
                gotoActivity(AboutActivity.class);
                break;

        }
    }

    @Override
    public void getNoticeListSuccess(NoticeListBean bean) {
        // Only code 200 changes the list. Any other code leaves the current rows as they are.
        if (bean.getCode() == 200) {

            // Clearing first makes a refresh from onMessage replace the rows instead of appending
            // to them. The new rows carry whatever isRead values the response holds, so read flags
            // set locally by clicks are discarded.
            if (mRvAnnouncementAdapter.getDatas().size()>0){
                mRvAnnouncementAdapter.clearData();
            }
            mRvAnnouncementAdapter.addAllData(bean.getData().getData());
        }
    }

    @Override
    public void getIsReadTicketsSuccess(EmptyBean bean) {
        if (bean.getCode() == 200) {


            // data is a count sent as a string. For example, "2" shows the ticket marker and "0"
            // hides it. A non-numeric value makes parseInt throw NumberFormatException.
            if (Integer.parseInt(bean.getData()) > 0){
                viewTicketStatus.setVisibility(View.VISIBLE);
            }else {
                viewTicketStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getServiceSetting(ServiceSettingBean bean) {
        // The chat setting is "flag,hours", for example "1,09:30 - 20:30 Mon to Sat". Flag "1"
        // shows the chat entry and anything else hides it. At least two comma-separated parts are
        // needed, because chatParts[1] is read unconditionally.
        String[] chatParts = bean.getData().getChat().split(",");

        if (chatParts[0].equals("1")) {
            ll_explore_chat.setVisibility(View.VISIBLE);
        }else {
            ll_explore_chat.setVisibility(View.GONE);
        }
        // Overwrites the default hours that initView set.
        tv_explore_chat.setText(String.format(getResources().getText(R.string.explore_text_chat_txt).toString(), chatParts[1]));


    }

    // 事件总线消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {

        // Titles with no matching case are ignored, and so are the three explicit no-op titles.
        // Only the notice and ticket titles trigger reloads.
        switch (event.getTitle()) {
            case "loginSuccess": //登录成功
                break;
            case "loginExitSuccess":
                break;
            case "orderSuccess":
                break;
            //需要刷新公告的
            case "exploreUpdateNotice":
                // Uses the same arguments as requestData, so the refreshed list matches the first
                // load.
                mPresenter.getNoticeList(0, 3);
                break;

            //需要刷新工单状态的
            case "ticketStatus":
                mPresenter.getIsReadTickets();
                break;
        }

    }
}
