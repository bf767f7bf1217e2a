/*
 * Lets the user write a ticket message, attach up to three gallery or camera images, and send it
 * as a new ticket or as a reply to the ticket whose id arrives in the intent. initView reads the
 * mode from the intent extras and sets up the screen to match. commit either sends the text at
 * once or first uploads each image as Base64 through the presenter. Upload results collect in
 * imageUrl, and updateImgSuccess sends the comma-joined list only once their count matches the
 * number of attached images. Successful submit and reply callbacks post a MessageEvent and close
 * the screen.
 */
package com.zd.wisetrade.ui.AllActivity.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.GridItemDecoration;
import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.glide.GlideEngine;
import com.torvelio.base.glide.GlideUtil;
import com.torvelio.base.swipeBack.ActivityLifecycleManage;
import com.torvelio.base.utils.DensityUtil;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.StringUtil;
import com.torvelio.base.utils.SystemUtil;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.torvelio.base.widgets.photopicker.ShowLargerActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.EmptyBean;
import com.zd.wisetrade.bean.data.TicketDetailsBean;
import com.zd.wisetrade.bean.data.TicketListBean;
import com.zd.wisetrade.bean.data.TicketResultBean;
import com.zd.wisetrade.bean.data.UserInfoBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.ticket.TicketContract;
import com.zd.wisetrade.presenter.ticket.TicketPresenter;
import com.zd.wisetrade.utils.Base64;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description：工单
 */
public class SubmitTicketActivity extends BaseActivity<TicketPresenter> implements TicketContract.View {
    /**
     * Intent extra keys: KEY_TYPE holds the mode and KEY_ID the ticket id read for reply mode. Any
     * type other than TYPE_REPLY, including none, is handled as a new ticket.
     */
    public static final String KEY_TYPE = "keyType";
    public static final String KEY_ID = "ticketId";
    public static final String TYPE_CREATE = "typeCreate";
    public static final String TYPE_REPLY = "typeReply";

    private String type;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.ev_submit_content)
    EditText evSubmitContent;
    @BindView(R.id.tv_submit_content_number)
    TextView tvSubmitContentNumber;
    @BindView(R.id.rv_submit_ticket_img)
    RecyclerView rvSubmitTicketImg;
    @BindView(R.id.et_optional)
    EditText etOptional;
    @BindView(R.id.ll_optional)
    LinearLayout llOptional;
    @BindView(R.id.tv_submit_ticket)
    TextView tv_submit_ticket;
    private CommonAdapter<LocalMedia> commonAdapter;
    private PromptDialog dialog = null;
    /**
     * The text is captured when commit runs, so the send that follows the image uploads uses the
     * text as it was when the button was pressed.
     */
    private String content;

    //回复工单
    private int ticketId;
    /**
     * Server results of the current round of image uploads. The list is cleared at the start of
     * each commit that has images and compared by size against the attached images.
     */
    private List<String> imageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_ticket;
    }

    @Override
    public void requestData() {

    }

    @Override
    public TicketPresenter initPresenter() {
        return new TicketPresenter(this);
    }

    @Override
    public void initView() {
        // Without extras, type stays null and ticketId stays 0, which gives create mode.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString(KEY_TYPE);
            ticketId = extras.getInt(KEY_ID);
        }
        if (TYPE_REPLY.equals(type)) {
            tv_submit_ticket.setText("Reply");
            llOptional.setVisibility(View.GONE);
            idTvTitle.setText(getResources().getText(R.string.ticket_reply_title));
        } else {
            idTvTitle.setText(getResources().getText(R.string.ticket_sub));
            tv_submit_ticket.setText(getResources().getText(R.string.ticket_sub));
        }
        // The optional field is also hidden when the saved user profile has telegram set to 1,
        // whatever the mode.
        UserInfoBean data = SPSaveClass.getClass(mContext, UserInfoBean.class);
        if (data != null && data.getData().getTelegram() == 1) {
            llOptional.setVisibility(View.GONE);
        }

        imageUrl = new ArrayList<>();
        evSubmitContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 10000, e.g. 25 characters gives
                // 25/10000.
                tvSubmitContentNumber.setText(String.format("%d/10000", s.length()));
            }
        });
        commonAdapter = new CommonAdapter<LocalMedia>(mContext, R.layout.rv_img_item) {
            @Override
            protected void convert(ViewHolder holder, LocalMedia item, int position) {
                ImageView img = holder.getView(R.id.iv_img);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
                // This fits three tiles per row: screen width minus 54dp of spacing, split in
                // three. On a 1080px screen at 3x density that is (1080 - 162) / 3 = 306px, and
                // height is set equal to width for square tiles.
                layoutParams.width = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(54)) / 3;
                layoutParams.height = layoutParams.width;
                img.setLayoutParams(layoutParams);
                GlideUtil.loadImg(mContext, item.getCompressPath(), img);
                holder.getView(R.id.iv_img_item_cancel).setOnClickListener(v -> {
                    // Removing from the adapter list also removes the image from what commit
                    // uploads and what addImg preselects.
                    commonAdapter.getDatas().remove(position);
                    commonAdapter.notifyItemRemoved(position);
                    // rebind following items so their captured positions stay current
                    commonAdapter.notifyItemRangeChanged(position, commonAdapter.getDatas().size() - position);
                });
            }
        };
        rvSubmitTicketImg.addItemDecoration(new GridItemDecoration(this, 10, R.color.transparent));
        rvSubmitTicketImg.setAdapter(commonAdapter);
        // Tapping an image opens the full-screen viewer with every attached path and the tapped
        // index, so the user can swipe through all of them.
        commonAdapter.setOnItemClickListener((view, viewHolder, position) -> {
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < commonAdapter.getAllData().size(); i++) {
                paths.add(commonAdapter.getAllData().get(i).getCompressPath());
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("TouchImageList", (ArrayList<String>) paths);
            bundle.putInt("TouchImagePosition", position);
            gotoActivity(ShowLargerActivity.class, bundle);
        });
    }

    @Override
    public void showErrorMsg(String message) {
        // An empty message shows no dialog.
        if (message.equals("")) return;
        // The dialog is built once. Later calls re-show it with their message if hidden.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, message);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.setContent(message);
            dialog.show();
        }
    }

    @OnClick({R.id.tv_add_img, R.id.tv_submit_ticket, R.id.id_image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_img:
                addImg();
                break;
            case R.id.tv_submit_ticket:
                commit();
                break;
            case R.id.id_image_back:
                finish();
                break;
        }
    }

    private void addImg() {
        // The picker opens with the current attachments preselected, so it returns the whole new
        // selection, capped at three. Compression supplies the getCompressPath value used for
        // display and upload.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(3)
                .isCamera(true)
                .selectionData(commonAdapter.getDatas())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The list is cleared and refilled because the picker returns the full
                    // selection, not only new picks. A cancelled pick is not RESULT_OK, so it
                    // leaves the list unchanged.
                    commonAdapter.clearData();
                    commonAdapter.addAllData(PictureSelector.obtainMultipleResult(data));
                    break;
            }
        }
    }

    private boolean commit() {
        content = evSubmitContent.getText().toString();
        List<LocalMedia> reImages = commonAdapter.getDatas();
        // Nothing is sent when there is no text and no image.
        if (StringUtil.isEmpty(content) && reImages.size() <= 0) return false;

        if (reImages.size() > 0) {
            // Clearing before the uploads keeps results from an earlier round from counting toward
            // this round's total.
            imageUrl.clear();
            for (int i = 0; i < reImages.size(); i++) {
                LocalMedia data = reImages.get(i);
                // Each image gets one upload, and each success arrives in updateImgSuccess, which
                // sends the ticket once all uploads have returned.
                mPresenter.updateImg(Base64.imageToBase64(data.getCompressPath()));
            }
        } else {
            if (TYPE_REPLY.equals(type)) {
                // The text-only path sends an empty image string.
                mPresenter.replayTicket(content, "", ticketId);
            } else {
                mPresenter.submitTicket(content, "", etOptional.getText().toString());
            }
        }
        return true;
    }

    @Override
    public void updateImgSuccess(EmptyBean data) {
        // A failed upload adds nothing, so the count never reaches the image total and the ticket
        // is not sent.
        if (data.getCode() == 200) {
            imageUrl.add(data.getData());
            // The ticket is sent only when results equal attachments, e.g. with 3 images it goes
            // out after the third successful upload.
            if (imageUrl.size() == commonAdapter.getDatas().size()) {
                StringBuilder sb = new StringBuilder();
                for (String img : imageUrl) {
                    // Results are joined with commas in the order the responses arrived, e.g. a,
                    // b, c gives a,b,c.
                    if (sb.length() == 0) {
                        sb.append(img);
                    } else {
                        sb.append(",").append(img);
                    }
                }
                if (TYPE_REPLY.equals(type)) {
                    mPresenter.replayTicket(content, sb.toString(), ticketId);
                } else {
                    mPresenter.submitTicket(content, sb.toString(), etOptional.getText().toString());
                }
            }
        }
    }

    @Override
    public void submitTicketSuccess(EmptyBean data) {
        if (data.getCode() == 200) {
            // Posts a submitTicket event for subscribers elsewhere. The toast below shows the
            // server message whether or not the code is 200.
            EventBus.getDefault().post(new MessageEvent("submitTicket"));
            finish();
        }
        showToast(data.getMsg());
    }

    @Override
    public void getTicketListSuccess(TicketListBean data) {

    }

    @Override
    public void getTicketListFail() {

    }

    @Override
    public void getTicketDetails(TicketDetailsBean data) {

    }

    @Override
    public void ReplyTicket(EmptyBean data) {
        if (data.getCode() == 200) {
            EventBus.getDefault().post(new MessageEvent("submitTicket"));
            // A successful reply also closes any open TicketDetailsActivity before closing this
            // screen, and unlike submit it shows no toast.
            ActivityLifecycleManage.getInstance().finishActivity(TicketDetailsActivity.class);
            finish();
        }
    }

    @Override
    public void closeTicket(EmptyBean data) {

    }

    @Override
    public void ticketStatus(EmptyBean data) {

    }

    @Override
    public void getTicketResult(TicketResultBean data) {

    }

}
