/*
 * Models an automation action invocation report as Gson-mapped JSON: a creation-timed report whose
 * ReportType tag, log or process automation summary, goes with a Data payload. That payload is
 * either a log line with a severity Level or a job record with start and end times and optional
 * node counts.
 */
package com.evmelin.api.v2.resources.automationaction.invocation

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.joda.time.DateTime

data class InvocationReport(
    @SerializedName (value = "creation_time") val creationTime: DateTime,
    var data: Data,
    val id: String,
    val reportType: ReportType
) {

  enum class ReportType : Serializable {

    @SerializedName(value = "log")
    LOG,
    @SerializedName(value = "process_automation_summary")
    PROCESS_AUTOMATION
  }

  abstract class Data : Serializable

  data class LogData(val level: Level, val log: String?): Data()
  data class JobData(
      val dateEnded: DateTime,
      val dateStarted: DateTime,
      val failedNodes: Int?,
      val logReference: String?,
      val successfulNodes: Int?): Data()

  enum class Level : Serializable {

    /**
     * Wire names match the constant names except WARNING, which Gson reads and writes as WARN.
     */
    @SerializedName(value = "NORMAL")
    NORMAL,
    @SerializedName(value = "WARN")
    WARNING,
    @SerializedName(value = "ERROR")
    ERROR,
    @SerializedName(value = "DEBUG")
    DEBUG,
    @SerializedName(value = "VERBOSE")
    VERBOSE,
    @SerializedName(value = "OTHER")
    OTHER

  }
}
