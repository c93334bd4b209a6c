/*
 * Lists account records or withdrawal records for one month, page by page. initListener reads the
 * "type" extra, sets the title, puts the current month into tvDate and builds the list. initData
 * then parses that text into year and month and asks the presenter for a page. The presenter
 * answers through showAccount, which appends rows on load-more and otherwise replaces the list or
 * shows the empty state. Choosing a month in the picker rewrites tvDate and restarts from page 1.
 */
package com.beldario.app.ui.activity.mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.AccountBean;
import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.bean.AccountListBean;
import com.beldario.app.bean.AccountManageBean;
import com.beldario.app.ui.adpater.AccountListAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import account.AccountView;

import com.bigkoo.pickerview.view.TimePickerView;

import app.util.DateUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MineAccountListActivity extends BaseStateActivity<MineAccountPresenter> implements AccountView {

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvAll)
    TextView tvAll;

    /**
     * Built on first open and then reused, so its selectable range is fixed when it is built.
     */
    private TimePickerView datePicker;
    /**
     * Last page that was loaded; it advances only when a load-more response arrives.
     */
    private int pageNumber = 1;
    private List<AccountListBean> accountList;
    private AccountListAdapter accountAdapter;
    /**
     * Year and month as strings, recomputed from tvDate before every request.
     */
    private String year;
    private String month;
    /**
     * 0 selects account records; any other value selects withdrawal records.
     */
    private int type;

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public int getStateLayoutId() {
        return R.layout.activity_account_list;
    }

    @Override
    public void initData() {
        // tvDate is the only source of the requested month, so it must hold text in the yyyy年MM月
        // pattern before any request.
        parseYearMonth(tvDate.getText().toString());
        if (type == 0) {
            // On load-more the next page is requested: a pageNumber of 2 asks for page 3, and
            // pageNumber itself changes only in showAccount. Type 0 uses loadAccounts; any other
            // type uses loadMoreAccounts.
            getPresenter().loadAccounts(year, month, isLoadingMore() ? pageNumber + 1 : pageNumber);
        } else {
            getPresenter().loadMoreAccounts(year, month, isLoadingMore() ? pageNumber + 1 : pageNumber);
        }
    }

    @Override
    public void initListener() {
        String typeValue = getIntent().getStringExtra("type");
        // A missing or blank extra defaults to account records.
        if (StringUtils.isBlank(typeValue)) {
            type = 0;
        } else {
            type = Integer.parseInt(typeValue);
        }
        if (type == 0) {
            setTitle("账户明细");
        } else {
            setTitle("提现记录");
        }
        setLeftIconVisible(true);
        /**
         * 设置默认的日期
         */
        setDefaultDate();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.divider_account, true, true, true, true));
        accountList = new ArrayList<>();
        accountAdapter = new AccountListAdapter(getContext(), accountList);
        accountAdapter.setOnItemClickListener(new AccountListItemClickListener());
        recyclerView.setAdapter(accountAdapter);
    }

    @Override
    public void showAccount(AccountBean data) {
        List<AccountListBean> accountInfo = data.getAccount_info();
        // On load-more, the page counter moves forward and the new rows are appended, whatever the
        // list holds. Otherwise a non-empty list replaces the rows, and an empty or null one shows
        // the empty state.
        if (isLoadingMore()) {
            pageNumber++;
            accountAdapter.loadMore(accountInfo);
        } else if (accountInfo != null && accountInfo.size() > 0) {
            accountAdapter.refresh(accountInfo);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showAccountManage(AccountManageBean data) {

    }

    @Override
    public void refreshData() {
        // The page resets to 1 before reloading. Each loaded extra page then advances it to 2, 3,
        // and so on.
        pageNumber = 1;
        initData();
    }

    @Override
    public void loadMoreData() {
        // Reuses initData, which requests pageNumber + 1 while the base class reports that it is
        // loading more.
        initData();
    }

    @Override
    public void showAccountDetail(AccountDetailBean data) {
        MineAccountDetailActivity.start(this, data);
    }

    @Override
    public MineAccountPresenter createPresenter() {
        return new MineAccountPresenter(this);
    }

    /**
     * 设置默认日期
     */
    private void setDefaultDate() {
        // The pattern yyyy年MM月 must match the one that parseYearMonth and the picker use to read
        // the text back.
        String currentDate = DateUtils.formatNow("yyyy年MM月");
        tvDate.setText(currentDate);
    }

    @OnClick({R.id.tvDate})
    public void onClick() {
        showDatePicker(tvDate.getText().toString());
    }

    @Override
    public void onDestroy() {
        releaseDatePicker();
        super.onDestroy();
    }

    private void releaseDatePicker() {
        // The picker is released only when it exists and is showing. Otherwise the reference
        // is kept.
        if (datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
            datePicker = null;
        }
    }

    private void showDatePicker(String defaultDate) {
        if (datePicker == null) {
            // Picking a month rewrites tvDate, turns off load-more mode and reloads page 1 for
            // that month. The range runs from DateUtils.createCalendar(current year minus 2, 0, 1)
            // to the month shown when the picker is first built. Only year and month columns are
            // shown.
            datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String newDate = DateUtils.formatDate(date, "yyyy年MM月");
                    tvDate.setText(newDate);
                    setLoadMore(false);
                    refreshData();
                }
            }).setRangDate(DateUtils.createCalendar(DateUtils.getCurrentYear() - 2, 0, 1), DateUtils.parseCalendar(defaultDate, "yyyy年MM月"))
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .isCyclic(true).setItemVisibleCount(5).setLineSpacingMultiplier(2.0F).isAlphaGradient(true).build();
        }
        // A blank tvDate falls back to the current month as the picker's first selection.
        if (StringUtils.isBlank(defaultDate)) {
            datePicker.setDate(DateUtils.parseCalendar(DateUtils.formatNow("yyyy年MM月"), "yyyy年MM月"));
        } else {
            datePicker.setDate(DateUtils.parseCalendar(defaultDate, "yyyy年MM月"));
        }
        datePicker.show();
    }

    private class AccountListItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            // The position indexes accountList to get the statement id; the detail comes back
            // through showAccountDetail.
            getPresenter().loadAccountDetail(accountList.get(position).getStatement_id());
        }
    }

    private void parseYearMonth(String dateValue) {
        // Calendar months start at 0, so 1 is added: a parsed month index of 2 gives month "3".
        // The year is kept as plain number text.
        Calendar calendar = DateUtils.parseCalendar(dateValue, "yyyy年MM月");
        year = calendar.get(Calendar.YEAR) + "";
        month = (calendar.get(Calendar.MONTH) + 1) + "";
    }
}
