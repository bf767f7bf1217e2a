/*
 * Lists announcements in a paged, refreshable RecyclerView and opens one on tap. The refresh base
 * supplies the page, page size and refresh state. requestData and initView ask
 * AnnouncementPresenter for a page, and the presenter answers through getNoticeListSuccess or
 * showErrorMsg. After each answer the current row count goes back to the base through successAfter
 * or failureAfter. A tapped row is marked read locally and handed to the details screen as a
 * Parcelable.
 */
package com.zd.wisetrade.ui.AllActivity.announcement;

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
import com.torvelio.base.base.BaseActivityRefresh;
import com.torvelio.base.utils.DateUtil;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.NoticeListBean;
import com.zd.wisetrade.contract.announcement.AnnouncementContract;
import com.zd.wisetrade.presenter.announcement.AnnouncementPresenter;

public class AnnouncementActivity extends BaseActivityRefresh<AnnouncementPresenter, RecyclerView> implements AnnouncementContract.View {

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    /**
     * Holds the rows shown, and its size is what successAfter and failureAfter receive.
     */
    private CommonAdapter<NoticeListBean.DataBeanX.DataBean> announcementAdapter;
    private PromptDialog dialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    public AnnouncementPresenter initPresenter() {
        return new AnnouncementPresenter(this);
    }

    @Override
    public void requestData() {
        // getPage and getPageSize give strings here, so parseInt throws NumberFormatException if
        // either is not a whole number.
        mPresenter.getNoticeList(Integer.parseInt(getPage()), Integer.parseInt(getPageSize()));
    }

    @Override
    public void initView() {
        idTvTitle.setText(getResources().getText(R.string.explore_text_announcement));
        announcementAdapter = new CommonAdapter<NoticeListBean.DataBeanX.DataBean>(mContext, R.layout.rv_item_announcement) {
            @Override
            protected void convert(ViewHolder holder, NoticeListBean.DataBeanX.DataBean item, int position) {
                View vFlag = holder.getView(R.id.v_rv_item_announcement_flag);               //未读标志
                holder.setText(R.id.tv_rv_item_announcement_title, item.getNoticeTopic());
                holder.setText(R.id.tv_rv_item_announcement_date, DateUtil.timeStamp2Strtime(item.getCreateTime() + "", ""));//时间
                // An isRead of 0 shows the unread dot, and any other value hides it.
                if (item.getIsRead() == 0) {
                    vFlag.setVisibility(View.VISIBLE);
                } else {
                    vFlag.setVisibility(View.GONE);
                }
            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 2, R.color.me_item_bg));
        mRefreshView.setAdapter(announcementAdapter);
        announcementAdapter.setOnItemClickListener((view, holder, position) -> {
            NoticeListBean.DataBeanX.DataBean dataByPosition = announcementAdapter.getDataByPosition(position);
            // The details screen reports the read through readNotice. Setting it here and
            // redrawing the row hides the dot at once.
            dataByPosition.setIsRead(1);                                  //以已读
            announcementAdapter.notifyItemChanged(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable(AnnouncementDetailsActivity.KEY_DATA, dataByPosition);
            gotoActivity(AnnouncementDetailsActivity.class, bundle);
        });
        // initView also fetches a page itself, with the same page and size that requestData uses.
        mPresenter.getNoticeList(Integer.parseInt(getPage()), Integer.parseInt(getPageSize()));
    }

    @Override
    public void showErrorMsg(String msg) {
        // An empty message returns before failureAfter, so neither the failure callback nor a
        // dialog runs.
        if (msg.equals("")) return;
        failureAfter(announcementAdapter.getDatas().size());
        // The dialog is built once; a later error puts in its own message and reopens it if it is
        // hidden.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else {
            if (!dialog.isShowing()) {
                dialog.setContent(msg);
                dialog.show();
            }
        }
    }

    @Override
    public void getNoticeListSuccess(NoticeListBean bean) {
        // Only code 200 counts as success. Any other code reports failure with the current row
        // count and leaves the list as it is.
        if (bean.getCode() == 200) {
            // On a refresh the old rows are cleared first. For example, 10 shown rows and a
            // refreshed page of 10 give 10, while loading the next page gives 20.
            if (isRefresh()) {
                announcementAdapter.clearData();
            }
            announcementAdapter.addAllData(bean.getData().getData());
            successAfter(announcementAdapter.getDatas().size());
        } else {
            failureAfter(announcementAdapter.getDatas().size());
        }
    }

    @Override
    public void readNoticeSuccess(EmptyBean bean) {

    }

    @OnClick(R.id.id_image_back)
    public void onViewClicked() {
        finish();
    }
}
