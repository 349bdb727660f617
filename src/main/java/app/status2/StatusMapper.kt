package app.status2

import enums.Mapper
import servicesummary.TechnicalServiceSummary

/**
 * An impacted technical service's summary as a labeled value: its open incident count, its name
 * as the label and its id as the value (the order model.mapping.ResultMapper reads them in).
 */
class StatusMapper : Mapper<TechnicalServiceSummary, LabeledValue> {

    override fun map(input: TechnicalServiceSummary): LabeledValue =
        LabeledValue(input.incidentCount, input.name, input.id)
}
