/*
 * Lets the user reassign one order. It loads the reassignment types, has the user pick one and
 * optionally give a reason, fetches the fee for that choice, shows it in a confirm dialog, and
 * submits the reassignment once the user confirms. Data runs from initData to the presenter's
 * loadTypes and back through showTypeList into typeList. The picker then fills typeId, the submit
 * button calls loadAmount, and showAmount stores totalCost and expenseDetailsId. The dialog's
 * positive button sends those values with orderId to submitReassignment. On success the screen
 * sets RESULT_OK and closes, so the caller that started it through launch gets that result.
 */
package com.beldario.app.ui.activity.order.reassignment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.OrderReassignmentAmountBean;
import com.beldario.app.widget.dialog.CommonDialog;

import app.listener.SoftKeyboardListener;
import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.StringUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.OrderReassignmentView;

import callback.DialogCallback;

public class OrderReassignmentActivity extends BaseActivity<OrderReassignmentPresenter> implements OrderReassignmentView {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_reason_num)
    TextView tvReasonNum;
    /**
     * Built anew each time the type chooser opens. It is kept here only so releasePicker can
     * dismiss it in onDestroy.
     */
    public OptionsPickerView typePicker;
    /**
     * Filled by showTypeList and null until that request succeeds. While it is null or empty, a
     * tap on the type field opens nothing.
     */
    public List<CommonBean>  typeList;
    //记录光标的位置
    public int selectionStart;
    public int selectionEnd;
    /**
     * Registered in initListener with the root layout and the counter view, and unregistered in
     * onDestroy; the two calls go together.
     */
    public SoftKeyboardListener reasonCounter;
    /**
     * Set by showAmount from the fee response and read only when the dialog is confirmed, where it
     * is sent as the money field.
     */
    public String totalCost;
    /**
     * Written only when a fee response carries expense details, and sent as expense_details_id on
     * confirm.
     */
    public String expenseDetailsId;
    /**
     * Set by the picker from the chosen type's id turned into a string; null until a type is
     * picked.
     */
    public String typeId;
    public String orderId;

    /**
     * Starts this screen for a result with the given order id. The caller receives RESULT_OK under
     * request code 124 after a successful submit.
     */
    public static void launch(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderReassignmentActivity.class);
        intent.putExtra("order_id", orderId);
        activity.startActivityForResult(intent, 124);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_reassignment;
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("order_id");
        // Types are requested once per launch. showTypeList only caches them, so the picker shows
        // whatever has arrived by the time the field is tapped.
        getPresenter().loadTypes();
    }

    @Override
    public void initListener() {
        setTitle("改派");
        setLeftIconVisible(true);
        setRightText("改派记录");

        reasonCounter = new SoftKeyboardListener(llRoot, tvReasonNum);
        reasonCounter.register();
    }

    @Override
    public OrderReassignmentPresenter createPresenter() {
        return new OrderReassignmentPresenter(this);
    }

    @Override
    public void showTypeList(List<CommonBean> typeList) {
        this.typeList = typeList;

    }

    @OnClick({R.id.tv_type, R.id.btn_submit})
    public void onClick(View view) {
        // Returns early when ClickThrottle reports a fast click, so a quick double tap on submit
        // does not start two fee requests.
        if (ClickThrottle.isFastClick()) return;

        switch (view.getId()) {
            case R.id.tv_type:
                showTypePicker();
                break;
            case R.id.btn_submit:
                // The type label stands in for the check on a chosen type, because only the picker
                // fills it, and it does so together with typeId. When the label is blank, the
                // field's hint text is shown as the toast.
                if (StringUtils.isBlank(tvType.getText().toString().trim())) {
                    showToast(tvType.getHint().toString());
                    return;
                }
                // Submit only asks for the fee. The reassignment itself is sent later, from the
                // confirm dialog.
                getPresenter().loadAmount(orderId, typeId);
                break;
        }
    }

    @Override
    public void onClickTextRight() {
        jumpTo(OrderReassignmentListActivity.class);
    }

    @OnTextChanged(value = R.id.et_reason, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // The cursor is read on every change so the trim below removes the character just before
        // the cursor, which is the one just typed.
        selectionStart = etReason.getSelectionStart();
        selectionEnd = etReason.getSelectionEnd();
        // For example, typing a 101st character at the end gives start = end = 101, so delete(100,
        // 101) drops it. Changing the Editable here calls this method again, and that second call
        // sees length 100 and shows 100/100. With a collapsed cursor this repeats one character at
        // a time until the text is back at 100.
        if (s.length() > 100) {
            //删除多余输入的字（不会显示出来）
            s.delete(selectionStart - 1, selectionEnd);
        } else {
            tvReasonNum.setText(s.length() + "/100");
        }
    }

    public final void showTypePicker() {
        if (typeList != null && typeList.size() > 0) {
            typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes typeList directly, because setPicker below is given that
                    // same list.
                    CommonBean it = typeList.get(options1);
                    typeId = it.getId() + "";
                    tvType.setText(it.getName());
                }
            })
                    .setTitleText(tvType.getHint().toString())
                    .setOutSideCancelable(true)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3)
                    .isDialog(false)
                    .build();
            typePicker.setPicker(typeList);
            typePicker.show();
        }
    }

    @Override
    public void onReassignSuccess(boolean success) {
        showToast("改派成功！");
        // The result is set before finish so the launching activity receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showAmount(OrderReassignmentAmountBean data) {
        // Builds one line per fee in the form label¥amount\n: total first, then the base fee, then
        // each other fee. Each other fee uses its own explanation as the label, or a generic label
        // when the explanation is blank. Lines whose amount is blank are left out.
        StringBuilder costBuilder = new StringBuilder();
        totalCost = data.getTotal_cost();
        //总费用
        if (!StringUtils.isBlank(totalCost)) {
            costBuilder.append("总费用").append("¥").append(totalCost).append("\n");
        }

        OrderReassignmentAmountBean.Expense expenseDetails = data.getExpense_details();
        if (expenseDetails != null) {
            expenseDetailsId = expenseDetails.getExpense_details_id();
            //基础费用
            String basicsCost = expenseDetails.getBasics_cost();
            if (!StringUtils.isBlank(basicsCost)) {
                costBuilder.append("基础费用").append("¥").append(basicsCost).append("\n");
            }
            //其他费用
            List<OrderReassignmentAmountBean.Other> otherList = expenseDetails.getOther_cost();
            if (otherList != null && otherList.size() > 0) {
                for (int i = 0; i < otherList.size(); i++) {
                    OrderReassignmentAmountBean.Other other = otherList.get(i);
                    // Null entries and entries with a blank time_cost add no line.
                    if (other != null) {
                        String timeCost = other.getTime_cost();
                        String desc = other.getCost_explain();
                        if (!StringUtils.isBlank(timeCost)) {
                            if (StringUtils.isBlank(desc)) {
                                costBuilder.append("其他费用").append("¥").append(timeCost).append("\n");
                            } else {
                                costBuilder.append(desc).append("¥").append(timeCost).append("\n");
                            }
                        }
                    }
                }
            }
        }

        String costText = "";
        // Drops the trailing newline. For example, "总费用¥80\n基础费用¥50\n" becomes "总费用¥80\n基础费用¥50".
        // The text stays empty when no line was added.
        if (costBuilder.length() > 0) {
            String suffix = costBuilder.substring(costBuilder.length() - 1, costBuilder.length());
            if (suffix.equals("\n")) {
                costText = costBuilder.substring(0, costBuilder.length() - 1);
            } else {
                costText = costBuilder.toString();
            }
        }

        // With no fee text, no dialog appears, so nothing can be submitted for this response.
        if (!StringUtils.isBlank(costText)) {
            showCostDialog(costText);
        }
    }

    public final void showCostDialog(String costText) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setWindowName("MoneyDialog");
        dialog.setWindowMode(2);
        dialog.setTitle("改派费用");
        dialog.setMessage(costText);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onPositiveClick() {
                // Every value is read at confirm time: the current text of the reason field, the
                // current typeId, and the fee fields from the latest showAmount. The map is passed
                // through StringUtils.removeEmptyValues before it goes to the presenter.
                Map<String, String> map = new HashMap<>();
                map.put("reason", etReason.getText().toString().trim());
                map.put("money", totalCost);
                map.put("expense_details_id", expenseDetailsId);
                map.put("type", typeId);
                map.put("order_id", orderId);
                map.put("uid", AppSettings.getUid());
                getPresenter().submitReassignment(StringUtils.removeEmptyValues(map));
            }
        });
        showDialog(dialog);
    }

    @Override
    public void onDestroy() {
        // The picker is dismissed and the counter unregistered before super.onDestroy runs.
        releasePicker();
        reasonCounter.unregister();
        super.onDestroy();
    }

    public final void releasePicker() {
        if (typePicker != null && typePicker.isShowing()) {
            typePicker.dismiss();
            typePicker = null;
        }
    }
}
