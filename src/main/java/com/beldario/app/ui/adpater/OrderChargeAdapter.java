/*
 * Builds an order charge form from beans whose type selects a title row, a description row or a
 * numeric input row. Each input row limits what can be typed to the bean's decimal scale. A
 * focus-bound MyTextWatcher writes each edit back into the bean at its position, updates the row's
 * result text and notifies the listener. getTotalFee then adds the stored results to a fixed
 * charge, so it only sees edits the watcher has already written to the beans.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.OrderChargeAdapterBean;

import app.util.DecimalUtils;
import app.util.StringUtils;

import java.util.List;

public class OrderChargeAdapter extends BaseRecyclerAdapter<OrderChargeAdapterBean> {

    private OnOrderChargeChangedListener listener;

    public OrderChargeAdapter(Context context, List<OrderChargeAdapterBean> data) {
        super(context, data);
    }


    @Override
    public int getDataItemViewType(int position) {
        // The bean's type field drives both the layout choice and the title check in convert.
        return getItem(position).getType();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type 0 is a title, 1 is a description, and any other value is an input row.
        if (viewType == 0) {
            return R.layout.layout_order_charge_title_item;
        } else if (viewType == 1) {
            return R.layout.layout_order_charge_desc_item;
        } else {
            return R.layout.layout_order_charge_item;
        }
    }

    /**
     * Starts from "0" and adds each non-blank computeResult with scale 2, then adds
     * amountFixCharge. For example, results "12.5" and "3" with a fixed "10" add up to 25.5.
     */
    public String getTotalFee(String amountFixCharge) {
        String total = "0";
        //遍历
        for (int i = 0; i < getData().size(); i++) {
            String value = getData().get(i).getComputeResult();
            if (!StringUtils.isBlank(value)) {
                total = DecimalUtils.add2(total, value, 2);
            }
        }
        //再累加固定费用
        return DecimalUtils.add2(total, amountFixCharge, 2);
    }

    public void setListener(OnOrderChargeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, OrderChargeAdapterBean orderChargeAdapterBean) {
        // Only type 0 is bound as a title; every other type goes through the input-row binding
        // below.
        if (getItemViewType(position) == 0) {
            holder.setText(R.id.tv_title, orderChargeAdapterBean.getTitle());
        } else {
            holder.setText(R.id.tv_item_name, orderChargeAdapterBean.getTitle());
            holder.setText(R.id.tv_item_unit, orderChargeAdapterBean.getInputUnit());
            final EditText etContent = holder.getEditText(R.id.et_content);
            final TextView tvResult = holder.getTextView(R.id.tv_result);
            //根据精度来设置
            final int inputScale = orderChargeAdapterBean.getInputScale();
            // The hint shows zero at the row's scale, for example 0 digits for scale 0.
            String defaultHint = DecimalUtils.scale("0", inputScale);
            etContent.setHint(defaultHint);
            //判断输入的精度
            if (inputScale == 0) {
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The empty filter array clears any decimal filter left on a recycled EditText by
                // an earlier row.
                etContent.setFilters(new InputFilter[]{});
            } else {
                //设置输入法
                etContent.setKeyListener(DigitsKeyListener.getInstance("0123456789."));

                // The digits filter runs first; the second filter checks the whole text the edit
                // would produce.
                etContent.setFilters(new InputFilter[]{DigitsKeyListener.getInstance("0123456789."), new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int starat, int end, Spanned destination, int dstart, int dend) {
                        //获取输入后EditText的内容
                        String inputContent = destination.subSequence(0, dstart).toString() + source.toString()
                                + destination.subSequence(dend, destination.length()).toString();
                        //以小数点开头时补0
                        if (inputContent.startsWith(".")) {
                            // Typing "." into an empty field becomes "0." because the inserted
                            // text is prefixed with 0.
                            return "0" + source;
                        }
                        if (inputContent.indexOf('.') >= 0 &&
                                inputContent.indexOf('.', inputContent.indexOf('.') + 1) >= 0) {

                            // Refuses any edit that would leave a second decimal point.
                            return "";//输入的金额只能包含一个小数点
                        }
                        if (inputContent.length() >= 2 && inputContent.charAt(0) == '0' && inputContent.charAt(1) != '.') {
                            //首位为0且第二位不是小数点时去掉首位的0
                            if (dstart == 0 && source.length() > 0) {
                                // Typing "5" in front of "0" would give "05", so the first
                                // character of the inserted text is dropped.
                                return source.subSequence(1, source.length());
                            }
                        }
                        if (inputContent.indexOf('.') >= 0) { //存在小数点
                            //获取小数点的位置
                            int dotIndex = inputContent.indexOf('.');
                            // Counts the digits after the point. "12.345" has the point at index 2
                            // and length 6, giving 3, which is refused when inputScale is below 3.
                            int decimalLength = inputContent.length() - dotIndex - 1;
                            /* 小数点后位数不超过inputScale */
                            if (decimalLength > inputScale) {
                                // Refused edits return an empty string, so the field keeps its
                                // previous text.
                                return "";
                            }
                        }
                        // Null accepts the edit unchanged.
                        return null;
                    }
                }});
            }

            // The watcher from this view's previous bind is stored under this tag and removed
            // here; otherwise a recycled field would keep writing into another row's bean.
            Object oldWatcher = etContent.getTag(R.id.et_content);
            if (oldWatcher instanceof TextWatcher) {
                etContent.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            // The watcher keeps the position so its edits go to the bean shown in this row.
            final MyTextWatcher myTextWatcher = new MyTextWatcher(position);
            etContent.setTag(R.id.et_content, myTextWatcher);
            myTextWatcher.tvResult = tvResult;

            // The watcher is attached only while the field has focus, so text set during binding
            // is not written back.
            etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        etContent.addTextChangedListener(myTextWatcher);
                    } else {
                        etContent.removeTextChangedListener(myTextWatcher);
                    }
                }
            });

            //设置一些值
            etContent.setText(orderChargeAdapterBean.getInputContent());
            // The text is set before this check, so it is not written back. A field that already
            // has focus gets no new focus event, so the watcher is attached here directly.
            if (etContent.hasFocus()) {
                etContent.addTextChangedListener(myTextWatcher);
            }
            if (tvResult != null) {
                // Shows the result already stored in the bean.
                tvResult.setText(orderChargeAdapterBean.getComputeResult());
            }
        }
    }

    public interface OnOrderChargeChangedListener {
        void onOrderChargeChanged();
    }

    /**
     * Writes edits from one input row back into the bean at its position.
     */
    public class MyTextWatcher implements TextWatcher {

        private final int position;

        private TextView tvResult;

        public MyTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces at either end are trimmed before the checks below.
            String content = s.toString().trim();
            OrderChargeAdapterBean bean = getItem(position);

            if (!StringUtils.isBlank(content)) {
                // For "00", only the saved value becomes "0"; the field itself is not changed.
                if (content.length() >= 2 && content.charAt(0) == '0' && content.charAt(1) == '0') {
                    content = "0";
                }
                if (content.length() >= 2 && content.charAt(0) == '0' && content.charAt(1) != '.') {
                    content = content.substring(1);
                    // Writing "5" in place of "05" into the Editable fires this watcher again, and
                    // that second pass saves the value, so this pass stops.
                    s.replace(0, s.length(), content);
                    return;
                }
                if (!StringUtils.isBlank(content)) {//限制值
                    String inputLimit = bean.getInputLimit();
                    if (!StringUtils.isBlank(inputLimit)) {
                        // A result of 1 means the input is above the limit. With a limit of 100,
                        // typing 150 saves an empty value and shows a toast, while the field still
                        // shows 150.
                        if (DecimalUtils.compareDecimal(content, inputLimit) == 1) {
                            content = "";
                            ToastUtils.show(bean.getTitle() + "不能大于" + inputLimit + bean.getInputUnit());
                        }
                    }
                }

            }
            // The checked value is saved, or an empty string when the field is blank.
            bean.setInputContent(content);


            if (bean.getKey().equals("time_out")) {
                // For the time_out key the value goes to computeResult2, so computeResult, which
                // is shown below and summed by getTotalFee, does not change.
                bean.setComputeResult2(content);
            } else {
                bean.setComputeResult(content);
            }
            //局部刷新
            if (tvResult != null) {
                tvResult.setText(bean.getComputeResult());
            }

            if (listener != null) {
                // The host is told after the bean is updated, so a getTotalFee call from the
                // callback sees the new value.
                listener.onOrderChargeChanged();
            }
        }
    }
}
