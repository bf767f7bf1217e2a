/*
 * Shows one support ticket: its original message with images and status, the thread of replies,
 * and buttons to reply to it or close it. initView reads the ticket id from the intent extras and
 * asks TicketPresenter for the details, a status call and the reply records. The presenter answers
 * through the TicketContract.View callbacks below, which refill the two adapters. Each row of both
 * adapters builds its own grid adapter from a comma-separated image string, and tapping an image
 * opens ShowLargerActivity on that row's images. A successful close or status call posts a
 * "ticketStatus" MessageEvent so the ticket list can refresh.
 */
package com.zd.wisetrade.ui.AllActivity.ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.GridItemDecoration;
import com.torvelio.base.adapter.rvadapter.utils.ListItemDecoration;
import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.glide.GlideUtil;
import com.torvelio.base.utils.DateUtil;
import com.torvelio.base.utils.DensityUtil;
import com.torvelio.base.utils.SystemUtil;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.torvelio.base.widgets.photopicker.ShowLargerActivity;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.TicketDetailsBean;
import com.zd.wisetrade.bean.data.TicketListBean;
import com.zd.wisetrade.bean.data.TicketResultBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.ticket.TicketContract;
import com.zd.wisetrade.presenter.ticket.TicketPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TicketDetailsActivity extends BaseActivity<TicketPresenter> implements TicketContract.View {

    /**
     * Extra key under which callers pass the int ticket id; TicketsActivity uses it both for list
     * taps and for the ongoing-ticket dialog.
     */
    public static final String KEY_TICKET_ID = "keyTicketId";
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.rv_ticket_content)
    RecyclerView rvTicketContent;
    @BindView(R.id.rv_ticket_records)
    RecyclerView rvTicketRecords;
    @BindView(R.id.tv_ticket_details_reply)
    TextView tvTicketDetailsReply;
    @BindView(R.id.tv_ticket_details_close)
    TextView tvTicketDetailsClose;
    @BindView(R.id.tv_record_empty)
    TextView tv_record_empty;
    /**
     * Error dialog, created by showErrorMsg on its first non-empty message and reused after that.
     */
    private PromptDialog dialog = null;

    /**
     * Confirm dialog for closing. It is built before the id is read, but its confirm lambda reads
     * the TicketId field only when tapped, so it sends the id loaded from the extras.
     */
    private PromptDialog closeDialog;

    private CommonAdapter<TicketDetailsBean.DataBean> commonAdapter;
    private CommonAdapter<TicketResultBean.DataBean> recordAdapter;

    /**
     * Ticket id from the extras; it stays 0 when the intent carries no extras, and then no request
     * is sent to the presenter.
     */
    private int TicketId;

    @Override
    public TicketPresenter initPresenter() {
        return new TicketPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_details;
    }

    @Override
    public void initView() {
        closeDialog = new PromptDialog(mContext, "Confirm to close?");
        closeDialog.setTitle("Tips");
        closeDialog.setBtnText("Cancel","Confirm");
        closeDialog.setOnClickCancelListener(() -> closeDialog.dismiss());
        // Confirm does not dismiss the dialog itself; closeTicket finishes the activity on a 200
        // reply, and any other reply leaves the dialog open.
        closeDialog.setOnClickConfirmListener(() -> mPresenter.closeTicket(TicketId));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            TicketId = bundle.getInt(KEY_TICKET_ID);
            // The three requests fill different parts of the screen in separate callbacks, so the
            // order in which replies arrive does not matter.
            mPresenter.getTicketDetails(TicketId);
            mPresenter.ticketStatus(TicketId);
            mPresenter.getTicketResult(TicketId);
        }
        idTvTitle.setText(getResources().getText(R.string.ticket_details_title));

        // Adapter for the ticket's own message; getTicketDetails puts a single item in it.
        commonAdapter = new CommonAdapter<TicketDetailsBean.DataBean>(mContext, R.layout.rv_ticket_details_item) {
            @Override
            protected void convert(ViewHolder holder, TicketDetailsBean.DataBean dataBean, int position) {
                RecyclerView recyclerView = holder.getView(R.id.rv_ticket_details_item_img);
                // Concatenating with "" turns the numeric feedback time into the string form that
                // timeStamp2Strtime takes.
                holder.setText(R.id.tv_ticket_details_time, DateUtil.timeStamp2Strtime(dataBean.getFeedbackTime() + "", ""));
                holder.setText(R.id.tv_ticket_details_content, dataBean.getContent());
                holder.setVisible(R.id.tv_ticket_details_status, true);
                TextView textView = holder.getView(R.id.tv_ticket_details_status);
                // Status 0, 1 and 2 map to the awaiting, processed and closed labels; any other
                // value leaves the status view with the text and colour the recycled row already
                // had.
                switch (dataBean.getStatus()) {
                    case 0:
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setText("Reply awaiting");
                        break;
                    case 1:
                        textView.setTextColor(getResources().getColor(R.color.main_tab_text_select));
                        textView.setText("Processed");
                        break;
                    case 2:
                        textView.setTextColor(getResources().getColor(R.color.red));
                        textView.setText("Closed");
                        // Binding a closed row hides the activity's own reply and close buttons,
                        // and no other branch shows them again, so they stay hidden for the rest
                        // of this screen.
                        tvTicketDetailsReply.setVisibility(View.GONE);
                        tvTicketDetailsClose.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // A new image adapter is made on every bind, so images from a ticket previously
                // bound to this row never carry over.
                CommonAdapter<String> commonAdapter = new CommonAdapter<String>(mContext, R.layout.rv_item_ticket_details_list_img) {

                    @Override
                    protected void convert(ViewHolder holder, String imgUrl, int position) {
                        // An empty entry, such as the single part produced by splitting an empty
                        // string, still takes a grid cell but loads no image.
                        if (imgUrl.isEmpty())
                            return;
                        ImageView rv_ticket_img = holder.getView(R.id.iv_rv_item_ticket_img_item);
                        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) rv_ticket_img.getLayoutParams();
                        // Three square thumbnails per row: the screen width minus a 54dp
                        // allowance, split three ways. For example, a 1080px screen where
                        // dp2px(54) returns 162 gives (1080 - 162) / 3 = 306px per side.
                        params.width = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(54.0F)) / 3;
                        params.height = params.width;
                        rv_ticket_img.setLayoutParams(params);
                        GlideUtil.loadImg(mContext, imgUrl, rv_ticket_img);
                    }
                };
                recyclerView.setAdapter(commonAdapter);
                commonAdapter.setOnItemClickListener((view, holder1, position1) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TouchImagePosition", position1);
                    // The cast relies on getAllData returning an ArrayList; the larger-view screen
                    // gets every image of this row plus the tapped index.
                    bundle.putStringArrayList("TouchImageList", (ArrayList<String>) commonAdapter.getAllData());
                    gotoActivity(ShowLargerActivity.class, bundle);
                });
                // A rebound row keeps its inner list and the spacing added at its first bind.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridItemDecoration(mContext, 10.0F, R.color.transparent));
                }
                // Each comma-separated part becomes one image, in order; "a,b" yields two cells.
                if (dataBean.getFeedbackPic() != null) {
                    String[] img_list = dataBean.getFeedbackPic().split(",");
                    for (int i = 0; i < img_list.length; i++) {
                        commonAdapter.addData(img_list[i]);
                    }
                }
            }
        };
        rvTicketContent.setAdapter(commonAdapter);
        rvTicketContent.addItemDecoration(new ListItemDecoration(mContext, 10.0F, R.color.transparent));

        // Adapter for the reply thread, reusing the details row layout; getTicketResult replaces
        // its contents on each successful response.
        recordAdapter = new CommonAdapter<TicketResultBean.DataBean>(mContext, R.layout.rv_ticket_details_item) {
            @Override
            protected void convert(ViewHolder holder, TicketResultBean.DataBean dataBean, int position) {
                RecyclerView recyclerView = holder.getView(R.id.rv_ticket_details_item_img);
                //将 userType=0,显示“我”，否则显示“客服”
                if (dataBean.getUserType() == 0) {
                    holder.setText(R.id.tv_ticket_details_time, "Me" + "  " + DateUtil.timeStamp2Strtime(dataBean.getUpdateTime() + "", ""));
                } else {
                    holder.setText(R.id.tv_ticket_details_time, "Service" + "  " + DateUtil.timeStamp2Strtime(dataBean.getUpdateTime() + "", ""));
                }
                holder.setText(R.id.tv_ticket_details_content, dataBean.getContent());
                CommonAdapter<String> commonAdapter = new CommonAdapter<String>(mContext, R.layout.rv_item_ticket_details_list_img) {

                    @Override
                    protected void convert(ViewHolder holder, String imgUrl, int position) {
                        if (imgUrl.isEmpty())
                            return;
                        ImageView rv_ticket_img = holder.getView(R.id.iv_rv_item_ticket_img_item);
                        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) rv_ticket_img.getLayoutParams();
                        params.width = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(54.0F)) / 3;
                        params.height = params.width;
                        rv_ticket_img.setLayoutParams(params);
                        GlideUtil.loadImg(mContext, imgUrl, rv_ticket_img);
                    }
                };
                recyclerView.setAdapter(commonAdapter);
                commonAdapter.setOnItemClickListener((view, holder1, position1) -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TouchImagePosition", position1);
                    bundle.putStringArrayList("TouchImageList", (ArrayList<String>) commonAdapter.getAllData());
                    gotoActivity(ShowLargerActivity.class, bundle);
                });
                // A rebound row keeps its inner list and the spacing added at its first bind.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridItemDecoration(mContext, 10.0F, R.color.transparent));
                }
                // Unlike the details row, an empty pic string is skipped here, so no empty cell is
                // added.
                if (dataBean.getPic() != null && !dataBean.getPic().isEmpty()) {
                    String[] img_list = dataBean.getPic().split(",");
                    for (int i = 0; i < img_list.length; i++) {
                        commonAdapter.addData(img_list[i]);
                    }
                }
            }
        };
        rvTicketRecords.setAdapter(recordAdapter);
        rvTicketRecords.addItemDecoration(new ListItemDecoration(mContext, 10.0F, R.color.transparent));
    }

    /**
     * Left empty because initView already sends the requests once the id is known.
     */
    @Override
    public void requestData() {

    }


    /**
     * Back, reply and close share one handler and are told apart by view id.
     */
    @OnClick({R.id.id_image_back, R.id.tv_ticket_details_reply,R.id.tv_ticket_details_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_image_back:
                finish();
                break;
            case R.id.tv_ticket_details_close:
                closeDialog.show();
                break;
            case R.id.tv_ticket_details_reply:
                Bundle bundle = new Bundle();
                // Reply opens SubmitTicketActivity in reply mode with this ticket's id.
                bundle.putString(SubmitTicketActivity.KEY_TYPE, SubmitTicketActivity.TYPE_REPLY);
                bundle.putInt(SubmitTicketActivity.KEY_ID, TicketId);
                gotoActivity(SubmitTicketActivity.class, bundle);

                break;
            default:
                break;
        }
    }


    @Override
    public void showErrorMsg(String msg) {
        // An empty message is ignored and no dialog appears.
        if (msg.equals(""))
            return;
        // The dialog is built once. Later calls show it again with their message if it is hidden.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.setContent(msg);
            dialog.show();
        }
    }

    /**
     * Callbacks of the shared ticket contract that this screen does not use are left empty.
     */
    @Override
    public void updateImgSuccess(EmptyBean bean) {

    }

    @Override
    public void getTicketListSuccess(TicketListBean bean) {

    }

    @Override
    public void getTicketListFail() {

    }

    @Override
    public void getTicketDetails(TicketDetailsBean bean) {
        // Only code 200 replaces the entry; other codes leave the current content as it is.
        if (bean.getCode() == 200) {
            commonAdapter.clearData();
            // getData here returns one DataBean, so after a success the list holds exactly one
            // item.
            commonAdapter.addData(bean.getData());
        }
    }

    @Override
    public void ticketStatus(EmptyBean bean) {
        if (bean.getCode() == 200) {
            // TicketsActivity refreshes its list on this event, so the change made by the status
            // call shows up there.
            EventBus.getDefault().post(new MessageEvent("ticketStatus"));
        }
    }

    @Override
    public void getTicketResult(TicketResultBean bean) {
        if (bean.getCode() == 200) {
            recordAdapter.clearData();
            recordAdapter.addAllData(bean.getData());
            // The placeholder shows only when a successful response carried no records; a non-200
            // reply changes neither the list nor the placeholder.
            if (recordAdapter.getDatas().size() >0){
                tv_record_empty.setVisibility(View.GONE);
            }else {
                tv_record_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void ReplyTicket(EmptyBean bean) {

    }

    @Override
    public void closeTicket(EmptyBean bean) {
        // On success the list screen is told to refresh before this screen closes.
        if (bean.getCode() == 200) {
            EventBus.getDefault().post(new MessageEvent("ticketStatus"));
            finish();
        }

    }

    @Override
    public void submitTicketSuccess(EmptyBean bean) {

    }
}
