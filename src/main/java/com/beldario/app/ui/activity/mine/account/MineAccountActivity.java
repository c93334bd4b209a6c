/*
 * Shows the user's account summary: a highlighted balance line, the withdrawable,
 * non-withdrawable, frozen and deposit amounts, and a list of account entries. initData asks the
 * presenter for page 1 with no year or month. The presenter answers through the AccountView
 * callbacks: showAccount fills the views, while showAccountDetail and showAccountManage open the
 * next screens. showAccount keeps the deposit tip, the frozen tip and the withdrawable amount in
 * fields, so that later tip clicks and withdraw clicks can use them. The withdraw button asks for
 * manage info only when that amount is above zero.
 */
package com.beldario.app.ui.activity.mine.account;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.AccountBean;
import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.bean.AccountListBean;
import com.beldario.app.bean.AccountManageBean;
import com.beldario.app.ui.activity.mine.account.manage.AccountManageActivity;
import com.beldario.app.ui.activity.mine.account.verify.AccountVerifyActivity;
import com.beldario.app.ui.activity.mine.account.withdrawal.AccountOrderSelectorActivity;
import com.beldario.app.ui.adpater.AccountListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.myview.MarkTextView;

import account.AccountView;

import app.util.ClickThrottle;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MineAccountActivity extends BaseStateActivity<MineAccountPresenter> implements AccountView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mtvFrozen)
    MarkTextView mtvFrozen;
    @BindView(R.id.mtvDeposit)
    MarkTextView mtvDeposit;
    @BindView(R.id.accountContainerView)
    View accountContainerView;
    @BindView(R.id.btnOut)
    Button btnOut;
    @BindView(R.id.tvNonWithdrawal)
    TextView tvNonWithdrawal;
    @BindView(R.id.tvWithdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    /**
     * Created in initListener; each showAccount with a non-empty list refreshes it with the new
     * account_info.
     */
    private AccountListAdapter accountAdapter;
    /**
     * List handed to the adapter when it is built; item clicks read statement ids from it by
     * position.
     */
    private List<AccountListBean> accountList;
    /**
     * Withdrawable amount as text from the last showAccount response; it stays null until the
     * first response arrives.
     */
    private String withdrawalAmount;
    /**
     * Tip texts for the info-icon dialogs, read when a mark image is tapped; they stay null until
     * showAccount runs.
     */
    private String depositTip;
    private String frozenAmountTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_container;
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initListener() {
        setTitle("我的账户");
        setRightText("对账");
        setLeftIconVisible(true);
        /**
         * 初始化账户列表
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.divider_account, true, true, false, true));
        // Starts empty; the account container's visibility is decided only when showAccount runs.
        accountList = new ArrayList<>();
        accountAdapter = new AccountListAdapter(getContext(), accountList);
        accountAdapter.setOnItemClickListener(new AccountItemClickListener());
        recyclerView.setAdapter(accountAdapter);
    }

    @Override
    public void showAccount(AccountBean data) {
        String deposit = data.getDeposit();
        depositTip = data.getDeposit_tip();
        String frozenAmount = data.getFrozen_amount();
        frozenAmountTip = data.getFrozen_amount_tip();
        String nonWithdrawalAmount = data.getNon_withdrawal_amount();
        withdrawalAmount = data.getWithdrawal_amount();//可提现

        // The balance goes through setBalanceText to get its highlighted amount; the other amounts
        // are plain string resources with the value as the format argument.
        setBalanceText(data.getBalance());
        tvWithdrawal.setText(getContext().getString(R.string.account_withdrawal_amount, withdrawalAmount));
        tvNonWithdrawal.setText(getContext().getString(R.string.account_non_withdrawal_amount, nonWithdrawalAmount));
        mtvFrozen.setTextContent(getContext().getString(R.string.account_frozen_amount, frozenAmount));//账户冻结金额
        // Listeners are set again on every response, and each reads its tip field at click time,
        // so a dialog shows the tip from the latest response.
        mtvFrozen.setOnMarkTextClickListener(new FrozenTipClickListener());
        mtvDeposit.setTextContent(getContext().getString(R.string.account_deposit_amount, deposit));//账户押金
        mtvDeposit.setOnMarkTextClickListener(new DepositTipClickListener());
        List<AccountListBean> accountInfo = data.getAccount_info();
        // A null or empty account_info hides the whole list container instead of showing an empty
        // list; otherwise the adapter gets the new list.
        if (accountInfo != null && accountInfo.size() > 0) {
            accountContainerView.setVisibility(View.VISIBLE);
            accountAdapter.refresh(accountInfo);
        } else {
            accountContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAccountManage(AccountManageBean data) {
        // Reached after the withdraw button's loadManageInfo request; passes the manage data on to
        // the order selector screen.
        AccountOrderSelectorActivity.start(this, data);
    }

    @Override
    public void refreshData() {
        // Always asks for page 1 with null year and month, so each refresh replaces the summary
        // instead of paging.
        getPresenter().loadAccounts(null, null, 1);
    }

    @Override
    public void showAccountDetail(AccountDetailBean data) {
        MineAccountDetailActivity.start(this, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request code 10000 reloads the summary; other codes and
        // results are left to the superclass alone.
        if (requestCode == 10000) {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                refreshData();
            }
        }
    }

    @Override
    public MineAccountPresenter createPresenter() {
        return new MineAccountPresenter(this);
    }

    @Override
    public void onClickTextRight() {
        // The right-hand title text opens the verify screen.
        jumpTo(AccountVerifyActivity.class);
    }

    /**
     * 账户钱包余额文字效果处理
     */
    private void setBalanceText(String amount) {
        String text = getResources().getString(R.string.account_balance, amount);
        // The highlighted span starts just after the first ')' and runs to the end. For a
        // formatted text "ab)12.5", indexOf gives 2, so the span covers indices 3 to 7, the "12.5"
        // part. With no ')', indexOf returns -1, startIndex becomes 0 and the whole text is
        // highlighted.
        int startIndex = text.indexOf(")") + 1;
        int stopIndex = text.length();
        Spannable sp = new SpannableString(text);
        // Colour, the sp_16 text size and bold all cover the same range; SPAN_INCLUSIVE_INCLUSIVE
        // affects only text inserted later at the range edges.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_yellow_dark)), startIndex, stopIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_16)), startIndex, stopIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), startIndex, stopIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvBalance.setText(sp);
    }

    private class DepositTipClickListener implements MarkTextView.OnMarkTextClickListener {

        /**
         * Tapping the text does nothing; only the mark image opens the tip dialog.
         */
        @Override
        public void onTextClick() {

        }

        @Override
        public void onImageClick() {
            showTipDialog(getResources().getString(R.string.mark_deposit_title), depositTip);
        }
    }

    private class FrozenTipClickListener implements MarkTextView.OnMarkTextClickListener {

        @Override
        public void onTextClick() {

        }

        @Override
        public void onImageClick() {
            showTipDialog(getResources().getString(R.string.mark_frozen_title), frozenAmountTip);
        }
    }

    /**
     * 显示提示
     */
    private void showTipDialog(String title, String message) {
        // The dialog hides its buttons, does not center its title, and is shown through the base
        // class showDialog.
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveText(getResources().getString(R.string.back_ok));
        dialog.setHideButtons(true);
        dialog.setTitleCenter(false);
        showDialog(dialog);
    }

    @OnClick({R.id.btnWithdrawalRecord, R.id.btnAccountRecord, R.id.btnManage, R.id.btnOut})
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any navigation or request.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnAccountRecord:
                // The record screen receives type as a string, "0" for account records and "1" for
                // withdrawal records, and MineAccountListActivity parses it back to an int.
                jumpToWithExtra("type", "0", MineAccountListActivity.class);
                break;
            case R.id.btnWithdrawalRecord:
                jumpToWithExtra("type", "1", MineAccountListActivity.class);
                break;
            case R.id.btnManage:
                jumpTo(AccountManageActivity.class);
                break;
            case R.id.btnOut:
                // Withdraw goes ahead only for a non-blank amount above zero. For "0.00",
                // parseFloat gives 0.0 and the toast shows. For "12.5", the presenter loads manage
                // info.
                if (!StringUtils.isBlank(withdrawalAmount) && !(Float.parseFloat(withdrawalAmount) <= 0.0f)) {
                    getPresenter().loadManageInfo();
                } else {
                    showToast("可提现金额不足！");
                }
                break;
        }
    }

    private class AccountItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // The position indexes accountList to get the statement id for the detail request; the
            // detail comes back through showAccountDetail.
            getPresenter().loadAccountDetail(accountList.get(position).getStatement_id());
        }
    }
}
