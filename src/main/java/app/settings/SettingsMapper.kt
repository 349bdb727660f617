package app.settings

import app.models.KeyValueRecord
import enums.Mapper

internal class SettingsMapper : Mapper<KeyValueRecord, Settings2?> {

    // Records without a value are not mapped.
    override fun map(input: KeyValueRecord): Settings2? = with(input) {
        if (second == null) return null
        // A null third field maps to enabled false; the fourth field becomes the subtitle.
        Settings2(
            label = first,
            subtitle = fourth,
            value = second,
            enabled = third ?: false,
        )
    }
}
