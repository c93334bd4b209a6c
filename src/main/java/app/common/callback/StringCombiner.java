/*
 * Callback interface that combines two strings into one returned string.
 */
package app.common.callback;

public interface StringCombiner {
    String combine(String str, String conten2);
}
