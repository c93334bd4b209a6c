/*
 * Lets the user pick orders whose amounts are summed into one withdrawal, then hands that
 * selection to the withdrawal screen. initListener reads the account bean from the intent and sets
 * up the list. initData reads the withdrawableMoney that initListener stores, so initListener has
 * to run first. initData then either shows an empty state or asks the presenter for page 1, and
 * showOrders receives each page. The adapter reports every selection change to
 * onItemSelectedChanged, which stores the amount and ids and redraws the summary. A result from
 * the withdrawal screen under request 9999 closes this screen, and RESULT_OK is passed back only
 * when the withdrawal succeeded.
 */
package com.beldario.app.ui.activity.mine.account.withdrawal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.AccountListBean;
import com.beldario.app.bean.AccountManageBean;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.ui.adpater.AccountOrderListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import app.util.DecimalUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import contract.IOrderSelectorView;

/**
 * 提现订单选择
 *
 */
public class AccountOrderSelectorActivity extends BaseStateActivity<AccountOrderSelectorPresenter>
        implements IOrderSelectorView, BaseRecyclerAdapter.OnItemClickListener, AccountOrderListAdapter.OnItemSelectedChangeListener {

    @BindView(R.id.footView)
    View footView;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.btnOut)
    Button btnOut;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    @BindView(R.id.tvTip)
    TextView tvTip;
    /**
     * Summed amount of the selected orders, set on every selection change and passed unchanged to
     * AccountWithdrawalActivity along with selectedIds.
     */
    public String selectedAmount;
    public String selectedIds;
    /**
     * Copied from the bean in initListener; the upper bound that onItemSelectedChanged compares
     * the selected total against.
     */
    public String withdrawableMoney;
    /**
     * Pages start at 1; refreshData resets to 1 and a loaded extra page advances it by one.
     */
    public int pageIndex = 1;
    public AccountOrderListAdapter adapter;
    /**
     * Read from the intent in initListener; later methods call into it without null checks, so the
     * extra must be present, as start puts it.
     */
    public AccountManageBean accountManage;
    public List<AccountListBean> accountList;

    /**
     * 启动AccountOrderSelectorActivity
     *
     * @param activity           activity
     * @param accountManageBean  账户数据
     */
    public static void start(Activity activity, AccountManageBean accountManageBean) {
        Intent intent = new Intent(activity, AccountOrderSelectorActivity.class);
        intent.putExtra("accountManageBean", accountManageBean);
        // The caller sees RESULT_OK under 10000 only after a successful withdrawal; see
        // onActivityResult.
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    public void initData() {
        // Blank or non-positive money, for example "0.00", hides the footer and shows the empty
        // state without any request.
        if (StringUtils.isBlank(withdrawableMoney) || Float.parseFloat(withdrawableMoney) <= 0) {
            footView.setVisibility(View.GONE);
            showEmpty("可提现金额不足！");
        } else {
            refreshData();
        }
    }

    @Override
    public void initListener() {
        accountManage = (AccountManageBean) getIntent().getSerializableExtra("accountManageBean");
        setTitle("选择订单");
        setLeftIconVisible(true);
        if (!StringUtils.isBlank(accountManage.getTip_url())) {
            setRightText("提现规则");
        }
        withdrawableMoney = accountManage.getWithdrawable_money();
        // The resource receives the deposit first and the withdrawable money second; the same text
        // is reused as the toast when a selection is too large.
        String format = String.format(getResources().getString(R.string.account_order_selector_amount), accountManage.getDeposit(), withdrawableMoney);
        tvTip.setText(format);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        accountList = new ArrayList<>();
        adapter = new AccountOrderListAdapter(getContext(), accountList, 2);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemSelectedChangeListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadMoreData() {
        // pageIndex is not advanced here; showOrders advances it only once a non-empty page
        // arrives, so a failed or empty load is retried at the same page.
        getPresenter().loadOrders(pageIndex + 1);
    }

    @Override
    public void refreshData() {
        // Resetting first makes page 1 replace the list instead of appending to it.
        pageIndex = 1;
        getPresenter().loadOrders(pageIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9999 is the request code AccountWithdrawalActivity.start uses. This screen finishes on
        // any result from it, including back, and forwards RESULT_OK only when the child reported
        // success.
        if (requestCode == 9999) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_withdrawal_order_selector;
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is off; the first page is loaded only through initData calling
        // refreshData.
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void showOrders(List<AccountListBean> list) {
        // An empty extra page leaves pageIndex as it is, so the next scroll asks for the same page
        // again. For example, page 3 coming back empty keeps pageIndex at 2.
        if (isLoadingMore()) {
            if (list == null || list.size() <= 0) {
                return;
            }
            pageIndex++;
            adapter.loadMore(list);
        } else {
            // An empty first page hides the footer, which holds the select-all box and the confirm
            // button, so nothing can be confirmed.
            if (list == null || list.size() <= 0) {
                footView.setVisibility(View.GONE);
                showEmptyState();
                return;
            }
            footView.setVisibility(View.VISIBLE);
            adapter.refresh(list);
        }
    }

    @Override
    public AccountOrderSelectorPresenter createPresenter() {
        return new AccountOrderSelectorPresenter(this);
    }

    @OnClick({R.id.checkBoxLayout, R.id.btnOut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkBoxLayout:
                // The box still shows the previous state here: if every order was selected, all
                // are cleared, otherwise all are selected. updateSelection then sets the box from
                // the new count.
                if (checkBox.isChecked()) {
                    adapter.setDeSelectAll();
                } else {
                    adapter.setSelectAll();
                }
                break;
            case R.id.btnOut://确认提现
                // Passes whatever onItemSelectedChanged stored last; the button is enabled only
                // for a positive total within the limit.
                AccountWithdrawalActivity.start(this, accountManage, selectedAmount, selectedIds);
                break;
        }
    }

    @Override
    public void onClickTextRight() {
        WebActivity.start(this, "提现规则", accountManage.getTip_url());
    }

    @Override
    public void onItemClick(View view, int position) {
        adapter.setSelectItem(position);
    }

    @Override
    public void onItemSelectedChanged(int count, String amount, String ids) {
        this.selectedIds = ids;
        this.selectedAmount = amount;
        updateSelection(count, amount);
        // A result of 1 is treated as the selected total exceeding the withdrawable money, for
        // example "120.50" against "100". The button is then disabled and the limit text is shown
        // as a toast.
        if (DecimalUtils.compareDecimal(amount, withdrawableMoney) == 1) {
            showToast(tvTip.getText().toString());
            btnOut.setEnabled(false);
        } else {
            // Requires at least one order and a positive total, so clearing the selection, with
            // count 0 and amount "0", disables the button.
            btnOut.setEnabled(count > 0 && Float.parseFloat(amount) > 0);
        }
    }

    public final void updateSelection(int count, String amount) {
        // Checked exactly when the number selected equals the adapter's maximum, which keeps the
        // select-all toggle in onClick consistent.
        checkBox.setChecked(count == adapter.getMaxSelectCount());
        String format = String.format(getResources().getString(R.string.account_order_selector_selection),
                amount, count);
        Spannable builder = new SpannableString(format);
        // The 17dp bold spans cover the first amount.length() characters, so they land on the
        // amount only while the selection resource begins with it.
        builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dp_17)), 0, amount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, amount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvContent.setText(builder);
    }

}
