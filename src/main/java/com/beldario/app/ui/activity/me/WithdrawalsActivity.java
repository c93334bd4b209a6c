/*
 * Lets a signed-in user pick one of their saved bank cards and request a withdrawal of a typed
 * amount. initView binds the views, and initData sets up the card list and loads cards from the
 * server through getBankLists. Tapping a card runs onclick, which keeps one card checked and
 * stores its id in the id field. The submit view reads the amount and requires both it and id
 * before playWithdraw posts uid, amount and card id as JSON. Returning from the add-card screen
 * with RESULT_OK reloads the list. Both requests map the server result code to toasts, a list
 * update or aglinLogin.
 */
package com.beldario.app.ui.activity.me;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.adapter.BankAdapter;
import com.beldario.app.bean.AddWithDrawParamsBean;
import com.beldario.app.bean.BankListsBean;
import com.beldario.app.bean.BaseDataBean;
import com.beldario.app.bean.BaseParamsBean;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.LoadingPageUtils;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class WithdrawalsActivity extends BaseActivity implements BankAdapter.OnBankClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.order_tv_notice)
    TextView orderTvNotice;
    @BindView(R.id.order_ll_notice)
    LinearLayout orderLlNotice;
    @BindView(R.id.withdraw_ed_money)
    EditText withdrawEdMoney;
    @BindView(R.id.item_order_tv_endname)
    TextView itemOrderTvEndname;
    @BindView(R.id.addbank_rv)
    RecyclerView addbankRv;
    @BindView(R.id.iv_add_money)
    ImageView ivAddMoney;
    @BindView(R.id.withdraw_tv_foot)
    TextView withdrawTvFoot;

    @BindView(R.id.withdraw_rl_add)
    RelativeLayout withdrawRlAdd;
    @BindView(R.id.withdraw_tv_play)
    TextView withdrawTvPlay;

    private static final String TAG = "WithdrawalsActivity";
    /**
     * Created in initData, before any click can reach playWithdraw and show it.
     */
    private LoadingPageUtils loadingPageUtils;
    private BankAdapter bankAdapter;
    /**
     * Stays null until a card is tapped, and the submit branch refuses to send while it is empty.
     */
    private String id;//选中银行卡的id

    @Override
    protected int setContentViewById() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields through the generated view binder; initListener and initData
        // dereference those fields, so this binding must already have happened.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener for these four views, and initClick tells them apart
        // by view id.
        ivLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        withdrawRlAdd.setOnClickListener(this);
        withdrawTvPlay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        tvTitle.setText(CommonUtil.getString(R.string.withdrawals_one));
        tvRight.setText(CommonUtil.getString(R.string.withdrawals_two));
        loadingPageUtils = new LoadingPageUtils(this);
        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Nested scrolling is disabled, so the list does not send its own nested-scroll events to
        // an enclosing scrolling parent.
        addbankRv.setHasFixedSize(true);
        addbankRv.setNestedScrollingEnabled(false);
        addbankRv.setLayoutManager(linearLayoutManager);
        bankAdapter = new BankAdapter();
        // Registering this activity routes card taps to onclick, which sets the id that the
        // withdrawal needs.
        bankAdapter.setListener(this);
        addbankRv.setAdapter(bankAdapter);
        //银行卡列表
        getBankLists();
    }

    @Override
    protected void initClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finishPage();
                break;
            case R.id.tv_right:
                // Hands RESULT_OK with an empty Intent back to the screen that started this one,
                // then closes.
                setResult(RESULT_OK, new Intent());
                finishPage();
                break;
            case R.id.withdraw_rl_add:
                //添加银行卡
                startActivityForResult(new Intent(this, AddBankActicity.class), 1);
                overridePendingTransition(R.anim.intanim, R.anim.outanim);
                break;
            case R.id.withdraw_tv_play:
                //提现
                String trim = withdrawEdMoney.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.withdrawals_seven));
                    return;
                }
                // Both checks return before any request, so no loading indicator appears when
                // input is missing.
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.withdrawals_eight));
                    return;
                }
                playWithdraw(trim, id);
                break;
        }
    }

    private void playWithdraw(String amount, String id) {
        // Without a stored uid the method returns silently, with no toast and no loading
        // indicator.
        String uid = PrefUtils.getUid(this);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The indicator is dismissed in both callbacks, on network error and on every response.
        loadingPageUtils.show();
        AddWithDrawParamsBean addWithDrawParamsBean = new AddWithDrawParamsBean();
        addWithDrawParamsBean.setUid(uid);
        addWithDrawParamsBean.setAmount(amount);
        addWithDrawParamsBean.setBank(id);
        // The bean is serialized with Gson into the JSON request body, and the reply arrives in
        // the callback below.
        OkhttpJsonUtils
                .post()
                .seturl("http://app-server.example/api/app/add_withdraw")
                .setcontent(new Gson().toJson(addWithDrawParamsBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingPageUtils.dismiss();
                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingPageUtils.dismiss();
                        if (response != null) {
                            BaseDataBean baseDataBean = JsonUtil.parseJsonToBean(response, BaseDataBean.class);
                            if (baseDataBean != null) {
                                // Code 1 means success and shows a fixed toast. Code 0 shows the
                                // server's message, -1 shows a generic system error, and -2 calls
                                // aglinLogin. Any other code, or a null parse result, shows
                                // nothing.
                                int code = baseDataBean.getResult().getCode();
                                String message = baseDataBean.getResult().getMessage();
                                if (code == 0) {
                                    loadingPageUtils.dismiss();
                                    ToastUtils.showToast(message);
                                } else if (code == 1) {
                                    loadingPageUtils.dismiss();
                                    ToastUtils.showToastView(1, WithdrawalsActivity.this, CommonUtil.getString(R.string.withdrawals_nine));
                                } else if (code == -1) {
                                    loadingPageUtils.dismiss();
                                    ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                } else if (code == -2) {
                                    loadingPageUtils.dismiss();
                                    aglinLogin();
                                }
                            }

                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the add-card request (code 1) returning RESULT_OK reloads the cards; any other
        // return keeps the current list.
        if (resultCode == RESULT_OK && requestCode == 1) {
            getBankLists();
        }
    }

    /**
     * 获取银行卡列表
     */
    private void getBankLists() {
        // As in playWithdraw, a missing uid skips the request without telling the user.
        String uid = PrefUtils.getUid(this);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BaseParamsBean baseParamsBean = new BaseParamsBean();
        baseParamsBean.setUid(uid);
        OkhttpJsonUtils
                .post()
                .seturl("http://app-server.example/api/app/drive/bank")
                .setcontent(new Gson().toJson(baseParamsBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the list stays as it was and the
                        // request is not retried.
                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response != null) {
                            BankListsBean bankListsBean = JsonUtil.parseJsonToBean(response, BankListsBean.class);
                            if (bankListsBean != null) {
                                int code = bankListsBean.getResult().getCode();
                                String message = bankListsBean.getResult().getMessage();
                                // Here code 1 carries the card list. Code 0 shows the server
                                // message, -1 shows a system error and -2 calls aglinLogin.
                                if (code == 0) {
                                    ToastUtils.showToast(message);
                                } else if (code == 1) {
                                    List<BankListsBean.GetBanksBean> get_banks = bankListsBean.getGet_banks();
                                    // A null or empty list is skipped, so the adapter keeps
                                    // whatever data it already holds.
                                    if (get_banks != null && get_banks.size() > 0) {
                                        bankAdapter.setData(get_banks);
                                    }

                                } else if (code == -1) {
                                    ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                } else if (code == -2) {
                                    aglinLogin();
                                }

                            }

                        }
                    }
                });

    }

    /**
     * Marks the clicked bank card as the only selected one and remembers its id.
     *
     * @param lists
     * @param position
     * @param holder
     */
    @Override
    public void onclick(List<BankListsBean.GetBanksBean> lists, int position, BankAdapter.MyHolder holder) {
        // Clearing every flag before setting one keeps a single selection. For example, with three
        // cards and position 2, cards 0 and 1 end unchecked and card 2 checked.
        for (BankListsBean.GetBanksBean bean : lists) {
            bean.setIscheck(false);
        }
        lists.get(position).setIscheck(true);
        // The tapped row's checkbox is checked directly, and notifyDataSetChanged then asks the
        // adapter to rebind every row.
        holder.itemWithdrawCk.setChecked(true);
        // Concatenating an empty string turns the card id into text; an id of 42 becomes "42", the
        // value playWithdraw sends as bank.
        id = lists.get(position).getId() + "";
        bankAdapter.notifyDataSetChanged();
    }
}
