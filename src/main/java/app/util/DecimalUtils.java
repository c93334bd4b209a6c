package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and fare arithmetic on decimal strings, so no binary rounding creeps in. Results are
 * rounded half up to the given number of places, except divideTruncated, which cuts off. A blank
 * operand counts as zero.
 */
public class DecimalUtils {

    public static BigDecimal toDecimal(String value) {
        return StringUtils.isBlank(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    public static String scale(String value, int scale) {
        return toDecimal(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String add2(String a, String b, int scale) {
        return toDecimal(a).add(toDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String subtract2(String a, String b, int scale) {
        return toDecimal(a).subtract(toDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String multiply2(String a, String b, int scale) {
        return toDecimal(a).multiply(toDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Throws ArithmeticException when b is zero.
     */
    public static String divide2(String a, String b, int scale) {
        return toDecimal(a).divide(toDecimal(b), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Division that drops the digits past scale: 25 / 10 at 0 places gives 2.
     */
    public static String divideTruncated(String a, String b, int scale) {
        return toDecimal(a).divide(toDecimal(b), scale, RoundingMode.DOWN).toPlainString();
    }

    /**
     * -1, 0 or 1 as a is less than, equal to (in value, so "2" equals "2.00") or greater than b.
     */
    public static int compareDecimal(String a, String b) {
        return toDecimal(a).compareTo(toDecimal(b));
    }

    public static double roundDouble(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

}
