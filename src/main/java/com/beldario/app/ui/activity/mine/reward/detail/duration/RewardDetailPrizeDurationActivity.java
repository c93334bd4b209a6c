/*
 * Shows the progress of a duration-based reward. The activity is started with a RewardBean in its
 * intent and reads it back in initListener. It then asks its presenter to load details by the
 * bean's id and type. When the presenter calls showPrizeDuration, it fills a poster image, a
 * title, a progress bar, a "current/max" text and a rules text. Pull-to-refresh is turned off, so
 * loading starts from initData.
 */
package com.beldario.app.ui.activity.mine.reward.detail.duration;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import reward.RewardDetailView;

import com.beldario.app.R;
import com.beldario.app.base.BaseStateActivity;
import com.beldario.app.bean.RewardBean;
import com.beldario.app.bean.RewardDetailPrizeDurationBean;

import app.util.ImageLoader;

public class RewardDetailPrizeDurationActivity extends BaseStateActivity<RewardDetailPrizeDurationPresenter> implements RewardDetailView {

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_rule)
    TextView tvRule;

    /**
     * Set from the intent extra in initListener. refreshData dereferences it, so it must be read
     * before the first load.
     */
    public RewardBean rewardBean;

    /**
     * The extra key "rewardBean" must match the one read in initListener. RewardBean travels
     * through the intent as a Serializable.
     */
    public static void start(Context context, RewardBean rewardBean) {
        Intent intent = new Intent(context, RewardDetailPrizeDurationActivity.class);
        intent.putExtra("rewardBean", rewardBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prize_duration;
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void initListener() {
        rewardBean = (RewardBean)getIntent().getSerializableExtra("rewardBean");

        setTitle(R.string.mine_reward_detail);
        setLeftIconVisible(true);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public RewardDetailPrizeDurationPresenter createPresenter() {
        return new RewardDetailPrizeDurationPresenter(this);
    }

    @Override
    public void refreshData() {
        getPresenter().loadDetail(rewardBean.getId(), rewardBean.getType());
    }

    @Override
    public void showPrizeDuration(RewardDetailPrizeDurationBean item) {
        ImageLoader.loadUrlImage(getContext(), item.getPoster(), ivBg);

        RewardDetailPrizeDurationBean.RewardDetailPrizeDurationDataBean dataBean = item.getDriving_time();

        tvTitle.setText(dataBean.getTitle());

        float curVal = Float.parseFloat(dataBean.getCurrent());
        float maxVal = Float.parseFloat(dataBean.getMax());
        // Percentage of the maximum, truncated toward zero: current "30" and max "120" give 30 *
        // 100 / 120 = 25. Both strings must parse as floats or parseFloat throws. A max of 0 makes
        // the float division infinite or NaN, which the int cast turns into Integer.MAX_VALUE or
        // 0.
        int progress = (int)(curVal * 100f / maxVal);
        progressBar.setProgress(progress);

        tvContent.setText(highlightCurrent(dataBean.getCurrent() + "/" + dataBean.getMax()));

        tvRule.setText(item.getRules());
    }

    /**
     * Colours everything before the first slash in the highlight red, so "30/120" shows "30" in
     * red and "/120" in the default colour. Callers must pass text that contains a slash; without
     * one, indexOf returns -1 and setSpan rejects the range.
     */
    public final Spannable highlightCurrent(String text) {
        int index = text.indexOf("/");
        Spannable spannable = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.common_highlightRed));
        spannable.setSpan(span, 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannable;
    }

}
