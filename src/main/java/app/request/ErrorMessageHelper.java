/*
 * Maps a request failure to a fixed message by its exception type, checked in order; anything
 * unmatched falls back to its own message or to a generic one.
 */
package app.request;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns a request failure into a message for the driver.
 */
public class ErrorMessageHelper {

    public static String getErrorMessage(Throwable e) {
        // InterruptedIOException is a supertype of SocketTimeoutException, so this first branch
        // takes any interrupted I/O.
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接异常";
        } else if (e instanceof SSLException) {
            return "证书验证失败";
        } else if (e instanceof HttpException) {
            // Carries the HTTP status code, so a 502 reply gives 服务器异常(502).
            return "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            return "数据解析错误";
        }
        // Anything else shows its own message when it has one.
        String message = e == null ? null : e.getMessage();
        // A null throwable, or one whose message is blank, gets the generic text.
        return message == null || message.trim().isEmpty() ? "未知错误" : message;
    }

}
