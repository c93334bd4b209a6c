package app.callback;

import app.result.ResultItem;

import java.util.List;

/**
 * Receives the results split three ways: all of them, the folded ones and the unfolded ones.
 */
public interface MultiResultCallback {

    void onSuccess(List<ResultItem> allResults, List<ResultItem> foldResults, List<ResultItem> unFoldResults);
}
