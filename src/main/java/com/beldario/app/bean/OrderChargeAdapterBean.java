/*
 * Holds one extra-charge row: its rule fields (unit fee, unit conversion, free wait duration and
 * two scales) and the user's input, which DecimalUtils turns into a fee string. setComputeResult
 * and setComputeResult2 both read computeFee, computeUnitConvert, freeWaitDuration and the scales
 * from this object. Those fields must be set before either method is called, and the result is
 * then read through getComputeResult.
 */
package com.beldario.app.bean;

import com.hjq.toast.ToastUtils;

import app.util.DecimalUtils;
import app.util.LogUtils;
import app.util.StringUtils;

public class OrderChargeAdapterBean {
    private String computeFee;
    private String computeResult;
    /**
     * Decimal places for computeResult. inputScale plays the same role for the input and for the
     * division step in setComputeResult.
     */
    private int computeScale;
    private String computeUnitConvert;
    private String defaultValue;
    private String freeWaitDuration;
    private String inputContent;
    private String inputLimit;
    private int inputScale;
    private String inputUnit;
    private String key;
    private String title;
    private int type;

    public String getComputeFee() {
        return computeFee;
    }

    public String getComputeResult() {
        return computeResult;
    }

    public int getComputeScale() {
        return computeScale;
    }

    public String getComputeUnitConvert() {
        return computeUnitConvert;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getFreeWaitDuration() {
        return freeWaitDuration;
    }

    public String getInputContent() {
        return inputContent;
    }

    /**
     * Formats inputContent to inputScale places and substitutes "0" when the input is blank, so a
     * blank entry shows as zero at that scale.
     */
    public String getInputContentFormat() {
        if (StringUtils.isBlank(inputContent)) {
            return DecimalUtils.scale("0", inputScale);
        } else {
            return DecimalUtils.scale(inputContent, inputScale);
        }
    }

    public String getInputLimit() {
        return inputLimit;
    }

    public int getInputScale() {
        return inputScale;
    }

    public String getInputUnit() {
        return inputUnit;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setComputeFee(String computeFee) {
        this.computeFee = computeFee;
    }

    /**
     * Picks the formula by which rule fields are present. Blank input gives zero. With no fee, the
     * input is only rescaled. With a fee but no conversion, the input is multiplied by the fee.
     * With both, the input is first divided by the conversion at inputScale places and then
     * multiplied by the fee. Example: input 25, conversion 10, fee 3, inputScale 1 gives 2.5, then
     * 7.5 at computeScale.
     */
    public void setComputeResult(String computeResult) {
        if (StringUtils.isBlank(computeResult)) {
            this.computeResult = DecimalUtils.scale("0", computeScale);
        } else if (StringUtils.isBlank(computeFee)) {//没有计费规则
            this.computeResult = DecimalUtils.scale(computeResult, computeScale);
        } else if (StringUtils.isBlank(computeUnitConvert)) {
            this.computeResult = DecimalUtils.multiply2(computeResult, computeFee, computeScale);
        } else {
            String scale2 = DecimalUtils.divideTruncated(computeResult, computeUnitConvert, inputScale);
            this.computeResult = DecimalUtils.multiply2(scale2, computeFee, computeScale);
        }
    }

    /**
     * Charges by units of computeUnitConvert beyond freeWaitDuration. It subtracts the free
     * duration, divides the remainder into whole units at scale 0, adds one unit and multiplies by
     * computeFee. Example: input 25, free 10, unit 5, fee 2 gives a remainder of 15, then 3 units,
     * then 4, then 8.
     */
    public void setComputeResult2(String computeResult) {
        LogUtils.logError("计算附加费用：单价：" + computeFee + "，单位：" + computeUnitConvert + "，免费时间：" + freeWaitDuration + "，输入：" + computeResult);
        // Blank, "0" and "00" give zero at computeScale before the free duration is used. Other
        // spellings of zero, such as "0.0", go on to the subtraction.
        if (StringUtils.isBlank(computeResult) || "0".equals(computeResult) || "00".equals(computeResult)) {
            this.computeResult = DecimalUtils.scale("0", computeScale);
        } else {
            String computeResult1 = DecimalUtils.subtract2(computeResult, freeWaitDuration, 0);
            // Only a strictly negative remainder (compareDecimal returning -1) counts as inside
            // the free time. A remainder of exactly 0 continues, and after the added unit below it
            // is charged one unit.
            if (DecimalUtils.compareDecimal(computeResult1, "0") == -1) {
                this.computeResult = DecimalUtils.scale("0", computeScale);
            } else {
                // When the conversion is blank or zero there is nothing to divide by. The method
                // shows a toast and returns, so computeResult keeps its earlier value and the
                // closing log line is skipped.
                if (StringUtils.isBlank(computeUnitConvert) || DecimalUtils.compareDecimal("0", computeUnitConvert) == 0) {
                    ToastUtils.show("计价单位不存在");
                    return;
                }
                String scale2 = DecimalUtils.divideTruncated(computeResult1, computeUnitConvert, 0);
                // The added unit means a remainder of 15 over a unit of 5 is billed as 4 units,
                // not 3.
                String add2 = DecimalUtils.add2(scale2, "1", 0);

                this.computeResult = DecimalUtils.multiply2(add2, computeFee, computeScale);
            }
        }
        LogUtils.logError("计算附加费用：结果：" + this.computeResult);
    }

    public void setComputeScale(int computeScale) {
        this.computeScale = computeScale;
    }

    public void setComputeUnitConvert(String computeUnitConvert) {
        this.computeUnitConvert = computeUnitConvert;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setFreeWaitDuration(String freeWaitDuration) {
        this.freeWaitDuration = freeWaitDuration;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public void setInputLimit(String inputLimit) {
        this.inputLimit = inputLimit;
    }

    public void setInputScale(int inputScale) {
        this.inputScale = inputScale;
    }

    public void setInputUnit(String inputUnit) {
        this.inputUnit = inputUnit;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
