/*
 * Receives the outcome of one batch upload: server settings, or an error code and reason.
 */
package app.report2

interface BatchReportListener {
    fun onSuccess(maxBatchSize: Int?, reportDelay: Int?, samplingList: Map<String, String>?)
    fun onFail(err: Int, reason: String)
}
