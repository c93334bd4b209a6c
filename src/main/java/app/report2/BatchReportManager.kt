/*
 * Stores business report events in per-instance key-value storage and uploads them in batches from
 * a main-looper timer. The persisted ReportConfig lives in the same storage, so event scans skip
 * its key. A flush loads up to maxBatchSize events, drops those already tried five times, raises
 * each stored retry count and hands a BusinessReportRequest to a network task. The listener then
 * either deletes the batch and stores the server's settings, or keeps the events for a later try.
 * The running flag stops batches from overlapping.
 */
package app.report2

import android.os.Handler
import android.os.Looper
import core.DependencyInjector
import core.Setting
import org.json.JSONObject
import task.Task
import util.nextLogTag

class BatchReportManager(
    private val dependencyInjector: DependencyInjector,
    private val setting: Setting
) {
    companion object {
        private const val TAG = "RDelivery_BRManager"
    }

    /**
     * Both the storage name and configKey include the instance identifier, so each identifier gets
     * its own events and settings.
     */
    private val storage = dependencyInjector.storageFactory.createStorage("busi_report_data_${setting.getInstanceIdentifier()}")

    private val configKey = "key_report_config_" + setting.getInstanceIdentifier()
    /**
     * Read once at construction, and an empty or missing value yields a default ReportConfig.
     * Later server updates modify this same object.
     */
    private val config = storage.getString(configKey, "").let {
        if (it.isNullOrEmpty()) ReportConfig() else ReportConfig(it)
    }

    /**
     * Cleared on an empty batch, on success and on failure. While it is set, any further flush
     * returns at once.
     */
    @Volatile
    var running = false
    private val handler = Handler(Looper.getMainLooper())
    private val flushTask = Runnable { triggerBatchReport() }

    /**
     * The first flush runs 5000 ms after construction, and later flushes are posted by
     * scheduleFlush.
     */
    init {
        // 启动定时器
        handler.postDelayed(flushTask, 5000)
        setting.getLogger()?.log(TAG, "init reportConfig = ${config.toJsonString()}")
    }

    private fun loadEvents(limit: Int): List<UserInfo> {
        return (storage.allKeys() ?: arrayOf())
            .asSequence()
            .filter { it != configKey && it != null }
            .mapNotNull { key ->
                val json = storage.getString(key, null)
                if (json == null) {
                    null
                } else {
                    // Entries that are missing or don't parse as UserInfo JSON are skipped and
                    // don't count toward limit.
                    runCatching { UserInfo.fromJson(JSONObject(json)) }.getOrNull()
                }
            }
            .take(limit)
            .toList()
    }

    private fun saveEvent(event: UserInfo) {
        storage.putString(event.key, event.toJson().toString())
    }

    private fun removeEvent(event: UserInfo) {
        storage.remove(event.key)
    }

    private fun updateConfig(maxBatchSize: Int?, reportDelay: Int?, samplingList: Map<String, String>?) {
        config.update(maxBatchSize, reportDelay, samplingList)
        storage.putString(configKey, config.toJsonString())
    }

    private fun scheduleFlush() {
        // Removing first leaves at most one pending flush and restarts the delay from now.
        handler.removeCallbacks(flushTask)
        handler.postDelayed(flushTask, config.reportDelay)
    }

    private fun triggerBatchReport() {
        if (running) {
            setting.getLogger()?.log(TAG.nextLogTag(setting.getLogTagSuffix()), "triggerBatchReport return for last task not finish ")
            return
        }
        running = true
        val eventsToReport = loadEvents(config.maxBatchSize).toMutableList()

        // 清理重试次数超限的数据
        val iterator = eventsToReport.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            // Example: an event stored with retryCount 4 is saved as 5 when it is sent. If that
            // send fails, the next flush loads it with 5 and deletes it without sending.
            if (event.retryCount >= 5) {
                removeEvent(event)
                iterator.remove()
            }
        }

        if (eventsToReport.isEmpty()) {
            running = false
            setting.getLogger()?.log(TAG.nextLogTag(setting.getLogTagSuffix()), "triggerBatchReport return for empty events ")
            // Reschedules only if non-config entries remain, for example ones beyond the batch
            // limit. Otherwise the timer chain stops here.
            if ((storage.allKeys() ?: arrayOf()).any { it != configKey }) {
                scheduleFlush()
            }
            return
        }
        val eventNames = eventsToReport.joinToString(", ") { it.eventName }

        setting.getLogger()?.log(TAG.nextLogTag(setting.getLogTagSuffix()), "Starting batch report for events: $eventNames")
        // 更新本地重试计数
        eventsToReport.forEach { event ->
            val updatedEvent = UserInfo(event).apply {
                retryCount = retryCount + 1
            }
            saveEvent(updatedEvent)
        }

        val callback = object : BatchReportListener {
            override fun onSuccess(maxBatchSize: Int?, reportDelay: Int?, samplingList: Map<String, String>?) {
                setting.getLogger()?.log(TAG.nextLogTag(setting.getLogTagSuffix()), "reportBusinessEvent, batch onSuccess")
                // 根据服务器返回结果更新配置
                updateConfig(maxBatchSize, reportDelay, samplingList)
                // Only this batch's events are deleted. Entries stored meanwhile remain and lead
                // to the next flush below.
                eventsToReport.forEach { removeEvent(it) }
                val keys = storage.allKeys() ?: arrayOf()
                running = false
                // scheduleFlush reads config.reportDelay after updateConfig, so a delay sent by
                // the server already applies to this next flush.
                if (keys.any { it != configKey }) {
                    scheduleFlush()
                }
            }

            override fun onFail(err: Int, reason: String) {
                running = false
                // Failure always reschedules, and the events stay stored with their raised retry
                // counts.
                scheduleFlush()
                setting.getLogger()?.log(TAG.nextLogTag(setting.getLogTagSuffix()), "reportBusinessEvent, batch onFail, err: ${err}, reason: ${reason}")
            }
        }
        // The request is built here on the main looper, and only doRequest runs inside the network
        // task.
        val request = BusinessReportRequest.createRequest(eventsToReport, callback, setting)
        dependencyInjector.taskInterface.startTask(
            Task.Type.NETWORK_TASK,
            object : Task.Job("reportBusinessEvent", Task.Priority.NORMAL_PRIORITY) {
                override fun run() {
                    BusinessReportRequest.doRequest(request, dependencyInjector.netInterface, setting)
                }
            }
        )
    }
}
