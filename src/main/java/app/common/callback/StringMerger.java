/*
 * Callback interface that merges two strings into a single returned string.
 */
package app.common.callback;

public interface StringMerger {
    String merge(String str1, String str2);
}
