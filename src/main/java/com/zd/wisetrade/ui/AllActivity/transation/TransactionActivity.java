/*
 * Shows the transaction history as three tabs, each a TransactionFragment inside a pager linked to
 * a TabLayout. The activity loads no data itself. Its requestData and its presenter success
 * callbacks are empty, so presenter results are not acted on here. Errors are shown in one reused
 * prompt dialog.
 */
package com.zd.wisetrade.ui.AllActivity.transation;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.torvelio.base.adapter.BaseFragmentPagerAdapter;
import com.torvelio.base.base.BaseActivity;
import com.torvelio.base.widgets.NoScrollViewPager;
import com.torvelio.base.widgets.dialog.PromptDialog;
import com.zd.wisetrade.R;
import com.zd.wisetrade.bean.data.CancelTransferBean;
import com.zd.wisetrade.bean.data.FinanceListBean;
import com.zd.wisetrade.bean.data.FindInfoByIdBean;
import com.zd.wisetrade.contract.transaction.TransactionContract;
import com.zd.wisetrade.presenter.transaction.TransactionPresenter;
import com.zd.wisetrade.ui.AllFragment.transaction.TransactionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 交易记录
 */
public class TransactionActivity extends BaseActivity<TransactionPresenter> implements TransactionContract.View {

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_no_sv)
    NoScrollViewPager tabNoSv;

    /**
     * Tab labels, matched by index with the fragments list.
     */
    private String[] titles;
    private List<Fragment> fragments;
    private BaseFragmentPagerAdapter adapter;
    private PromptDialog dialog = null;


    @Override
    public TransactionPresenter initPresenter() {
        return new TransactionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction;
    }

    @Override
    public void initView() {
        idTvTitle.setText(getResources().getText(R.string.me_bottom_item_transaction));
        // Titles and fragments pair by position. The "all" tab creates its fragment with
        // "keyType", while the other two pass their own title.
        titles = new String[]{"all","deposit","withdraw"};
        fragments = new ArrayList<>();
        fragments.add(TransactionFragment.newInstance("keyType"));
        fragments.add(TransactionFragment.newInstance("deposit"));
        fragments.add(TransactionFragment.newInstance("withdraw"));
        // The adapter takes the titles and fragments together, so the two lists must stay the same
        // length and in the same order.
        adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        tabNoSv.setAdapter(adapter);
        // TabLayout builds its tabs from the pager's adapter, which is why the adapter is set
        // first.
        tabLayout.setupWithViewPager(tabNoSv);
    }

    /**
     * This screen sends no request of its own.
     */
    @Override
    public void requestData() {

    }

    @Override
    public void showErrorMsg(String msg) {
        // Empty messages are ignored.
        if (msg.equals("")) return;
        // One dialog is reused: it takes the new message and is only shown again when hidden.
        if (dialog == null) {
            dialog = new PromptDialog(mContext, msg);
            dialog.setBtnText(null, "Ok");
            // Confirm only dismisses the dialog, so later errors can reuse it.
            dialog.setOnClickConfirmListener(() -> dialog.dismiss());
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.setContent(msg);
            dialog.show();
        }
    }

    /**
     * The results of these three presenter callbacks are ignored by this activity.
     */
    @Override
    public void financeListSuccess(FinanceListBean bean) {

    }

    @Override
    public void findInfoByIdSuccess(FindInfoByIdBean bean) {

    }

    @Override
    public void cancelTransferSuccess(CancelTransferBean bean) {

    }

    /**
     * Connected to the back button by the generated binding.
     */
    @OnClick(R.id.id_image_back)
    public void onViewClicked() {
        finish();
    }
}
