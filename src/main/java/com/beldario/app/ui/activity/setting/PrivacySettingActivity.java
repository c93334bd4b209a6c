/*
 * Shows one of two settings lists, chosen by the integer "type" extra. Type 0 builds a privacy
 * list from privacy_setting_data and asks PrivacySettingPresenter for server agreements; type 1
 * builds an account list from account_setting_data. initListener reads the type first, then fills
 * agreements through initData2, then hands that same list to the adapter, so agreements that
 * arrive later through showAgreements land in the list the adapter already holds. onItemClick
 * routes taps by entry id for type 0 and by position for type 1.
 */
package com.beldario.app.ui.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.ui.activity.setting.permission.SystemPermissionSettingActivity;
import com.beldario.app.ui.activity.setting.phone.OrderPhoneActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.decoration.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

import app.mvp.AgreementListView;

public class PrivacySettingActivity extends BaseActivity<PrivacySettingPresenter> implements
        AgreementListView, BaseRecyclerAdapter.OnItemClickListener {


    @BindView(R.id.setting_rv)
    RecyclerView recyclerView;
    @BindView(R.id.setting_tv_record)
    TextView tvRecord;
    @BindView(R.id.setting_btn_quit)
    Button btnQuit;
    @BindArray(R.array.privacy_setting_data)
    String[] privacyStrs;
    @BindArray(R.array.account_setting_data)
    String[] accountStrs;

    /**
     * Backing list shared with the adapter. It is created only in initData2 and later changed in
     * place by showAgreements.
     */
    public List<AgreementBean> agreements;
    public PrivacyAgreementAdapter adapter;
    /**
     * 0 means the privacy list and 1 the account list. Any other value leaves the list empty, and
     * taps then do nothing, since neither switch has a default.
     */
    public int type;

    /**
     * SettingActivity passes 1 for its account row and 0 for its privacy row.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, PrivacySettingActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_privacy_setting_activity_0079;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Must be read before initData2, which branches on type. A missing extra gives 0, the
        // privacy list.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            setTitle("示例约车司机端隐私管理");
        } else {
            setTitle("账号与安全");
        }
        setLeftIconVisible(true);

        // The record text and quit button come from the layout shared with SettingActivity, and
        // these lists do not use them.
        tvRecord.setVisibility(View.GONE);
        btnQuit.setVisibility(View.GONE);

        // Fills agreements before the adapter below wraps it. For type 0 this also starts the
        // agreement request.
        initData2();

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        RecyclerView.ItemDecoration decoration = new DividerItemDecoration2(getContext(), R.dimen.dimen_privacy_setting_activity_00a1,
                true, false, false, false);
        recyclerView.addItemDecoration(decoration);
        adapter = new PrivacyAgreementAdapter(getContext(), agreements);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAgreements(List<AgreementBean> agreements) {
        // A null or empty response leaves the local list alone. Server entries go in front, so
        // with two local rows and three server rows, the local rows move to positions 3 and 4.
        if (agreements != null && agreements.size() > 0) {
            this.agreements.addAll(0, agreements);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public PrivacySettingPresenter createPresenter() {
        return new PrivacySettingPresenter(this);
    }


    public final void initData2() {
        agreements = new ArrayList<>();
        switch (type) {
            case 0:
                for (int i = 0; i < privacyStrs.length; i++) {
                    AgreementBean privacyBean = new AgreementBean();
                    privacyBean.setName(privacyStrs[i]);
                    agreements.add(privacyBean);
                }
                // Only the privacy list fetches server agreements; the account list is local only.
                getPresenter().loadAgreements();
                break;
            case 1:
                for (int i = 0; i < accountStrs.length; i++) {
                    AgreementBean accountBean = new AgreementBean();
                    accountBean.setName(accountStrs[i]);
                    agreements.add(accountBean);
                }
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        switch (type) {
            case 0:
                AgreementBean agreementBean = agreements.get(position);
                // Rows built from the local array get no id here. Any entry whose id is zero or
                // less opens the system permission page, and an entry with a positive id opens its
                // URL in WebActivity, with its name as the title.
                if (agreementBean.getId() <= 0) {
                    jumpTo(SystemPermissionSettingActivity.class);
                } else {
                    WebActivity.start(this, agreementBean.getName(), agreementBean.getUrl());
                }
                break;
            case 1:
                // Rows map to screens by order alone: 0 to OrderPhoneActivity, 1 to
                // ModifyPasswordActivity, 2 to AccountCancelActivity. Positions past 2 do nothing,
                // so reordering the array changes what each row opens.
                switch (position) {
                    case 0:
                        jumpTo(OrderPhoneActivity.class);
                        break;
                    case 1:
                        jumpTo(ModifyPasswordActivity.class);
                        break;
                    case 2:
                        jumpTo(AccountCancelActivity.class);
                        break;
                }
                break;
        }
    }


    /**
     * Inner adapter that shows only each entry's name, in the arrow-row layout that
     * SettingActivity also uses for its plain rows.
     */
    public class PrivacyAgreementAdapter extends BaseRecyclerAdapter<AgreementBean> {

        public PrivacyAgreementAdapter(Context context, List<AgreementBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_privacy_setting_activity_0121;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AgreementBean agreementBean) {
            holder.setText(R.id.rv_item_arrow_setting_tv_title, agreementBean.getName());
        }
    }

}
