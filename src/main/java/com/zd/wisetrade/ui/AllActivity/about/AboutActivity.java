/*
 * Shows the about-us screen. The base activity inflates the layout from getLayoutId, initView
 * writes the about-us title into the header, and a tap on the back image closes the screen.
 * Nothing is fetched here.
 */
package com.zd.wisetrade.ui.AllActivity.about;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.mvp.BasePresenter;
import com.zd.wisetrade.R;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.id_tv_title)
    TextView idTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_abous;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null leaves this screen without a presenter, and nothing here calls one.
        return null;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        idTvTitle.setText(getResources().getText(R.string.me_bottom_item_about_us));
    }


    @OnClick(R.id.id_image_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_image_back:
                finish();
                break;
            default:
                break;
        }
    }
}
