/*
 * Shows one reward activity's detail page entirely from a RewardDetailBean2 handed over in the
 * launching Intent, with no loading of its own. initData reads the bean and fills the tip banner,
 * the name, a basic-info list, a highlighted progress sentence, an optional timeline of progress
 * steps, condition and rule texts, the place and an optional list of extra title/content entries.
 * The activity id travels alongside the bean and is kept only so the two click targets can open
 * the order and record lists for the same activity. The two inner adapters hide any row whose text
 * is empty.
 */
package com.beldario.app.ui.activity.mine.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.RewardDetailBean2;
import com.beldario.app.ui.activity.mine.reward.order.RewardOrderListActivity;
import com.beldario.app.ui.activity.mine.reward.record.RewardRecordListActivity;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.decoration.TimelineItemDecoration;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情
 */
public class RewardDetailActivity2 extends SimpleActivity{

    @BindView(R.id.tipRootView)
    public View tipRootView;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.rvName)
    public RecyclerView rvName;
    @BindView(R.id.tvProgress)
    public TextView tvProgress;
    @BindView(R.id.rvProgress)
    public RecyclerView rvProgress;
    @BindView(R.id.tvConditionTitle)
    public TextView tvConditionTitle;
    @BindView(R.id.tvConditionContent)
    public TextView tvConditionContent;
    @BindView(R.id.tvRuleTitle)
    public TextView tvRuleTitle;
    @BindView(R.id.tvRuleContent)
    public TextView tvRuleContent;
    @BindView(R.id.tvCity)
    public TextView tvCity;
    @BindView(R.id.rvDetail)
    public RecyclerView rvDetail;

    /**
     * Read from the "activity_id" extra in initData, -1 when absent; onClick passes it on as a
     * string, so a missing extra is forwarded as "-1".
     */
    public int activityId;

    /**
     * initData reads the bean back with getSerializableExtra under "rewardDetail" and the id under
     * "activity_id", so these keys must stay in step with it.
     */
    public static void start(Activity context, int activityId, RewardDetailBean2 detail){
        Intent intent = new Intent(context, RewardDetailActivity2.class);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("rewardDetail", detail);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_detail_content2;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        activityId = intent.getIntExtra("activity_id", -1);

        // The bean and its basic, info, condition and rule parts are dereferenced without null
        // checks, so the launch must always supply all of them; only the tip, the rules list and
        // the details list may be empty.
        RewardDetailBean2 detail = (RewardDetailBean2) intent.getSerializableExtra("rewardDetail");
        String tip = detail.getTip();
        if (!StringUtils.isEmpty(tip)){
            tipRootView.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        }else {
            tipRootView.setVisibility(View.GONE);
        }

        RewardDetailBean2.RewardDetailBasicBean basic = detail.getBasic();
        tvName.setText(basic.getName());
        initBasicInfo(basic);

        RewardDetailBean2.RewardDetailInfoBean detailInfo = detail.getInfo();
        int total_rate = detailInfo.getTotal_rate();
        int current_rate = detailInfo.getCurrent_rate();
        // Equal rates select the short full-progress sentence built from x alone; any other pair,
        // including a current rate above the total, selects the three-value partial sentence.
        if (current_rate == total_rate){
            setFullProgressText(detailInfo.getX());
        }else {
            setPartialProgressText(detailInfo.getX(), detailInfo.getY(), detailInfo.getZ());
        }

        List<String> rules = detailInfo.getActivity_rules();
        if (rules != null && rules.size() > 0){
            // current_rate goes to TimelineItemDecoration as the current position; a null or empty
            // rules list leaves rvProgress without an adapter.
            initRuleList(rules, current_rate);
        }

        RewardDetailBean2.RewardDetailInfoDetailBean condition = detailInfo.getCondition();
        tvConditionTitle.setText(condition.getTitle());
        tvConditionContent.setText(condition.getContent());

        RewardDetailBean2.RewardDetailInfoDetailBean rule = detailInfo.getRule();
        tvRuleTitle.setText(rule.getTitle());
        tvRuleContent.setText(rule.getContent());

        tvCity.setText(detail.getPlace());

        List<RewardDetailBean2.RewardDetailInfoDetailBean> details = detail.getDetails();
        // Like the rules list, the details list is skipped when null or empty, leaving rvDetail
        // without an adapter.
        if (details != null && details.size() > 0){
            initDetailList(details);
        }
    }

    @Override
    public void initListener() {
        setTitle(R.string.reward_detail_text);
        setLeftIconVisible(true);
    }

    @OnClick({R.id.tvOrder, R.id.tvRecord})
    public void onClick(View view) {
        // Both target screens take the activity id as a string.
        switch (view.getId()) {
            case R.id.tvOrder:
                RewardOrderListActivity.start(this, String.valueOf(activityId));
                break;
            case R.id.tvRecord:
                RewardRecordListActivity.start(this, String.valueOf(activityId));
                break;
        }
    }

    /**
     * 初始化详情列表
     */
    public final void initDetailList(List<RewardDetailBean2.RewardDetailInfoDetailBean> details) {
        // Nested scrolling is turned off for this list; each call also adds another divider
        // decoration, so this is meant to run once per view.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvDetail.setLayoutManager(llm);
        rvDetail.setNestedScrollingEnabled(false);
        rvDetail.addItemDecoration(new DividerItemDecoration2(getContext()));
        RewardDetailInfoAdapter mAdapter = new RewardDetailInfoAdapter(getContext(), details);
        rvDetail.setAdapter(mAdapter);
    }

    /**
     * 初始化基本信息
     */
    public final void initBasicInfo(RewardDetailBean2.RewardDetailBasicBean basic) {
        // The labels are prefixed only when the value is not blank. A blank value gives a blank
        // row, which TextListAdapter hides.
        List<String> texts = new ArrayList<>();
        texts.add(StringUtils.isBlank(basic.getData()) ? "" : "活动日期：" + basic.getData());
        texts.add(StringUtils.isBlank(basic.getTime()) ? "" : "活动时段：" + basic.getTime());
        texts.add(StringUtils.isBlank(basic.getCity()) ? "" : "活动地点：" + basic.getCity());
        // Always three rows in the order date, time, place, even when some are blank.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvName.setLayoutManager(llm);
        rvName.setNestedScrollingEnabled(false);
        rvName.addItemDecoration(new DividerItemDecoration2(getContext()));
        TextListAdapter mAdapter = new TextListAdapter(getContext(), texts);
        rvName.setAdapter(mAdapter);
    }

    /**
     * 初始化活动进度列表
     */
    public final void initRuleList(List<String> rules, int currentPosition) {
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvProgress.setLayoutManager(llm);
        rvProgress.setNestedScrollingEnabled(false);
        // The decoration receives the current rate as the highlighted step; as with the other list
        // setups, repeated calls would stack another decoration.
        rvProgress.addItemDecoration(new TimelineItemDecoration(getContext(), currentPosition));
        TextListAdapter mAdapter = new TextListAdapter(getContext(), rules);
        rvProgress.setAdapter(mAdapter);
    }

    public final void setPartialProgressText(int x, int y, int z) {
        // Highlights three numbers in the formatted reward_detail_partial_text by finding marker
        // characters in the result, not the format positions. Span ends are exclusive, so X runs
        // from just after the first "得" up to, but not including, the character before the first
        // "，"; Y runs from after the first "成" up to "单"; Z runs from after the first "为" to just
        // before the last character. Example: with "得" at index 3 and "，" at 8, X covers indices 4
        // to 6.
        String text = getContext().getString(R.string.reward_detail_partial_text, x, y, z);
        // indexOf finds only the first occurrence; if a marker is missing, a start becomes 0 or an
        // end turns negative and setSpan throws, so the string resource must keep all four
        // markers.
        int startX = text.indexOf("得") + 1;
        int endX = text.indexOf("，") - 1;
        int startY = text.indexOf("成") + 1;
        int endY = text.indexOf("单");
        int startZ = text.indexOf("为") + 1;
        int endZ = text.length() - 1;
        Resources res = getContext().getResources();
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(res.getColor(R.color.orange_deep)), startX, endX, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.mark_text_large)), startX, endX, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(res.getColor(R.color.orange_deep)), startY, endY, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.mark_text_large)), startY, endY, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(res.getColor(R.color.orange_deep)), startZ, endZ, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.mark_text_large)), startZ, endZ, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvProgress.setText(spannable);
    }

    public final void setFullProgressText(int x) {
        // Same technique with one marker: the span starts right after the first "额" and stops
        // before the final character, e.g. in a 12-character text with "额" at index 5 it covers
        // indices 6 to 10.
        String text = getContext().getString(R.string.reward_detail_full_text, x);
        int start = text.indexOf("额") + 1;
        int end = text.length() - 1;
        Resources res = getContext().getResources();
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(res.getColor(R.color.orange_deep)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.mark_text_large)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvProgress.setText(spannable);
    }

    /**
     * Shared by the basic-info list and the rules timeline; one text view per row.
     */
    public class TextListAdapter extends BaseRecyclerAdapter<String> {

        public TextListAdapter(Context mContext, List<String> dataList) {
            super(mContext, dataList);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.reward_detail_text_item;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, String s) {
            holder.setText(R.id.text, s);
            // Empty strings hide the row's text view, and non-empty ones set it visible again,
            // because recycled holders keep their previous visibility.
            holder.setVisibility(R.id.text, StringUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
    }

    public class RewardDetailInfoAdapter extends BaseRecyclerAdapter<RewardDetailBean2.RewardDetailInfoDetailBean>{
        public RewardDetailInfoAdapter(Context mContext, List<RewardDetailBean2.RewardDetailInfoDetailBean> dataList) {
            super(mContext, dataList);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.reward_detail_info_item;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, RewardDetailBean2.RewardDetailInfoDetailBean info) {
            holder.setText(R.id.tvTitle, info.getTitle());
            holder.setText(R.id.tvContent, info.getContent());
            // Title and content are hidden independently, and each is reset to visible when
            // non-empty because recycled holders keep the earlier visibility.
            holder.setVisibility(R.id.tvTitle, StringUtils.isEmpty(info.getTitle()) ? View.GONE : View.VISIBLE);
            holder.setVisibility(R.id.tvContent, StringUtils.isEmpty(info.getContent()) ? View.GONE : View.VISIBLE);
        }
    }
}
