package com.zd.wisetrade.ui.AllActivity.bonus;

import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.contract.bonus.BonusContract;
import com.zd.wisetrade.presenter.bonus.BonusPresenter;

public class BonusActivity extends BaseActivity<BonusPresenter> implements BonusContract.View {
    private PromptDialog dialog = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bonus;
    }

    @Override
    public BonusPresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void showErrorMsg(String msg) {
        // An empty message shows no dialog.
        if (msg.equals("")) {
            return;
        }
        // The dialog is built once and then reused. Later calls put the new message in it and show
        // it again, and they skip show() while it is already on screen.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else {
            dialog.setContent(msg);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void requestData() {

    }
}
