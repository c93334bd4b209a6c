/*
 * Shows the detail page of one reward and fills it from a server response. start puts a RewardBean
 * into the Intent and initListener reads it back. initData calls refreshData, which asks the
 * presenter to load the detail by the reward's id and type; the presenter then calls showDetail,
 * which fills each section and hides those whose data is null or blank. The progress text comes
 * from format string resources, and spans colour and enlarge its numbers, with bounds found from
 * marker characters in the formatted text. The two inner adapters render plain string rows and
 * title/content rows, hiding blank text.
 */
package com.beldario.app.ui.activity.mine.reward.detail.single;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.RewardBean;
import com.beldario.app.bean.RewardDetailPrizeSingleBean;
import com.beldario.app.ui.activity.mine.reward.order.RewardOrderListActivity;
import com.beldario.app.ui.activity.mine.reward.record.RewardRecordListActivity;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.decoration.TimelineItemDecoration;

import app.util.StringUtils;

import app.contract.RewardDetailPrizeSingleView;

import java.util.ArrayList;
import java.util.List;

public class RewardDetailPrizeSingleActivity extends BaseStateActivity<RewardDetailPrizeSinglePresenter>
        implements RewardDetailPrizeSingleView {
    /**
     * Stores the reward as a Serializable extra under the key "rewardBean"; initListener reads the
     * same key back, so the two strings must stay equal.
     */
    public static void start(Context context, RewardBean reward) {
        Intent intent = new Intent(context, RewardDetailPrizeSingleActivity.class);
        intent.putExtra("rewardBean", reward);
        context.startActivity(intent);
    }

    @BindView(R.id.v_tip_container)
    View tipRootView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_name)
    RecyclerView rvName;
    @BindView(R.id.v_first_container)
    View firstRootView;
    @BindView(R.id.tv_first_title)
    TextView tvFirstTitle;
    @BindView(R.id.tv_first_content)
    TextView tvFirstContent;
    @BindView(R.id.tv_first_reward)
    TextView tvFirstReward;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.v_progress_line)
    View progressLineView;
    @BindView(R.id.v_condition_container)
    View conditionRootView;
    @BindView(R.id.tv_condition_title)
    TextView tvConditionTitle;
    @BindView(R.id.tv_condition_content)
    TextView tvConditionContent;
    @BindView(R.id.v_rule_container)
    View ruleRootView;
    @BindView(R.id.tv_rule_title)
    TextView tvRuleTitle;
    @BindView(R.id.tv_rule_content)
    TextView tvRuleContent;
    @BindView(R.id.v_place_container)
    View placeRootView;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;

    /**
     * Assigned from the Intent in initListener; refreshData, showDetail and onClick read its id or
     * type, so it must be set before any of them runs.
     */
    public RewardBean reward;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_detail_prize_single;
    }

    @Override
    public void initListener() {
        reward = (RewardBean) getIntent().getSerializableExtra("rewardBean");

        setTitle(R.string.title_reward_detail_prize);
        setLeftIconVisible(true);
    }

    @Override
    public void initData() {
        // Only starts the request; the views are filled later, when the presenter's response
        // reaches showDetail.
        refreshData();
    }

    @Override
    public RewardDetailPrizeSinglePresenter createPresenter() {
        return new RewardDetailPrizeSinglePresenter(this);
    }

    /**
     * Called from showDetail only when the list has at least one item. The list gets its own
     * vertical layout, and nested scrolling is turned off so the RecyclerView takes no part in
     * nested scroll handling with its parent.
     */
    public final void showDetailList(List<RewardDetailPrizeSingleBean.RewardDetailInfoDetailBean> details) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvDetail.setLayoutManager(layoutManager);
        rvDetail.setNestedScrollingEnabled(false);
        rvDetail.addItemDecoration(new DividerItemDecoration2(getContext()));
        RewardDetailAdapter adapter = new RewardDetailAdapter(getContext(), details);
        rvDetail.setAdapter(adapter);
    }

    /**
     * Always builds exactly three rows, in the order date, time, city, so the row positions stay
     * fixed whichever fields are blank.
     */
    public final void showBasicInfo(RewardDetailPrizeSingleBean.RewardDetailBasicBean basicInfo) {
        // The labels are prefixed here only when the field has a value. A blank field gives a
        // blank row, whose text TextAdapter hides.
        List<String> texts = new ArrayList<>();
        texts.add(StringUtils.isBlank(basicInfo.getDate()) ? "" : "活动日期：" + basicInfo.getDate());
        texts.add(StringUtils.isBlank(basicInfo.getTime()) ? "" : "活动时段：" + basicInfo.getTime());
        texts.add(StringUtils.isBlank(basicInfo.getCity()) ? "" : "活动地点：" + basicInfo.getCity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvName.setLayoutManager(layoutManager);
        rvName.setNestedScrollingEnabled(false);
        rvName.addItemDecoration(new DividerItemDecoration2(getContext()));
        TextAdapter adapter = new TextAdapter(getContext(), texts);
        rvName.setAdapter(adapter);
    }

    /**
     * current is the current_rate from showDetail and goes to the timeline decoration together
     * with the rule texts; the texts go through TextAdapter, so blank entries are hidden.
     */
    public final void showProgressTimeline(List<String> texts, int current) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvProgress.setLayoutManager(layoutManager);
        rvProgress.setNestedScrollingEnabled(false);
        rvProgress.addItemDecoration(new TimelineItemDecoration(getContext(), current));
        TextAdapter adapter = new TextAdapter(getContext(), texts);
        rvProgress.setAdapter(adapter);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @OnClick({R.id.tv_order, R.id.tv_record})
    public void onClick(View v) {
        // These are the two ids the binding class wires to this method; both target screens
        // receive the same reward id.
        switch (v.getId()) {
            case R.id.tv_order:
                RewardOrderListActivity.start(this, reward.getId());
                break;
            case R.id.tv_record:
                RewardRecordListActivity.start(this, reward.getId());
                break;
        }
    }

    @Override
    public void refreshData() {
        // The type is sent to the server as well, and showDetail branches on the same value when
        // it renders the progress section.
        getPresenter().loadRewardDetail(reward.getId(), reward.getType());
    }

    @Override
    public void showDetail(RewardDetailPrizeSingleBean detail) {
        String tip = detail.getTip();
        if (StringUtils.isBlank(tip)) {
            tipRootView.setVisibility(View.GONE);
        } else {
            tipRootView.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        }

        RewardDetailPrizeSingleBean.RewardDetailBasicBean basic = detail.getBasic();
        tvName.setText(basic.getName());
        showBasicInfo(basic);

        RewardDetailPrizeSingleBean.RewardDetailFirstBean first = detail.getFirst_order_reward();
        if (first == null) {
            firstRootView.setVisibility(View.GONE);
        } else {
            firstRootView.setVisibility(View.VISIBLE);
            tvFirstTitle.setText(first.getTitle());
            setFirstContent(first.getContent());
            // is_reward 0 shows the not-obtained text in gray; any other value shows the obtained
            // text in red.
            if (first.getIs_reward() == 0) {
                tvFirstReward.setText("未获得");
                tvFirstReward.setTextColor(getResources().getColor(R.color.ndx_gray));
            } else {
                tvFirstReward.setText("已获得");
                tvFirstReward.setTextColor(getResources().getColor(R.color.ouya_red));
            }
        }

        RewardDetailPrizeSingleBean.RewardDetailInfoBean info = detail.getInfo();
        // Type 2 picks between two progress texts. When current_rate equals total_rate (for
        // example 3 of 3), it shows the single-value text with x; otherwise (for example 1 of 3)
        // it shows the three-value text with x, y and z. Every other type shows the two-value
        // summary with x and y and keeps the plain progress line visible.
        if (reward.getType() == 2) {
            int totalRate = info.getTotal_rate();
            int currentRate = info.getCurrent_rate();
            if (currentRate == totalRate) {
                setProgressSingle(info.getX());
            } else {
                setProgressDetail(info.getX(), info.getY(), info.getZ());
            }

            List<String> activityRules = info.getActivity_rules();
            // The timeline of activity rules and the plain progress line are alternatives. A
            // non-empty rule list hides the line; a null or empty one keeps the line and leaves
            // rvProgress unfilled.
            if (activityRules != null && activityRules.size() > 0) {
                progressLineView.setVisibility(View.GONE);
                showProgressTimeline(activityRules, currentRate);
            } else {
                progressLineView.setVisibility(View.VISIBLE);
            }
        } else {
            progressLineView.setVisibility(View.VISIBLE);
            setProgressSummary(info.getX(), info.getY());
        }

        // 活动条件
        RewardDetailPrizeSingleBean.RewardDetailInfoDetailBean condition = info.getCondition();
        if (condition == null) {
            conditionRootView.setVisibility(View.GONE);
        } else {
            conditionRootView.setVisibility(View.VISIBLE);
            tvConditionTitle.setText(condition.getTitle());
            tvConditionContent.setText(condition.getContent());
        }

        // 活动规则
        RewardDetailPrizeSingleBean.RewardDetailInfoDetailBean rule = info.getRule();
        if (rule == null) {
            ruleRootView.setVisibility(View.GONE);
        } else {
            ruleRootView.setVisibility(View.VISIBLE);
            tvRuleTitle.setText(rule.getTitle());
            tvRuleContent.setText(rule.getContent());
        }

        // 活动地点
        String place = detail.getPlace();
        if (StringUtils.isBlank(place)) {
            placeRootView.setVisibility(View.GONE);
        } else {
            placeRootView.setVisibility(View.VISIBLE);
            tvPlace.setText(place);
        }

        List<RewardDetailPrizeSingleBean.RewardDetailInfoDetailBean> details = detail.getDetails();
        // With a null or empty list no adapter is set, so rvDetail stays empty.
        if (details != null && details.size() > 0) {
            showDetailList(details);
        }
    }

    // 高亮“额”之后的数值部分
    public final void setFirstContent(String content) {
        // indexOf finds the first '额'. If there is none, it returns -1 and the span starts at 0.
        // The end is exclusive and stops one character short of the end. Example: length 10 with
        // '额' at index 4 styles indices 5 to 8. The end is kept no lower than start.
        int start = content.indexOf("额") + 1;
        int end = Math.max(start, content.length() - 1);
        Resources res = getContext().getResources();
        Spannable spannable = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(res.getColor(R.color.ouya_red));
        // Both spans use the same start and end, so the colour and the size always cover the same
        // characters.
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.text_size_xxlarge));
        spannable.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvFirstContent.setText(spannable);
    }

    // 高亮格式化文本中的三段数值
    public final void setProgressDetail(String max, String min, String current) {
        String content = getContext().getString(R.string.info_reward_detail_progress_detail,
                max, min, current);
        // Example: with "得" at index 2 and "，" at index 8, s1 = 3 and e1 = 7. The end bound is
        // exclusive, so indices 3 to 6 are styled and index 7, just before the comma, is not.
        int s1 = content.indexOf("得") + 1;
        int e1 = content.indexOf("，") - 1;
        int s2 = content.indexOf("成") + 1;
        int e2 = content.indexOf("单");
        int s3 = content.indexOf("为") + 1;
        int e3 = content.length() - 1;
        Resources res = getContext().getResources();
        Spannable spannable = new SpannableString(content);
        int red = res.getColor(R.color.ouya_red);
        int dimen = res.getDimensionPixelSize(R.dimen.text_size_xxlarge);
        spannable.setSpan(new ForegroundColorSpan(red), s1, e1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(dimen), s1, e1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(red), s2, e2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(dimen), s2, e2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(red), s3, e3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(dimen), s3, e3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvProgress.setText(spannable);
    }

    // 高亮“额”之后的数值部分
    public final void setProgressSingle(String single) {
        // The styled range starts after the first "额" and stops before the last character; the end
        // bound is exclusive. Example: a 12-character text with "额" at index 5 styles indices 6 to
        // 10.
        String content = getContext().getString(R.string.info_reward_detail_progress_single, single);
        int start = content.indexOf("额") + 1;
        int end = content.length() - 1;
        Resources res = getContext().getResources();
        Spannable spannable = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(res.getColor(R.color.ouya_red));
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.text_size_xxlarge));
        spannable.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvProgress.setText(spannable);
    }

    // 高亮格式化文本中的两段数值
    public final void setProgressSummary(String number, String summary) {
        // The first range starts after the first "成" and ends two characters before the first "，",
        // because the end bound is exclusive. The second starts after the first "佣" and ends
        // before the last character. Example: in a 15-character text with "成" at 1, "，" at 6 and
        // "佣" at 9, indices 2 to 4 and 10 to 13 are styled.
        String content = getContext().getString(R.string.info_reward_detail_progress_summary, number, summary);
        int start = content.indexOf("成") + 1;
        int end = content.indexOf("，") - 1;
        int s1 = content.indexOf("佣") + 1;
        int e1 = content.length() - 1;
        Resources res = getContext().getResources();
        Spannable spannable = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(res.getColor(R.color.ouya_red));
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.text_size_xxlarge));
        spannable.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(res.getColor(R.color.ouya_red)), s1, e1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.text_size_xxlarge)), s1, e1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvProgress.setText(spannable);
    }

    /**
     * Renders one item_activity_rule row per string; both the basic-info list and the progress
     * timeline use it.
     */
    public class TextAdapter extends BaseRecyclerAdapter<String> {
        public TextAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_activity_rule;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, String text) {
            holder.setText(R.id.tv_activity_rule, text);
            // Visibility is set both ways on every bind because row views are recycled. A row
            // hidden for a blank string would otherwise stay hidden when it is reused for a
            // non-blank one. GONE also removes the blank row's space.
            holder.setVisibility(R.id.tv_activity_rule, StringUtils.isBlank(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Renders each detail entry as a title line and a content line. Each line is hidden on its own
     * when its text is blank, and visibility is set both ways for the same recycling reason as in
     * TextAdapter.
     */
    public class RewardDetailAdapter extends BaseRecyclerAdapter<RewardDetailPrizeSingleBean.RewardDetailInfoDetailBean> {
        public RewardDetailAdapter(Context context, List<RewardDetailPrizeSingleBean.RewardDetailInfoDetailBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_reward_detail_prize_single_detail;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, RewardDetailPrizeSingleBean.RewardDetailInfoDetailBean item) {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_content, item.getContent());
            holder.setVisibility(R.id.tv_title, StringUtils.isBlank(item.getTitle())?View.GONE:View.VISIBLE);
            holder.setVisibility(R.id.tv_content, StringUtils.isBlank(item.getContent())?View.GONE:View.VISIBLE);
        }
    }
}
