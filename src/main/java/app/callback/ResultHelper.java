/*
 * Signals success to a ResultCallback by calling its no-argument onSuccess method.
 */
package app.callback;

import java.util.List;

/**
 * handle result item callback
 */
public final class ResultHelper {
    public static void dispatchSuccess(ResultCallback callback, List allResults,
                                       List foldResults, List unFoldResults) {
        callback.onSuccess();
    }
}
