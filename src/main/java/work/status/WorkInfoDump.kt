/*
 * Builds a text dump of stage records. Three header strings are appended first, then one row per
 * record in list order. Each row joins fields from the record, the count of the alert found for
 * its key, and two sets of values looked up by the record id.
 */
package work.status

import work.model.StageRecord

val DUMP_TAG: String = work.logging.WorkLogger.tagFor(app.strings.TextDecoder.decode("jhAc"))

fun dump(
    stageField: work.model.StageField,
    auxField: work.model.AuxStageField,
    alertFactory: work.model.AlertIncidentFactory,
    records: List<work.model.StageRecord>,
): String =
    buildDump(stageField, auxField, alertFactory, records)

private fun buildDump(
    stageField: work.model.StageField,
    auxField: work.model.AuxStageField,
    alertFactory: work.model.AlertIncidentFactory,
    records: List<StageRecord>,
): String =
    StringBuilder()
        .dump(stageField, auxField, alertFactory, records)
        .toString()

private fun StringBuilder.dump(
    stageField: work.model.StageField,
    auxField: work.model.AuxStageField,
    alertFactory: work.model.AlertIncidentFactory,
    records: List<StageRecord>,
): StringBuilder {
    // The three header appends run before any rows, so the header appears even when the records
    // list is empty.
    append(app.strings.TextDecoder.decode("jhAR"))
    append(app.strings.TextDecoder.decode("jhAL"))
    append(app.strings.TextDecoder.decode("jhA7"))
    // An alert that is not found gives a null count.
    records.forEach { r ->
        val alert = alertFactory.findAlert(work.model.alertKeyOf(r))
        append(
            formatRow(
                log = r,
                stage = stageField.valuesFor(r.id).joinToString(
                    app.strings.TextDecoder.decode("jhAi")
                ),
                count = alert?.count,
                aux = auxField.valuesFor(r.id).joinToString(
                    app.strings.TextDecoder.decode("jhAJ")
                ),
            )
        )
    }
    // The method returns the same builder so that buildDump can call toString on it directly.
    return this
}

private fun formatRow(
    log: StageRecord,
    stage: String,
    count: Int?,
    aux: String,
): String =
    "\n" +
            "${log.id}" +
            app.strings.TextDecoder.decode("jhAZ") +
            "${log.count}" +
            app.strings.TextDecoder.decode("jhAZ") +
            "$count" +
            app.strings.TextDecoder.decode("jhAZ") +
            "${log.status.name}" +
            app.strings.TextDecoder.decode("jhAZ") +
            "$stage" +
            app.strings.TextDecoder.decode("jhAZ") +
            "$aux" +
            "\t"
