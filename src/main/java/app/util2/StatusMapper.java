/*
 * Turns numeric status codes and car-type names into display text or color resource ids. Each
 * method is a single switch or an ordered chain of checks, and each ends in a fallback.
 * getOrderStateText labels order states, and getOrderStateCode gives the state that follows, along
 * 3→4→90→5→6→7.
 */
package app.util2;

import app.util.StringUtils;
import com.beldario.app.R;

/**
 * 状态映射工具
 */
public class StatusMapper {

    /**
     * 提现状态文案映射
     */
    public static String getWithdrawStatusText(int status) {
        switch (status) {
            case 9:  return "不可提现";
            case 0:  return "待入账";
            case 1:  return "可提现";
            case 2:  return "已调整";
            case 3:  return "已提现";
            case 4:  return "已改派";
            case 5:  return "已扣款";
            case 6:  return "已到账";
            // Unknown codes show 待入账, the same text as 0.
            default: return "待入账";
        }
    }

    /**
     * 提现状态颜色
     */
    public static int getStatusColorRes(int status) {
        switch (status) {
            case 0:  return R.color.yellow;
            case 1:  return R.color.green;
            case 2:  return R.color.blue_slate_middle;
            case 6:  return R.color.purple;
            // Codes 3, 4, 5 and 9, and any unknown code, all share the orange color.
            default: return R.color.orange_middle;
        }
    }

    /**
     * 接单开关颜色
     */
    public static int getSwitchColorRes(int switchValue) {
        // Only 0 is green; every other value, including negatives, is orange.
        return switchValue == 0
                ? R.color.green
                : R.color.orange_middle;
    }

    // ========================================================================
    // 提现状态文本
    // ========================================================================

    /**
     * 提现状态显示文本
     */
    public static String getWithdrawedText(int status) {
        return status == 1 ? "已提现" : "未提现";
    }

    // ========================================================================
    // 行程颜色映射
    // ========================================================================

    /**
     * 行程项颜色，按序号每 4 个循环一次
     */
    public static int getTripColorRes(int index) {
        // Index 5 gives 5 % 4 = 1, which is green. A negative index keeps its sign, for example -1
        // % 4 = -1, which falls to the default orange.
        switch (index % 4) {
            case 0:  return R.color.orange_middle;
            case 1:  return R.color.green;
            case 2:  return R.color.blue_middle;
            case 3:  return R.color.yellow;
            default: return R.color.orange_middle;
        }
    }

    // ========================================================================
    // 等级颜色映射
    // ========================================================================

    /**
     * 等级颜色
     */
    public static int getLevelColorRes(int level) {
        switch (level) {
            case 100: return R.color.orange_middle;
            case 110: return R.color.purple;
            case 120: return R.color.blue_middle;
            case 130: return R.color.yellow;
            case 140: return R.color.green;
            case 150: return R.color.blue_slate_middle;
            // Levels 100 to 150, in steps of 10, have fixed colors; any other level gets green,
            // the same as 140.
            default:  return R.color.green;
        }
    }

    // ========================================================================
    // 订单状态
    // ========================================================================

    /**
     * 订单状态码映射
     * -1=订单已取消、90=到达上车地点、3=抢单、4=去接客户、5=开始行程、6=结束行程、7=订单已完成
     */
    public static String getOrderStateText(int state) {
        switch (state) {
            case -1: return "订单已取消";
            case 90: return "到达上车地点";
            case 3:  return "抢单";
            case 4:  return "去接客户";
            case 5:  return "开始行程";
            case 6:  return "结束行程";
            case 7:  return "订单已完成";
            // Unknown states yield an empty string rather than a label.
            default: return "";
        }
    }

    /**
     * 下一个订单状态码，没有后续状态时返回 -1
     */
    public static int getOrderStateCode(int state) {
        switch (state) {
            case 90: return 5;
            case 3:  return 4;
            case 4:  return 90;
            case 5:  return 6;
            case 6:  return 7;
            // The -1 returned for completed, cancelled or unknown states is the same value as the
            // cancelled state code.
            default: return -1;
        }
    }

    /**
     * 车型颜色判断
     *
     * @param carName 车型名称（如"接机"、"实时单"、"预约单"、"拼车单"、"送机" 等）
     * @return 对应颜色资源ID
     */
    public static int getCarTypeColorRes(String carName) {
        // Blank names get orange before any other test, and exact 接机 or 接站 matches are checked
        // before any substring test.
        if (StringUtils.isBlank(carName) ||
            carName.equals("接机") ||
            carName.equals("接站")) {
            return R.color.orange_middle;
        }
        if (carName.equals("送机") ||
            carName.equals("送站")) {
            return R.color.blue_slate_middle;
        }
        // The substring checks run in order, so a name containing both 实时 and 拼车 is green, not
        // blue.
        if (carName.contains("实时")) {
            return R.color.green;
        }
        if (carName.contains("拼车")) {
            return R.color.blue_middle;
        }
        if (carName.contains("预约")) {
            return R.color.yellow;
        }
        // The 日租 test alone covers the two longer names, so any name containing 日租 is purple.
        if (carName.contains("半日租") ||
            carName.contains("海外日租") ||
            carName.contains("日租")) {
            return R.color.purple;
        }
        // Anything unmatched shares the orange used for blank names and pickup names.
        return R.color.orange_middle;
    }
}
