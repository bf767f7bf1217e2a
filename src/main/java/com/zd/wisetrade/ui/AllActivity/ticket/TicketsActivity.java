/*
 * Lists the user's support tickets in a paged, pull-to-refresh RecyclerView and opens the details
 * screen for a tapped ticket. BaseActivityRefresh calls requestData for the current page, and the
 * presenter answers in getTicketListSuccess or getTicketListFail. These append or replace rows and
 * report the row count back to the base class. The list reloads each time the window gains focus
 * and whenever a "ticketStatus" or "submitTicket" MessageEvent arrives. Creating a ticket is
 * blocked while any loaded ticket is not closed; instead, the user is offered that ticket to reply
 * to.
 */
package com.zd.wisetrade.ui.AllActivity.ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.ListItemDecoration;
import com.torvelio.base.annotation.BindEventBus;
import com.torvelio.base.base.BaseActivityRefresh;
import com.torvelio.base.utils.DateUtil;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.TicketDetailsBean;
import com.zd.wisetrade.bean.data.TicketListBean;
import com.zd.wisetrade.bean.data.TicketResultBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.ticket.TicketContract;
import com.zd.wisetrade.presenter.ticket.TicketPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class TicketsActivity extends BaseActivityRefresh<TicketPresenter, RecyclerView> implements TicketContract.View {

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.tv_sub_ticket)
    TextView tvSubTicket;
    @BindView(R.id.pull_empty_img)
    ImageView pullEmptyImg;
    @BindView(R.id.pull_empty_tv)
    TextView pullEmptyTv;
    @BindView(R.id.pull_empty_layout)
    RelativeLayout pullEmptyLayout;

    private CommonAdapter<TicketListBean.DataBeanX.DataBean> commonAdapter;

    /**
     * Shown when the user tries to create a ticket while one is still open.
     */
    private PromptDialog dialog = null;
    private PromptDialog errorDialog = null;
    /**
     * Id of the first open ticket found by isNoClose; the dialog's Reply button opens that ticket.
     */
    private int TicketsId;

    @Override
    public TicketPresenter initPresenter() {
        return new TicketPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tickets;
    }

    @Override
    public void initView() {
        dialog = new PromptDialog(mContext, "You still have a ongoing ticket, please reply there.");
        dialog.setTitle("Tips");
        dialog.setBtnText("Cancel","Reply");
        // Reply reads TicketsId when tapped, so isNoClose must run first; onViewClicked calls it
        // before it shows the dialog.
        dialog.setOnClickConfirmListener(() -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt(TicketDetailsActivity.KEY_TICKET_ID, TicketsId);
            gotoActivity(TicketDetailsActivity.class, bundle);
        });
        dialog.setOnClickCancelListener(() -> {
            dialog.dismiss();
        });
        idTvTitle.setText(getResources().getText(R.string.ticket_title));
        commonAdapter = new CommonAdapter<TicketListBean.DataBeanX.DataBean>(mContext, R.layout.rv_item_ticket) {
            @Override
            protected void convert(ViewHolder holder, TicketListBean.DataBeanX.DataBean dataBean, int position) {
                //条目title,判定有文字显示文字，没有文字弹出图片提示
                if (!dataBean.getContent().equals("")) {
                    holder.setText(R.id.tv_item_ticket_title, dataBean.getContent());
                } else {
                    // With no text, a non-empty picture string shows "[Picture]"; when both are
                    // empty, the title is set to the empty content.
                    if (!dataBean.getFeedbackPic().equals("")) {
                        holder.setText(R.id.tv_item_ticket_title, "[Picture]");
                    } else {
                        holder.setText(R.id.tv_item_ticket_title, dataBean.getContent());
                    }
                }
                holder.setText(R.id.tv_item_ticket_data, DateUtil.timeStamp2Strtime(dataBean.getFeedbackTime() + "", ""));
                TextView textView_left = holder.getView(R.id.tv_item_ticket_btn_left);
                TextView textView_right = holder.getView(R.id.tv_item_ticket_btn_right);

                // The left button shows only for processed tickets whose readStatus is not 0, and
                // the right view carries the status label and colour. Any other status leaves both
                // views as the recycled row had them.
                switch (dataBean.getStatus()) {
                    case 0:
                        textView_left.setVisibility(View.GONE);
                        textView_right.setTextColor(getResources().getColor(R.color.white));
                        textView_right.setText("Reply awaiting");
                        break;
                    case 1:
                        if (dataBean.getReadStatus() == 0) {
                            textView_left.setVisibility(View.GONE);
                        } else {
                            textView_left.setVisibility(View.VISIBLE);
                        }
                        textView_right.setTextColor(getResources().getColor(R.color.main_tab_text_select));
                        textView_right.setText("Processed");
                        break;
                    case 2:
                        textView_left.setVisibility(View.GONE);
                        textView_right.setTextColor(getResources().getColor(R.color.red));
                        textView_right.setText("Closed");
                        break;
                    default:
                        break;
                }
            }
        };
        commonAdapter.setOnItemClickListener((view, holder, position) -> {
            Bundle bundle = new Bundle();
            // The id of the tapped row's bean becomes the ticket id for the details screen.
            bundle.putInt(TicketDetailsActivity.KEY_TICKET_ID, commonAdapter.getDataByPosition(position).getId());
            gotoActivity(TicketDetailsActivity.class, bundle);
        });
        mRefreshView.setAdapter(commonAdapter);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 2.0F, R.color.me_item_bg));
    }

    @Override
    public void requestData() {
        // Page and page size come from the base class as strings; parseInt throws
        // NumberFormatException if either is not a plain integer.
        mPresenter.getTicketList(Integer.parseInt(getPage()), Integer.parseInt(getPageSize()));
    }

    @Override
    public void showErrorMsg(String msg) {
        // Follows the same single-dialog pattern as the details screen: empty messages are
        // ignored, and a message that arrives while the dialog is up is dropped.
        if (msg.equals(""))
            return;
        if (errorDialog == null) {
            errorDialog = new PromptDialog(mContext, msg);
            errorDialog.setBtnText(null, "Ok");
            errorDialog.setOnClickConfirmListener(() -> {
                errorDialog.dismiss();
            });
            errorDialog.show();
        } else if (!errorDialog.isShowing()) {
            errorDialog.setContent(msg);
            errorDialog.show();
        }
    }

    @OnClick({R.id.id_image_back, R.id.tv_sub_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_image_back:
                finish();
                break;
            case R.id.tv_sub_ticket:
                // Only tickets already in the adapter are checked, that is, the pages loaded so
                // far.
                if (isNoClose()) {
                    dialog.show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(SubmitTicketActivity.KEY_TYPE, SubmitTicketActivity.TYPE_CREATE);
                    gotoActivity(SubmitTicketActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateImgSuccess(EmptyBean bean) {

    }

    @Override
    public void getTicketListSuccess(TicketListBean bean) {
        if (bean.getCode() == 200) {
            // A refresh replaces the rows; a load-more page is appended after the existing ones.
            if (isRefresh()){
                commonAdapter.clearData();
            }
            commonAdapter.addAllData(bean.getData().getData());
            // The base class receives the total row count, not the size of this page.
            successAfter(commonAdapter.getDatas().size());
        } else {
            // A non-200 code is handled the same way as a failed request.
            failureAfter(commonAdapter.getDatas().size());
        }
    }

    @Override
    public void getTicketListFail() {
        failureAfter(commonAdapter.getDatas().size());
    }

    /**
     * description : 事件通信
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        switch (messageEvent.getTitle()) {
            case "loginSuccess":
                break;
            case "loginExitSuccess":
                break;
            case "orderSuccess":
                break;
            // The status and close events posted by TicketDetailsActivity, like "submitTicket",
            // start a pull-to-refresh reload.
            case "ticketStatus":
            case "submitTicket":
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * description : 窗口获得焦点时刷新
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The window regains focus whenever a dialog or an activity on top of it goes away, so the
        // list reloads after each of those.
        if (hasFocus) {
            setStartRefreshing(false);
            mRefreshLayout.autoRefresh(0);
        }
    }


    /**
     * description : 判断是否存在ongoing的ticket，如果存在，则用户只能回复，不能创建新的ticket
     */
    private boolean isNoClose() {
        // Returns at the first ticket whose status is not 2 and records its id. For example,
        // statuses [2, 1, 0] store the id of the second item and return true, while an empty list
        // returns false.
        List<TicketListBean.DataBeanX.DataBean> list = commonAdapter.getDatas();
        for (TicketListBean.DataBeanX.DataBean bean : list) {
            if (bean.getStatus() != 2) {
                TicketsId = bean.getId();
                return true;
            }
        }
        return false;
    }

    /**
     * Detail, reply and close callbacks of the shared contract are not used by the list screen.
     */
    @Override
    public void ticketStatus(EmptyBean bean) {

    }

    @Override
    public void ReplyTicket(EmptyBean bean) {

    }

    @Override
    public void closeTicket(EmptyBean bean) {

    }

    @Override
    public void getTicketDetails(TicketDetailsBean bean) {

    }

    @Override
    public void getTicketResult(TicketResultBean bean) {

    }

    @Override
    public void submitTicketSuccess(EmptyBean bean) {

    }
}
