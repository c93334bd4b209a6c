/*
 * Callback that receives one result item together with its string id.
 */
package app.callback;

import app.result.ResultItem;

public interface KeyedResultCallback {

    void onResult(String id, ResultItem result);

}
