package app.settings

import app.models.KeyValueRecord
import enums.Mapper

internal class SettingsMapper : Mapper<KeyValueRecord, Settings2?> {

    // Records without an extra (the setting's value) are not mapped.
    override fun map(input: KeyValueRecord): Settings2? = with(input) {
        if (extra == null) return null
        // A null flag maps to enabled false; the record's value becomes the subtitle.
        Settings2(
            label = key,
            subtitle = value,
            value = extra,
            enabled = flag ?: false,
        )
    }
}
