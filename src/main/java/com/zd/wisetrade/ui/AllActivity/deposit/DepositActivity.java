/*
 * Runs the deposit screen, with a grid of payment-method icons from a saved GetPaymentBean, a grid
 * of preset amounts, an amount field and optional name, mobile and email fields. Picking a method
 * sets the min and max limits, the preset tiles, the jump URL and a submit mode in platForm, and
 * asks the presenter for the user's last contact details. The amount field and the tile grid stay
 * in step through selectPayAmount: typing, or touching outside the field, picks the matching tile,
 * and binding a selected tile writes its amount into the field. Submit checks the visible fields
 * and the range, then branches on platForm into a chain of presenter calls whose replies return
 * through the *Success methods, or opens WebViewActivity.
 */
package com.zd.wisetrade.ui.AllActivity.deposit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.adapter.rvadapter.CommonAdapter;
import com.torvelio.base.adapter.rvadapter.base.ViewHolder;
import com.torvelio.base.adapter.rvadapter.utils.GridItemDecoration;
import com.torvelio.base.annotation.BindEventBus;
import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.glide.GlideUtil;
import com.torvelio.base.utils.SPSaveClass;
import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.ToastUitl;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.CreateUpiBean;
import com.zd.wisetrade.bean.data.CreateUpiOrderBean;
import com.zd.wisetrade.bean.data.DepositBean;
import com.zd.wisetrade.bean.data.GetLastInfoBean;
import com.zd.wisetrade.bean.data.GetPaymentBean;
import com.zd.wisetrade.bean.data.GetUPIBean;
import com.zd.wisetrade.bean.data.MindRechargeBean;
import com.zd.wisetrade.bean.data.TransferLevelConfigBean;
import com.zd.wisetrade.bean.event.MessageEvent;
import com.zd.wisetrade.contract.deposit.DepositContract;
import com.zd.wisetrade.presenter.deposit.DepositPresenter;
import com.zd.wisetrade.ui.WebViewActivity;
import com.zd.wisetrade.utils.PayTmUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view side of DepositContract: the presenter answers requests by calling
 * showErrorMsg and the *Success methods. onMessage receives the event that the amount watcher
 * posts after each parsed change.
 */
@BindEventBus
public class DepositActivity extends BaseActivity<DepositPresenter> implements DepositContract.View {
    @BindView(R.id.id_tv_right_text)
    TextView idTvRightText;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.rv_pay_type)
    RecyclerView rvPayType;
    @BindView(R.id.rv_deposit_amount)
    RecyclerView rvDepositAmount;

    /**
     * Holds one icon URL per payment method, in dataBeans order, so a tapped position also indexes
     * dataBeans.
     */
    private CommonAdapter<String> mPayTypeAdapter;
    /**
     * Holds the preset amounts as strings split from moneySet. It is created only when the saved
     * config has at least one method, so it stays null otherwise, and the watcher and touch
     * handler check for that.
     */
    private CommonAdapter<String> mAmountAdapter;
    @BindView(R.id.rv_deposit_inr)
    EditText rvDepositInr;
    /**
     * Index of the chosen method in dataBeans. Starting at 0 preselects the first method.
     */
    private int selectPayType = 0;
    /**
     * Index of the highlighted amount tile, or -1 when the typed amount matches no tile. Starting
     * at 0 means the first tile's amount is written into the field when it is first bound.
     */
    private int selectPayAmount = 0;

    /**
     * Set while a getupi request is pending, so repeated submits send nothing. GetUpiSuccess
     * clears it.
     */
    private boolean isTouch1 = false;
    /**
     * Set while a payment-order request is pending. DepositSuccess clears it.
     */
    private boolean isTouch2 = false;
    /**
     * Built on the first showErrorMsg call and reused by later calls.
     */
    private PromptDialog dialog = null;
    @BindView(R.id.rv_deposit_name)
    EditText rvDepositName;
    @BindView(R.id.rv_deposit_mobile)
    EditText rvDepositMobile;
    @BindView(R.id.rv_deposit_email)
    EditText rvDepositEmail;
    @BindView(R.id.rv_deposit_name_line)
    TextView rvDepositNameLine;
    @BindView(R.id.rv_deposit_name_mobile)
    TextView rvDepositNameMobile;
    @BindView(R.id.rv_deposit_name_email)
    TextView rvDepositNameEmail;
    /**
     * Payment methods from the saved config. It stays null when no config is saved.
     */
    List<GetPaymentBean.DataBean> dataBeans =  null;
    /**
     * Filled from the method's moneyLimit "min,max" string, e.g. "100,50000" gives 100.0 and
     * 50000.0. Both stay 0 until a method is applied.
     */
    private double minAmount = 0;
    private double maxAmount = 0;
    /**
     * Request code passed to startActivityForResult when the external payment app is opened.
     */
    private static final int requestCode = 1;
    @BindView(R.id.rv_deposit_out_range)
    TextView rvDepositOutRange;
    @BindView(R.id.tv_get_bonus)
    TextView tvGetBonus;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;

    /**
     * Put in front of every tile label, and saved under "moneySign" before the status screen
     * opens. Only the first method's sign is read, when the screen starts.
     */
    private String moneySign = "";
    /**
     * Submit mode: "h5", "cashfreepay", "upi", "paytmpay", or a raw platform name. If a tapped
     * method matches no branch, the previous mode is kept.
     */
    private String platForm ="";
    /**
     * Amount of the highlighted tile, updated each time that tile is bound.
     */
    private String amount ="";
    /**
     * Page URL of the current method, passed to WebViewActivity on the web-view paths.
     */
    private String jumpUrl ="";
    /**
     * Read from PayTmUtils at submit. DepositSuccess checks it, and null there chooses the
     * web-view path.
     */
    private String paytmVersion = "";
    private int selectPos=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    public DepositPresenter initPresenter() {
        return new DepositPresenter(this);
    }

    @Override
    public void requestData() {

    }

    /**
     * The amount adapter is built before the first method is applied, because applying a method
     * clears the adapter and fills it again. The filter and watcher are attached last, once the
     * grids are set up.
     */
    @Override
    public void initView() {
        idTvTitle.setText(getResources().getText(R.string.deposit_text_title));
        idTvRightText.setVisibility(View.VISIBLE);
        // The right-hand title text is a click target that opens the status screen through
        // transferlevelconfig.
        idTvRightText.setText(getResources().getText(R.string.deposit_text_title_right));

        // Keeps at most two digits after the decimal point. Deletions (empty source) pass through
        // unchanged. Otherwise it counts the digits after the dot left in the field once the
        // replaced selection is gone: "12.3" gives diff = 1 + 1 - 2 = 0, so the input is accepted.
        // "12.34" gives diff = 1, so one char is cut from the end of what is being typed. Text
        // typed before the dot is not cut.
        InputFilter lengthfilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {


                if("".equals(source.toString())){
                    return null;
                }

                //小数点后两位
                String dValue = new StringBuilder(dest).delete(dstart, dend).toString();
                // split takes a regex, so the dot is escaped. A value with no dot gives one
                // element and skips the check.
                String[] splitArray = dValue.split("\\.");
                if(splitArray.length>1&&dstart>dValue.indexOf('.')){
                    String dotValue = splitArray[1];
                    int diff = dotValue.length() + 1 -2;
                    if(diff > 0){
                        return source.subSequence(start, end - diff);
                    }
                }

                return null;
            }
        };


        // Each item is an icon URL. A row is drawn as selected only when its position equals
        // selectPayType, so notifyDataSetChanged moves the highlight and the check mark.
        mPayTypeAdapter = new CommonAdapter<String>(mContext, R.layout.rv_item_deposit_pay_type) {
            @Override
            protected void convert(ViewHolder holder, String item, int pos) {
                if(selectPayType==pos){
                    holder.getConvertView().setBackgroundResource(R.drawable.shape_select_pay_type);
                    holder.getView(R.id.tv_pay_type_ig).setVisibility(View.VISIBLE);
                }else{
                    holder.getConvertView().setBackgroundResource(R.color.login_input_bg);
                    holder.getView(R.id.tv_pay_type_ig).setVisibility(View.GONE);
                }
                ImageView tvPayTypeTe = holder.getView(R.id.tv_pay_type_te);

                GlideUtil.loadImg(mContext,item,tvPayTypeTe);


            }
        };

        // A missing saved config leaves dataBeans null, which skips the whole setup block below,
        // so neither list gets an adapter.
        GetPaymentBean getPaymentBean = SPSaveClass.getClass(mContext, GetPaymentBean.class);
        if(getPaymentBean!=null){
            dataBeans = getPaymentBean.getData();

        }
        // Applies the tapped method in the same way as the setup of the first method below, except
        // that moneySign is not changed.
        mPayTypeAdapter.setOnItemClickListener((view, holder, position) -> {
            selectPayType=position;
            mPayTypeAdapter.notifyDataSetChanged();


            GetPaymentBean.DataBean dataBean = dataBeans.get(selectPayType);
            // An isEdit of 0 hides the ll_money block, so only the preset tiles stay on screen.
            if(dataBean.getIsEdit()==0){
                ll_money.setVisibility(View.GONE);
            }else{
                ll_money.setVisibility(View.VISIBLE);
            }
            if(dataBean!=null){
                String moneyLimit = dataBean.getMoneyLimit();
                // Both parts must be present and numeric: "100,50000" sets the limits to 100.0 and
                // 50000.0.
                String[] limits = moneyLimit.split(",");
                minAmount = Double.valueOf(limits[0]);
                maxAmount = Double.valueOf(limits[1]);
                // selectPayAmount is not reset here. Whichever new tile sits at the old index
                // becomes highlighted when bound, and it writes its amount into the field.
                mAmountAdapter.clearData();
                String moneySet = dataBean.getMoneySet();
                String[] amounts = moneySet.split(",");
                for(int i = 0;i<amounts.length;i++){
                    mAmountAdapter.addData(amounts[i]);
                }

                String platformP = dataBean.getPlatform();
                jumpUrl = dataBean.getJumpUrl();

                // A jumpType of "h5" leads to a web-view submit. razorpay_h5 and any other
                // platform hide the contact fields and use "h5". cashfreepay keeps them as they
                // are and uses its own mode. Outside "h5", razorpay_out shows the fields and uses
                // "upi", and paytmpay hides them.
                if(dataBean.getJumpType()!=null&&dataBean.getJumpType().equals("h5")){
                    if(platformP.equals("razorpay_h5")){

                        rvDepositNameLine.setVisibility(View.GONE);
                        rvDepositName.setVisibility(View.GONE);
                        rvDepositNameMobile.setVisibility(View.GONE);
                        rvDepositMobile.setVisibility(View.GONE);
                        rvDepositNameEmail.setVisibility(View.GONE);
                        rvDepositEmail.setVisibility(View.GONE);

                        platForm ="h5";
                    }else if(platformP.equals("cashfreepay")){

                        // Field visibility is left as it was, and submit passes the field text to
                        // the web view for this mode.
                        platForm ="cashfreepay";

                    }else{
                        rvDepositNameLine.setVisibility(View.GONE);
                        rvDepositName.setVisibility(View.GONE);
                        rvDepositNameMobile.setVisibility(View.GONE);
                        rvDepositMobile.setVisibility(View.GONE);
                        rvDepositNameEmail.setVisibility(View.GONE);
                        rvDepositEmail.setVisibility(View.GONE);

                        platForm ="h5";
                    }

                }else {
                    if(platformP.equals("razorpay_out")){
                        rvDepositNameLine.setVisibility(View.VISIBLE);
                        rvDepositName.setVisibility(View.VISIBLE);
                        rvDepositNameMobile.setVisibility(View.VISIBLE);
                        rvDepositMobile.setVisibility(View.VISIBLE);
                        rvDepositNameEmail.setVisibility(View.VISIBLE);
                        rvDepositEmail.setVisibility(View.VISIBLE);

                        platForm ="upi";
                    }else if(platformP.equals("paytmpay")){
                        rvDepositNameLine.setVisibility(View.GONE);
                        rvDepositName.setVisibility(View.GONE);
                        rvDepositNameMobile.setVisibility(View.GONE);
                        rvDepositMobile.setVisibility(View.GONE);
                        rvDepositNameEmail.setVisibility(View.GONE);
                        rvDepositEmail.setVisibility(View.GONE);

                        platForm ="paytmpay";
                    }

                }
                // The reply arrives in GetLastInfoSuccess, which fills the three contact fields.
                mPresenter.getlastinfo(platformP);

            }

        });



        if(dataBeans!=null&&dataBeans.size()>0){

            // Each item is a preset amount string, such as "500".
            mAmountAdapter = new CommonAdapter<String>(mContext, R.layout.rv_item_deposit_amount) {
                @Override
                protected void convert(ViewHolder holder, String item, int i) {
//                item  得到的是金额 30，50，
                    if(selectPayAmount==i){
                        amount =item;
                        // A field already holding this amount, e.g. "500." on the way to "500.5",
                        // is left as typed. An empty field or a lone "." reads as 0.
                        if(!Double.valueOf(amount).equals(Double.valueOf("0"+rvDepositInr.getText()))){
                            rvDepositInr.setText(amount);
                            rvDepositInr.setSelection(amount.length());
                        }
                        holder.getConvertView().setBackgroundResource(R.drawable.shape_select_pay_type);
                    }else{
                        holder.getConvertView().setBackgroundResource(R.color.login_input_bg);
                    }
                    // The reward text is cleared first so that a reused row does not keep a bonus
                    // from another amount.
                    holder.setText(R.id.tv_pay_type_amount,moneySign+item);
                    holder.setText(R.id.tv_pay_type_reward,"");

                    // The config is read again from storage each time a tile is bound.
                    GetPaymentBean.ExtraDataBean extraData = SPSaveClass.getClass(mContext, GetPaymentBean.class).getExtraData();
                    if(extraData!=null){
                        if(extraData.getCouponGoldStatus()>0){
                            if(extraData.getCouponGoldInfo()!=null&&extraData.getCouponGoldInfo().size()>0){
                                // Every tier whose threshold the tile meets overwrites the text,
                                // so the last qualifying tier in list order wins. With tiers 100
                                // giving +10 and 500 giving +60, a "500" tile shows "(+60 bonus)".
                                for(int k =0;k<extraData.getCouponGoldInfo().size();k++){
                                    GetPaymentBean.ExtraDataBean.ExtraData extra = extraData.getCouponGoldInfo().get(k);
                                    // Preset amounts are parsed here as whole numbers.
                                    int amountInt = Integer.parseInt(item);
                                    if(amountInt>=extra.getDepositeMoney()){
                                        if(findViewById(R.id.tv_pay_type_reward)!=null){
                                            findViewById(R.id.tv_pay_type_reward).setVisibility(View.VISIBLE);
                                        }
                                        holder.setText(R.id.tv_pay_type_reward,"(+"+extra.getCouponAmount()+" bonus)");

                                    }

                                }

                            }


                        }
                    }




                }
            };
            // Only the index changes here. The rebind then copies the tile's amount into the input
            // field unless it already holds that amount.
            mAmountAdapter.setOnItemClickListener((v, holder, position) -> {
                selectPayAmount = position;
                mAmountAdapter.notifyDataSetChanged();
            });
            rvDepositAmount.setAdapter(mAmountAdapter);
            rvDepositAmount.addItemDecoration(new GridItemDecoration(mContext,6f,R.color.transparent));
            // With nested scrolling off, an enclosing scroll container scrolls this grid along
            // with the page.
            rvDepositAmount.setNestedScrollingEnabled(false);

            // Applies the method at selectPayType, which is the first one at startup. moneySign is
            // read only here.
            GetPaymentBean.DataBean dataBean = dataBeans.get(selectPayType);

            if(dataBean!=null){
                moneySign = dataBean.getSign();
                String moneyLimit = dataBean.getMoneyLimit();
                String[] limits = moneyLimit.split(",");
                minAmount = Double.valueOf(limits[0]);
                maxAmount = Double.valueOf(limits[1]);
                mAmountAdapter.clearData();
                String moneySet = dataBean.getMoneySet();
                String[] amounts = moneySet.split(",");
                for(int i = 0;i<amounts.length;i++){
                    mAmountAdapter.addData(amounts[i]);
                }
                String platformP = dataBean.getPlatform();
                jumpUrl = dataBean.getJumpUrl();
                if(dataBean.getIsEdit()==0){
                    ll_money.setVisibility(View.GONE);
                }else{
                    ll_money.setVisibility(View.VISIBLE);
                }
                if(dataBean.getJumpType()!=null&&dataBean.getJumpType().equals("h5")){
                    if(platformP.equals("razorpay_h5")){

                        rvDepositNameLine.setVisibility(View.GONE);
                        rvDepositName.setVisibility(View.GONE);
                        rvDepositNameMobile.setVisibility(View.GONE);
                        rvDepositMobile.setVisibility(View.GONE);
                        rvDepositNameEmail.setVisibility(View.GONE);
                        rvDepositEmail.setVisibility(View.GONE);

                        platForm ="h5";
                    }else if(platformP.equals("cashfreepay")){

                        platForm ="cashfreepay";

                    }else{
                        rvDepositNameLine.setVisibility(View.GONE);
                        rvDepositName.setVisibility(View.GONE);
                        rvDepositNameMobile.setVisibility(View.GONE);
                        rvDepositMobile.setVisibility(View.GONE);
                        rvDepositNameEmail.setVisibility(View.GONE);
                        rvDepositEmail.setVisibility(View.GONE);

                        platForm ="h5";
                    }

                }else {
                    if(platformP.equals("razorpay_out")){
                        rvDepositNameLine.setVisibility(View.VISIBLE);
                        rvDepositName.setVisibility(View.VISIBLE);
                        rvDepositNameMobile.setVisibility(View.VISIBLE);
                        rvDepositMobile.setVisibility(View.VISIBLE);
                        rvDepositNameEmail.setVisibility(View.VISIBLE);
                        rvDepositEmail.setVisibility(View.VISIBLE);

                        platForm ="upi";
                    }else if(platformP.equals("paytmpay")){
                        rvDepositNameLine.setVisibility(View.GONE);
                        rvDepositName.setVisibility(View.GONE);
                        rvDepositNameMobile.setVisibility(View.GONE);
                        rvDepositMobile.setVisibility(View.GONE);
                        rvDepositNameEmail.setVisibility(View.GONE);
                        rvDepositEmail.setVisibility(View.GONE);

                        platForm ="paytmpay";
                    }

                }
                mPresenter.getlastinfo(platformP);
            }

            // Icons are added after the first method is applied, in dataBeans order, skipping null
            // entries.
            rvPayType.setAdapter(mPayTypeAdapter);
            rvPayType.addItemDecoration(new GridItemDecoration(mContext,6f,R.color.transparent));
            rvPayType.setNestedScrollingEnabled(false);

            for(int i=0;i<dataBeans.size();i++){
                GetPaymentBean.DataBean item = dataBeans.get(i);
                if(item!=null){
                    mPayTypeAdapter.addData(item.getIcon());
                }

            }

            // platForm is still empty only when the first method matched none of the branches
            // above.
            if(mPayTypeAdapter.getDatas().size()>0&&platForm.equals("")){

                // A platform the setup above does not know gets its raw name, which submit
                // sends to the web view.
                platForm = dataBeans.get(selectPayType).getPlatform();
            }

            // The bonus link is hidden only when extraData exists with a status of 0 or less.
            // Missing extraData leaves the link visible.
            GetPaymentBean.ExtraDataBean extraData = SPSaveClass.getClass(mContext, GetPaymentBean.class).getExtraData();
            if(extraData!=null&&extraData.getCouponGoldStatus()<=0){
                tvGetBonus.setVisibility(View.GONE);
            }else{
                tvGetBonus.setVisibility(View.VISIBLE);
            }
        }

        // setFilters replaces every filter already on the field, including one from a layout
        // maxLength.
        rvDepositInr.setFilters(new InputFilter[]{lengthfilter});


        // Each parsed change updates the range warning and chooses the tile that equals the typed
        // value.
        rvDepositInr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }



            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty field returns early, so the warning and the tile selection keep their
                // last state.
                if(charSequence.toString().equals("")){
                    return;
                }
               int dotCount = 0;
               for(int x =0;x<charSequence.length();x++){
                   char c = charSequence.charAt(x);
                   if(c=='.'){
                       dotCount++;
                   }
               }

               // A second dot removes what was just typed. For example "1.2." becomes "1.2", and
               // "1.2" with a dot typed after the "1" stays "1.2". setText runs this watcher again
               // on the shortened text.
               if(dotCount>=2){
                   rvDepositInr.setText(new StringBuilder(charSequence).delete(start,start+count));
                   rvDepositInr.setSelection(start);
                   return;
               }
                // A leading dot returns before parsing, which keeps a lone "." away from
                // Double.valueOf.
                if(charSequence.charAt(0)=='.'){
                    return;
                }
                Double typedAmount = Double.valueOf(charSequence.toString());

                // With a minimum of 100, typing "50" shows the minimum text followed by "100.0",
                // because String.valueOf prints the double.
                if(typedAmount<minAmount){
                    String s = getResources().getText(R.string.deposit_text_out_range_min) + String.valueOf(minAmount);
                    rvDepositOutRange.setText(s);
                    rvDepositOutRange.setVisibility(View.VISIBLE);
                }else if(typedAmount>maxAmount){
                    String s = getResources().getText(R.string.deposit_text_out_range_max) + String.valueOf(maxAmount);
                    rvDepositOutRange.setText(s);
                    rvDepositOutRange.setVisibility(View.VISIBLE);
                }else{
                    rvDepositOutRange.setVisibility(View.GONE);
                }

                // Without a saved payment config there are no tiles to match.
                if(mAmountAdapter==null){
                    return;
                }
                List<String> datas = mAmountAdapter.getDatas();
                // The values are compared as doubles, so a typed "500.0" selects the "500" tile.
                selectPayAmount = -1;
                for(int i = 0;i<datas.size();i++){
                    Double item = Double.valueOf(datas.get(i));
                    if(typedAmount.equals(item)){
                        selectPayAmount = i;
                        break;
                    }
                }

                // onMessage refreshes the grid on the main thread. A matching tile sees an equal
                // value when bound, so it does not rewrite the field and this watcher is not
                // triggered again.
                EventBus.getDefault().post(new MessageEvent("textChangeSuccess"));

            }



            @Override
            public void afterTextChanged(Editable charSequence) {




            }
        });






    }
    @Override
    public void showErrorMsg(String msg) {

        // An empty message shows nothing.
        if(msg.equals("")){
            return;
        }
        // The dialog is built once with the first message. Later calls put the new message in it
        // and show it again if it is hidden.
        if(dialog==null){
            dialog = new PromptDialog(mContext,msg);
            dialog.setBtnText(null,"Ok");
            // The confirm button only dismisses, and the same dialog is kept for the next message.
            dialog.setOnClickConfirmListener(()->{
                dialog.dismiss();
            });
            dialog.show();
        }else{
            dialog.setContent(msg);
            boolean showing = dialog.isShowing();
            if(!showing){
                dialog.show();
            }


        }



    }

    /**
     * Handles back, submit, the right-hand title text and the bonus link.
     */
    @OnClick({R.id.id_image_back, R.id.tv_reset_next_next, R.id.id_tv_right_text,R.id.tv_get_bonus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_image_back:

                finish();
                break;
            case R.id.tv_reset_next_next:
                // Each check applies only to a visible field. Names over 26 chars and mobiles over
                // 12 chars are rejected. The email must contain both "@" and ".".
                if(rvDepositName.getVisibility()==View.VISIBLE){
                    if(rvDepositName.getText().length()>26){
                        ToastUitl.showShort(mContext,getResources().getText(R.string.deposit_text_error_name));
                        return;
                    }
                }
                if(rvDepositMobile.getVisibility()==View.VISIBLE){
                    if(rvDepositMobile.getText().length()>12){
                        ToastUitl.showShort(mContext,getResources().getText(R.string.deposit_text_error_mobile));
                        return;
                    }
                }
                if(rvDepositEmail.getVisibility()==View.VISIBLE){
                    if(!rvDepositEmail.getText().toString().contains("@")||!rvDepositEmail.getText().toString().contains(".")){

                        ToastUitl.showShort(mContext,getResources().getText(R.string.deposit_text_error_email));
                        return;
                    }
                }


                // The range is checked again here because typing out of range only shows a
                // warning. An empty field or a lone "." reads as 0, below the minimum.
                Double typedAmount = Double.valueOf("0"+rvDepositInr.getText().toString());
                if(typedAmount<minAmount){
                    ToastUitl.showShort(mContext,"Minimum deposit amount:"+minAmount);
                    return;
                }else if(typedAmount>maxAmount){
                    ToastUitl.showShort(mContext,"Maximum deposit amount:"+maxAmount);
                    return;
                }

                // Only the first request is sent here. The amount is read from the field again in
                // GetUpiSuccess and CreateUpiSuccess, so those replies use whatever the field
                // holds at that moment.
                if(platForm.equals("upi")){
                    if(!isTouch1){
                        isTouch1=true;
                        mPresenter.getupi();
                    }

                }else if(platForm.equals("paytmpay")){
                    // Saved to a field because DepositSuccess uses it to choose how to open the
                    // payment.
                    paytmVersion = PayTmUtils.getPaytmVersion(mContext);

                    if(!isTouch2){
                        isTouch2=true;
                        // Without the app the order is made with deposit_no_paytm, and with it
                        // through deposit_paytm. Both send the contact field text even when those
                        // fields are hidden.
                        if(paytmVersion==null){
                            mPresenter.deposit_no_paytm(platForm,Double.valueOf(rvDepositInr.getText().toString()),0,rvDepositMobile.getText().toString(),rvDepositName.getText().toString(),rvDepositEmail.getText().toString(),1);
                        }else{
                            mPresenter.deposit_paytm(platForm,Double.valueOf(rvDepositInr.getText().toString()),0,rvDepositMobile.getText().toString(),rvDepositName.getText().toString(),rvDepositEmail.getText().toString());
                        }


                    }

                }else{
                    // For the remaining modes the web view gets the URL and the amount.
                    // cashfreepay also gets the platform and the three contact values.
                    Bundle bundle = new Bundle();
                    bundle.putString("url",jumpUrl);
                    bundle.putString("amount",rvDepositInr.getText().toString());
                    if(platForm.equals("cashfreepay")){
                        bundle.putString("platform",platForm);
                        bundle.putString("phone",rvDepositMobile.getText().toString());
                        bundle.putString("email",rvDepositEmail.getText().toString());
                        bundle.putString("name",rvDepositName.getText().toString());
                    }

                    gotoActivity(WebViewActivity.class,bundle);

                }


                break;
            case R.id.id_tv_right_text:
                 //充值状态
                mPresenter.transferlevelconfig();
                break;
            case R.id.tv_get_bonus:
                gotoActivity(BonusRlesActivity.class);
                break;
        }
    }
    /**
     * On code 200 it saves the bean and moneySign before opening StatusActivity. Any other code
     * shows the server message.
     */
    @Override
    public void TransferLevelConfigSuccess(TransferLevelConfigBean transferLevelConfigBean) {
        if(transferLevelConfigBean.getCode()==200){
            SPSaveClass.saveClass(mContext,transferLevelConfigBean);
            SPUtil.put(mContext,"moneySign",moneySign);
            gotoActivity(StatusActivity.class);
        }else{
            ToastUitl.showShort(mContext,transferLevelConfigBean.getMsg());
        }
    }

    /**
     * Fills the fields even when they are hidden, so later submits send these values.
     */
    @Override
    public void GetLastInfoSuccess(GetLastInfoBean getLastInfoBean) {
        if(getLastInfoBean.getCode()==200){
            rvDepositName.setText(getLastInfoBean.getData().getName());
            rvDepositMobile.setText(getLastInfoBean.getData().getPhone());
            rvDepositEmail.setText(getLastInfoBean.getData().getEmail());
        }else{
            ToastUitl.showShort(mContext,getLastInfoBean.getMsg());
        }
    }

    /**
     * isTouch1 is cleared before the code is checked, so any reply allows another submit. A
     * non-empty thirdId stores the ids and starts mindrecharge. Otherwise createupi runs, and its
     * reply goes to CreateUpiSuccess.
     */
    @Override
    public void GetUpiSuccess(GetUPIBean getUPIBean) {
        isTouch1=false;
        if(getUPIBean.getCode()==200){
            if(getUPIBean.getData()!=null&&getUPIBean.getData().getThirdId()!=null&&!getUPIBean.getData().getThirdId().equals("")){
                SPUtil.put(mContext,"thirdId",getUPIBean.getData().getThirdId());
                SPUtil.put(mContext,"upi",getUPIBean.getData().getUpi());
                mPresenter.mindrecharge(Double.valueOf(rvDepositInr.getText().toString()),getUPIBean.getData().getUpi(),getUPIBean.getData().getThirdId());
            }else{
                mPresenter.createupi(rvDepositName.getText().toString(), rvDepositMobile.getText().toString(), rvDepositEmail.getText().toString());
            }






        }else{
            ToastUitl.showShort(mContext,getUPIBean.getMsg());
        }
    }

    /**
     * The account shown is read from SPUtil, where GetUpiSuccess or CreateUpiSuccess stored it
     * just before the mindrecharge call. This dialog is local and separate from the error dialog
     * field.
     */
    @Override
    public void MindRechargeSuccess(MindRechargeBean mindRechargeBean) {

        if(mindRechargeBean.getCode()==200){
            String upi = (String) SPUtil.get(mContext, "upi", "");
            PromptDialog dialog = new PromptDialog(mContext,upi);
            dialog.setTitle("Platform receiving account");
            dialog.setBtnText(null,getResources().getText(R.string.invites_friend_copy).toString());
            dialog.setOnClickConfirmListener(()->{
                // Confirm copies the account to the clipboard and shows a toast.
                ClipboardManager myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label",upi);
                myClipboard.setPrimaryClip(myClip);
                ToastUitl.showShort(mContext,getResources().getText(R.string.invites_friend_copied).toString());
            });
            dialog.show();
        }else{
            ToastUitl.showShort(mContext,mindRechargeBean.getMsg());
        }
    }

    /**
     * Stores the new ids, then makes the same mindrecharge call as the reuse path in
     * GetUpiSuccess.
     */
    @Override
    public void CreateUpiSuccess(CreateUpiBean createUpiBean) {
        if(createUpiBean.getCode()==200){
            SPUtil.put(mContext,"thirdId",createUpiBean.getData().getThirdId());
            SPUtil.put(mContext,"upi",createUpiBean.getData().getUpi());
            mPresenter.mindrecharge(Double.valueOf(rvDepositInr.getText().toString()),createUpiBean.getData().getUpi(),createUpiBean.getData().getThirdId());

        }else{
            ToastUitl.showShort(mContext,createUpiBean.getMsg());
        }
    }

    /**
     * isTouch2 is cleared first so any reply allows another submit. On code 200 a null
     * paytmVersion opens the web view with the order id, txnToken and mid. Otherwise a negative
     * versionCompare against "8.6.0" opens one app component with the data in a "bill" bundle, and
     * any other result opens a second component with flat extras and the price as text.
     */
    @Override
    public void DepositSuccess(DepositBean depositBean) {
        isTouch2=false;
        if(depositBean.getCode()==200){

            if(paytmVersion==null){
                Bundle bundle = new Bundle();
                bundle.putString("url",jumpUrl);
                bundle.putString("orderId",depositBean.getData().getData().getOrderId());
                bundle.putString("txnToken",depositBean.getData().getData().getTxnToken());
                bundle.putString("mid",depositBean.getData().getData().getMid());
                gotoActivity(WebViewActivity.class,bundle);

            }else{
                if(PayTmUtils.versionCompare(paytmVersion,"8.6.0")<0){
                    Intent intent = new Intent();
                    Bundle args = new Bundle();
                    args.putDouble("nativeSdkForMerchantAmount",Double.valueOf(rvDepositInr.getText().toString()));
                    args.putString("orderid", depositBean.getData().getData().getOrderId());
                    args.putString("txnToken", depositBean.getData().getData().getTxnToken());
                    args.putString("mid", depositBean.getData().getData().getMid());


                    ComponentName cn = new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash");
                    intent.setComponent(cn);
                    intent.putExtra("paymentmode", 2);
                    intent.putExtra("bill", args);

                    startActivityForResult(intent, requestCode);
                }else{

                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName("net.one97.paytm", "net.one97.paytm.AJRRechargePaymentActivity");
                    intent.setComponent(cn);
                    intent.putExtra("paymentmode", 2);
                    intent.putExtra("enable_paytm_invoke",true);
                    intent.putExtra("paytm_invoke", true);
                    intent.putExtra("price", rvDepositInr.getText().toString());
                    intent.putExtra("nativeSdkEnabled", true);
                    intent.putExtra("orderid", depositBean.getData().getData().getOrderId());
                    intent.putExtra("txnToken", depositBean.getData().getData().getTxnToken());
                    intent.putExtra("mid", depositBean.getData().getData().getMid());

                    startActivityForResult(intent, requestCode);
                }


            }

        }else{
            ToastUitl.showShort(mContext,depositBean.getMsg());
        }


    }

    @Override
    public void CreateUpiOrderSuccess(CreateUpiOrderBean createUpiOrderBean) {

        if(createUpiOrderBean.getCode()!=200){
            ToastUitl.showShort(mContext,createUpiOrderBean.getMsg());
        }
    }
    /**
     * Results, including the payment app's, go straight to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }




    /**
     * On each ACTION_DOWN that isShouldHideKeyboard accepts for the focused view, it clears focus,
     * hides the keyboard and matches the field to a tile again. Every event is then passed on so
     * the touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        View v = getCurrentFocus();
        if (isShouldHideKeyboard(v, ev)) {
            v.clearFocus();

            hideKeyboard(v.getWindowToken());

            // Without a saved payment config there are no tiles to match.
            if(mAmountAdapter==null){
                return super.dispatchTouchEvent(ev);
            }
            // An empty field or a lone "." reads as 0, which matches no tile.
            Double typedAmount = Double.valueOf("0"+rvDepositInr.getText().toString());
            List<String> datas = mAmountAdapter.getDatas();
            selectPayAmount = -1;
            for(int i = 0;i<datas.size();i++){
                Double item = Double.valueOf(datas.get(i));
                if(typedAmount.equals(item)){
                    selectPayAmount = i;
                    break;
                }
            }
            // Refreshes the grid directly here rather than through the event.
            mAmountAdapter.notifyDataSetChanged();



        }
    }
        return super.dispatchTouchEvent(ev);
}
    /**
     * EventBus calls this on the main thread. The "textChangeSuccess" event from the amount
     * watcher refreshes the tiles so that the highlight follows selectPayAmount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        String title = event.getTitle();
        // Any other title is ignored.
        switch (title){
            case "textChangeSuccess":
                mAmountAdapter.notifyDataSetChanged();

                break;
        }

    }
}
