/*
 * Maps each Record to a Snapshot by position. A null owner gives a null detail.
 */
package weather.model

import app.model.Record
import enums.Mapper

class SnapshotMapper() : Mapper<Record, Snapshot> {

    override fun map(record: Record): Snapshot {
        return Snapshot(
            record.id,
            record.createdAt,
            record.count,
            record.score,
            record.label,
            record.owner?.toDetail()
        )
    }

    private fun Record.Creator.toDetail(): Snapshot.Detail {
        // The creator's name becomes code, code becomes label, region becomes url, and rank
        // becomes length.
        return Snapshot.Detail(this.name, this.code, this.region, this.rank)
    }
}
