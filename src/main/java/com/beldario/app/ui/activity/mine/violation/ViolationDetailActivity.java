/*
 * Shows one violation or penalty record that arrives in the Intent as a ViolationDetailBean.
 * start() packs the record and a type key; initListener reads both, picks violation or penalty
 * wording from the key, and fills labelled rows through setTextWithLabel, which hides any row
 * whose value is blank. It then sets the appeal button from the record's step and status. orderId,
 * violationId and appealList are kept in fields so onClick can copy the order id or open the
 * appeal screens, and a RESULT_OK return with request code 234 closes the screen.
 */
package com.beldario.app.ui.activity.mine.violation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.ViolationAppealBean;
import com.beldario.app.bean.ViolationDetailBean;
import com.beldario.app.bean.ViolationInfoBean;
import com.beldario.app.bean.ViolationPunishBean;
import com.beldario.app.ui.activity.mine.violation.appeal.ViolationAppealActivity;
import com.beldario.app.ui.activity.mine.violation.appeal.ViolationAppealDetailActivity;
import com.beldario.app.widget.myview.MarkTextView;

import app.util.DeviceUtils;
import app.util.StringUtils;

import java.util.List;

/**
 * 违规详情。
 */
public class ViolationDetailActivity extends SimpleActivity {

    /**
     * 编号
     */
    @BindView(R.id.violation_detail_tv_id)
    TextView tvId;
    /**
     * 类型
     */
    @BindView(R.id.violation_detail_tv_type)
    TextView tvType;
    /**
     * 违规/罚单信息
     */
    @BindView(R.id.violation_detail_tv_info)
    TextView tvInfo;
    /**
     * 原因
     */
    @BindView(R.id.violation_detail_tv_content)
    TextView tvContent;
    /**
     * 扣除分值
     */
    @BindView(R.id.violation_detail_tv_num)
    TextView tvNum;
    /**
     * 司机罚款
     */
    @BindView(R.id.violation_detail_tv_driver_fine)
    TextView tvDriverFine;
    /**
     * 创建时间
     */
    @BindView(R.id.violation_detail_tv_create)
    TextView tvCreate;
    /**
     * 申诉截止
     */
    @BindView(R.id.violation_detail_tv_deadline)
    TextView tvDeadline;
    /**
     * 订单
     */
    @BindView(R.id.violation_detail_tv_order)
    TextView tvOrder;
    /**
     * 编号
     */
    @BindView(R.id.violation_detail_tv_order_id)
    TextView tvOrderId;
    /**
     * 订车时间
     */
    @BindView(R.id.violation_detail_tv_order_time)
    MarkTextView mtvOrderTime;
    /**
     * 起点地址
     */
    @BindView(R.id.violation_detail_tv_order_start)
    MarkTextView mtvOrderStart;
    /**
     * 终点地址
     */
    @BindView(R.id.violation_detail_tv_order_end)
    MarkTextView mtvOrderEnd;
    /**
     * 申诉历史
     */
    @BindView(R.id.violation_detail_violation_ll_appeal_history)
    LinearLayout llAppealHistory;
    /**
     * 申诉
     */
    @BindView(R.id.violation_detail_violation_ll_appeal)
    LinearLayout llAppeal;
    /**
     * 申诉提提示
     */
    @BindView(R.id.violation_detail_violation_tv_appeal_tip)
    TextView tvAppealTip;

    /**
     * 用车订单id
     */
    public String orderId;
    /**
     * 违规id
     */
    public String violationId;
    /**
     * 申诉列表
     */
    public List<ViolationAppealBean> appealList;

    /**
     * 启动
     *
     * @param context 上下文
     * @param type    类型
     */
    public static void start(Activity context, String type, ViolationDetailBean bean) {
        // The bean travels as a Serializable extra under "violationDetail" and the type under
        // "type". initListener reads them back by the same keys, so the keys must stay in step.
        Intent intent = new Intent(context, ViolationDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("violationDetail", bean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_violation_detail_activity_005c;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        ViolationDetailBean bean = (ViolationDetailBean) intent.getSerializableExtra("violationDetail");
        // Only the exact key "PenaltySheet" selects penalty wording; a null, blank or any other
        // key falls back to violation wording. The same test repeats for the row labels below.
        if (StringUtils.isBlank(type) || !type.equals("PenaltySheet")) {
            setTitle("违规详情");
        } else {
            setTitle("惩罚详情");
        }
        setLeftIconVisible(true);

        //违规信息
        ViolationInfoBean vioInfo = bean.getViolation_info();
        // The bean, its violation info and its punish object are read without null checks, so the
        // Intent must carry a complete record.
        violationId = vioInfo.getId();
        ViolationPunishBean vp = vioInfo.getPunish();
        if (StringUtils.isBlank(type) || !type.equals("PenaltySheet")) {
            setTextWithLabel(tvInfo, null, "违规信息");
            setTextWithLabel(tvOrder, null, "违规订单：");
            // The shown record id comes from the punish object, while violationId, which is later
            // passed to the appeal screen, comes from the violation info.
            setTextWithLabel(tvId, "违规编号", vp.getId());
            setTextWithLabel(tvContent, "违规原因", vioInfo.getContent());
        } else {
            setTextWithLabel(tvInfo, null, "惩罚信息");
            setTextWithLabel(tvOrder, null, "惩罚订单：");
            setTextWithLabel(tvId, "惩罚编号", vp.getId());
            setTextWithLabel(tvContent, "惩罚原因", vioInfo.getContent());
        }
        setTextWithLabel(tvType, null, vp.getName());
        String score = vp.getNum();
        // A blank or zero score hides the row: "0" or "0.0" becomes empty text, which
        // setTextWithLabel hides, while "2" becomes "2分" and shows as "扣除分值：2分". A non-blank value
        // must parse as a float.
        if (StringUtils.isBlank(score) || Float.parseFloat(score) == 0) {
            score = "";
        } else {
            score += "分";
        }
        setTextWithLabel(tvNum, "扣除分值", score);
        String money = vioInfo.getDriver_fine_money();
        // The fine follows the same rule with the 元 suffix, so "50" shows as "司机罚款：50元" and "0"
        // hides the row.
        if (StringUtils.isBlank(money) || Float.parseFloat(money) == 0) {
            money = "";
        } else {
            money += "元";
        }
        setTextWithLabel(tvDriverFine, "司机罚款", money);
        setTextWithLabel(tvCreate, "创建时间", vioInfo.getCreated_at());
        setTextWithLabel(tvDeadline, "申诉截止", vioInfo.getAppeal_deadline());

        //用车订单信息
        OrderInfoBean oi = bean.getOrder_info();
        orderId = oi.getOrder_id();
        setTextWithLabel(tvOrderId, null, orderId);
        // The order time prefers sys_expect_book_time, then use_time, and is otherwise empty.
        mtvOrderTime.setTextContent(
                !StringUtils.isBlank(oi.getSys_expect_book_time()) ? oi.getSys_expect_book_time() :
                        (!StringUtils.isBlank(oi.getUse_time()) ? oi.getUse_time() : "")
        );
        mtvOrderStart.setTextContent(oi.getStart_add());
        mtvOrderEnd.setTextContent(oi.getEnd_add());

        //申诉历史
        appealList = bean.getAppeal_list();
        // The history row is hidden for a null or empty list, so its click, which passes
        // appealList on, can only happen when at least one appeal exists.
        if (appealList == null || appealList.size() <= 0) {
            llAppealHistory.setVisibility(View.GONE);
        } else {
            llAppealHistory.setVisibility(View.VISIBLE);
        }

        int status = vioInfo.getStatus();
        int step = vioInfo.getStep();
        updateAppealButton(status, step);
    }

    /**
     * 更新申诉按钮状态
     *
     * @param status 申诉状态
     * @param step   申诉步骤
     */
    public final void updateAppealButton(int status, int step) {
        // step picks visibility and the enabled state, and inside steps 1 and 2 status picks the
        // tip text. For example, step 1 with status 0 gives a visible but disabled button, while
        // step 1 with status -1 keeps it enabled. Any step outside 0 to 2 hides the button.
        switch (step) {
            case 0:
                llAppeal.setVisibility(View.VISIBLE);
                llAppeal.setEnabled(true);
                tvAppealTip.setText(R.string.string_violation_detail_activity_023f);
                break;
            case 1:
                llAppeal.setVisibility(View.VISIBLE);
                // A status other than -1, 0 or 1 changes neither the enabled state nor the tip,
                // leaving whatever was set before.
                switch (status) {
                    case -1:
                        llAppeal.setEnabled(true);
                        tvAppealTip.setText(R.string.string_violation_detail_activity_0240);
                        break;
                    case 0:
                        llAppeal.setEnabled(false);
                        tvAppealTip.setText(R.string.string_violation_detail_activity_0241);
                        break;
                    case 1:
                        llAppeal.setEnabled(false);
                        tvAppealTip.setText(R.string.string_violation_detail_activity_0242);
                        break;
                }
                break;
            case 2:
                llAppeal.setVisibility(View.VISIBLE);
                // In step 2 the button is always disabled, and status only chooses the tip.
                llAppeal.setEnabled(false);
                switch (status) {
                    case -1:
                        tvAppealTip.setText(R.string.string_violation_detail_activity_0243);
                        break;
                    case 0:
                        tvAppealTip.setText(R.string.string_violation_detail_activity_0244);
                        break;
                    case 1:
                        tvAppealTip.setText(R.string.string_violation_detail_activity_0245);
                        break;
                }
                break;
            default:
                llAppeal.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 构建文字
     *
     * @param label 标签
     * @param text  内容文字
     */
    public final void setTextWithLabel(TextView tv, String label, String text) {
        // A null view is ignored. Blank text hides the view even when a label is given, so a label
        // never appears alone. A label is joined with a full-width colon, so label "违规编号" with
        // text "A1" gives "违规编号：A1"; a blank label shows the text unchanged.
        if (tv == null) return;

        if (StringUtils.isBlank(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(label)) {
                tv.setText(text);
            } else {
                tv.setText(label + "：" + text);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 234 together with RESULT_OK closes this screen; any other result is
        // ignored.
        if (requestCode == 234 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.violation_detail_tv_order_copy, R.id.violation_detail_violation_ll_appeal_history, R.id.violation_detail_violation_ll_appeal})
    public void onClick(View view) {
        // One handler serves three views and dispatches on the view id.
        switch (view.getId()) {
            case R.id.violation_detail_tv_order_copy:
                //用车订单id
                if (!StringUtils.isBlank(orderId)) {
                    DeviceUtils.copyToClipboard(getContext(), orderId);
                }

                break;
            case R.id.violation_detail_violation_ll_appeal_history:
                //申诉历史
                ViolationAppealDetailActivity.start(this, appealList);
                break;
            case R.id.violation_detail_violation_ll_appeal:
                //申诉
                ViolationAppealActivity.start(this, violationId);
                break;
        }
    }
}
