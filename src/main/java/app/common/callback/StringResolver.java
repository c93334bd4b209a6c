/*
 * Callback interface returning a string computed from two input strings.
 */
package app.common.callback;

public interface StringResolver {
    String getString(String str1, String str2);
}
