/*
 * Lists the three vehicle certificate groups from R.array.car, each with an uploaded or
 * not-uploaded subtitle, and opens RegisterThereActivity for the tapped group. The presenter loads
 * the DriverPreCerBean, for the signed-in user when no driveId was passed, or for another driver
 * through the hierarchy check. onPreCerLoaded stores the bean and updates the subtitles. A
 * successful edit returns with request code 3333, which reloads the data and sets resultOk, so
 * finish can broadcast to the home screen when the page was opened from there.
 */
package com.beldario.app.ui.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.bean.DriverPreCerBean;
import com.beldario.app.ui.activity.register.base.BaseRegisterActivity;
import com.beldario.app.widget.decoration.DividerItemDecoration;

import common.core.app.mvp.contract.register.IRegisterThereListView;
import common.core.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆证件列表页。
 */
public class RegisterThereListActivity extends BaseRegisterActivity<RegisterThereListPresenter> implements IRegisterThereListView, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * 启动页面。
     */
    public static void start(Activity context, String driveId) {
        Intent starter = new Intent(context, RegisterThereListActivity.class);
        starter.putExtra("driveId", driveId);
        // This entry passes no isHome extra, so isHome reads as false and finish never broadcasts.
        context.startActivity(starter);
    }

    /**
     * 启动页面，多了个isHome。
     */
    public static void startFromHome(Activity context, String driveId, boolean isHome) {
        Intent starter = new Intent(context, RegisterThereListActivity.class);
        starter.putExtra("driveId", driveId);
        starter.putExtra("isHome", isHome);
        context.startActivity(starter);
    }

    @BindView(R.id.activity_register_there_list_rv) public RecyclerView recyclerView;
    @BindArray(R.array.car) public String[] strs;
    /**
     * Rows map to certificates by position (0 compulsory, 1 commercial, 2 ride-hailing), as
     * onPreCerLoaded assumes.
     */
    public List<AdapterBean> items;
    public RegisterThereListAdapter adapter;
    public String driveId;
    /**
     * Null until the first load succeeds; a tap before then passes null to the edit page.
     */
    public DriverPreCerBean preCer;
    public boolean isHome;  // 是否从首页进入
    public boolean resultOk;  // 是否有修改成功

    @Override public void finish() {
        // Broadcasts only when the page was opened from home and at least one edit was saved.
        if (isHome && resultOk) {
            // 修改成功过，通知首页
            Intent intent = new Intent().setAction("com.beldario.app.action.HomeBroadcastReceiver");
            getApplicationContext().sendBroadcast(intent);
        }
        super.finish();
    }

    @Override
    public RegisterThereListPresenter createPresenter() {
        return new RegisterThereListPresenter(this);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_register_there_list;
    }

    @Override
    public int getStep() {
        return 3;
    }

    @Override public void initView() {
        // The items must exist before the adapter is built on them.
        initItems();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        adapter = new RegisterThereListAdapter(getContext(), items);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        Intent intent = getIntent();
        isHome = intent.getBooleanExtra("isHome", false);
        driveId = intent.getStringExtra("driveId");
        // An empty driveId marks the user as editing their own record, and initData branches on
        // this.
        setSelf(StringUtils.isEmpty(driveId));
    }

    @Override
    public void initData() {
        if (isSelf()) { // 自己修改
            getPresenter().loadOwnPreCer();
        } else { // 不是自己的，需要drive_id
            getPresenter().loadPreCerWithHierarchy(driveId);
        }
    }

    @Override public void onItemClick(View view, int position) {
        // The row title becomes the edit page's title, from which it derives the certificate type.
        // Any title other than "交强保险" or "商业保险" opens the ride-hailing layout.
        RegisterThereActivity.start(this, driveId, items.get(position).getTitle(), preCer);
    }

    public final void initItems() {
        items = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(strs[i]);
            // Every row starts as not uploaded; onPreCerLoaded only ever changes a row to
            // uploaded.
            bean.setSubtitle("未上传");
            items.add(bean);
        }
    }

    /** 证件资料加载完成，更新上传状态 */
    @Override public void onPreCerLoaded(DriverPreCerBean preCer) {
        this.preCer = preCer;
        if (!StringUtils.isEmpty(preCer.getCompulsory_insurance_photos())) {
            items.get(0).setSubtitle("已上传");
        }
        if (!StringUtils.isEmpty(preCer.getBusiness_insurance_photos())) {
            items.get(1).setSubtitle("已上传");
        }
        // Row 2 counts as uploaded only when both ride-hailing URLs are present.
        if (!StringUtils.isEmpty(preCer.getTransport_certificate_url()) &&
                !StringUtils.isEmpty(preCer.getOnline_car_hailing_license_url())) {
            items.get(2).setSubtitle("已上传");
        }
        // The subtitles were changed in place, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3333 is the code RegisterThereActivity.start uses. A cancelled edit neither reloads nor
        // sets resultOk.
        if (requestCode == 3333 && resultCode == RESULT_OK) {
            resultOk = true;
            initData();
        }
    }

    public class RegisterThereListAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public RegisterThereListAdapter(Context context, List<AdapterBean> items) {
            super(context, items);
        }

        @Override public int getItemLayoutId(int viewType) {
            return R.layout.item_adt_basev2_r;
        }

        @Override public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean bean) {
            holder.setText(R.id.item_adt_basev2_r_tv_title, bean.getTitle());
            TextView tvSubtitle = holder.getView(R.id.item_adt_basev2_r_tv_subtitle);
            String subtitle = bean.getSubtitle();
            // The span covers the full subtitle, so the check below decides the color of the whole
            // text: color f3cc for exactly "未上传", e147 otherwise.
            Spannable span = new SpannableString(subtitle);
            if (!StringUtils.isEmpty(subtitle) && subtitle.equals("未上传")) {
                span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.f3cc)), 0, subtitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else { // 已上传(除开"未上传"其他当做"已上传"处理下)
                span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.e147)), 0, subtitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvSubtitle.setText(span);
        }
    }

}
