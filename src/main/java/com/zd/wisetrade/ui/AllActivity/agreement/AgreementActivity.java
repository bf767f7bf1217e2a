/*
 * Shows the service agreement screen. initView puts the agreement title into the header, the
 * layout supplies the rest, and a tap on the back image finishes the activity. It has no presenter
 * and requests no data.
 */
package com.zd.wisetrade.ui.AllActivity.agreement;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.mvp.BasePresenter;
import com.zd.wisetrade.R;

public class AgreementActivity extends BaseActivity {


    @BindView(R.id.id_tv_title)
    TextView idTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        idTvTitle.setText(getResources().getText(R.string.agreement_service_title));
    }

    @OnClick(R.id.id_image_back)
    public void onViewClicked() {
        finish();
    }
}
