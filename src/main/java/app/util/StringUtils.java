/*
 * Static string helpers for validation, encoding, phone masking, parameter cleanup, URL and host
 * handling, and display formatting; isBlank also drives removeEmptyValues and isTestServer.
 */
package app.util;

import android.util.Base64;

import app.util2.AppConstants;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 验证密码的合法性（8-16位数字或字母）
     */
    public static boolean isPasswordValid(String str) {
        // The whole string must be 8 to 16 ASCII letters or digits: 'abc12345' passes, 'abc 1234'
        // fails.
        Pattern p = Pattern.compile("^[0-9A-Za-z]{8,16}$"); // 匹配8-16位密码（数字和英文字母）
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * Base64编码
     */
    public static String base64Encode(String str) {
        // Bytes use the platform default charset; NO_WRAP keeps the output free of line breaks.
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 手机号脱敏
     */
    public static String maskPhone(String str) {
        // Only 11-character input is masked, keeping the first 3 and last 4: '12345678901' →
        // '123****8901'; any other length gives an empty string.
        return str.length() == 11
                ? new StringBuffer().append(str.substring(0, 3))
                .append(str.substring(3, 7).replace(str.substring(3, 7), "****"))
                .append(str.substring(7, 11)).toString()
                : "";
    }

    /**
     * 删除值为空（null或空字符串）的键值对
     */
    public static Map<String, String> removeEmptyValues(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry :
                params.entrySet()) {
            // Fills a new map, leaving params untouched, and skips null, whitespace-only and
            // literal 'null' values.
            if (!isBlank(entry.getValue())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * 非http开头的地址拼接上基础地址
     */
    public static String toFullUrl(String url) {
        // Any 'http' prefix counts, https included; otherwise the base URL is prepended with no
        // separator inserted.
        if (url.startsWith("http")) {
            return url;
        }
        return AppConstants.getBaseUrl() + url;
    }

    /**
     * 取地址的主机名，以.html或.htm结尾时返回空字符串
     */
    public static String extractHost(String url) {
        // A scheme is added so URI can find the host ('a.b/c' → 'a.b'); a parse failure leaves it
        // empty, and a URL ending in .html or .htm yields empty even with a host.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        String host = "";
        try {
            host = new URI(url).getHost();
        } catch (Exception e) {
        }
        return !url.endsWith(".html") && !url.endsWith(".htm") ? host : "";
    }

    /**
     * 将\n转换为换行符
     */
    public static String unescapeNewlines(String str) {
        return str.replace("\\n", "\n");
    }

    /**
     * 给字符串添加缩进
     */
    public static String addIndent(String str) {
        return "\u3000\u3000" + str;
    }

    /**
     * 统一日期格式
     */
    public static String formatDateTime(String str) {
        // Text already containing 日 is kept; otherwise it is reformatted to MM月dd日 HH:mm, then the
        // character after the first 日, the space there, becomes a newline; with no 日, indexOf
        // gives -1 and the first character is replaced.
        String result = str.contains("日")
                ? str
                : DateUtils.convertDateFormat(str, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
        StringBuffer sb = new StringBuffer(result);
        int index = sb.indexOf("日") + 1;
        return sb.replace(index, index + 1, "\n").toString();
    }

    /**
     * 基础地址的主机是否为指定服务器
     */
    public static boolean isTestServer() {
        String host = extractHost(AppConstants.getBaseUrl());
        return !isBlank(host) && host.equals("app.service.example");
    }

    /**
     * 是否为空白字符串
     */
    public static boolean isBlank(String str) {
        return null == str
                || str.trim().equals("")
                || str.trim().equals("null");
    }

    /**
     * 是否为空字符串（null或长度为0，空格不算空）
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 左侧补0
     *
     * @param num    原数字
     * @param bitNum 补0后的总位数
     */
    public static String padInt(int num, int bitNum) {
        // padInt(7, 3) → '007'; longer numbers are not cut, so padInt(1234, 2) → '1234'.
        return String.format("%0" + bitNum + "d", num);
    }

    /**
     * 字符串左侧补0
     *
     * @param num    原数字
     * @param bitNum 补0后的总位数
     */
    public static String padString(String num, int bitNum) {
        // Right-justifies with spaces, then turns every space into 0, inner ones included:
        // padString('42', 5) → '00042', padString('4 2', 4) → '0402'.
        return String.format("%" + bitNum + "s", num).replace(" ", "0");
    }

}
