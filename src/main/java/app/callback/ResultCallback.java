/*
 * Result callback that adds a no-argument success signal beside the three-list success variant it
 * inherits.
 */
package app.callback;

import app.result.ResultItem;

import java.util.List;

public interface ResultCallback extends MultiResultCallback {

    void onSuccess();

    @Override
    void onSuccess(List<ResultItem> allResults, List<ResultItem> foldResults, List<ResultItem> unFoldResults);

}
