package app.provider2

import app.card.CardModel
import enums.Mapper

class ProviderEntityMapper : Mapper<ProviderConfig, CardModel> {
    /**
     * The trailing positional true fills the CardModel parameter after expanded; badge stays null
     * without credentials.
     */
    override fun map(value: ProviderConfig): CardModel =
        CardModel(
            id = value.name,
            title = value.url,
            subtitle = value.token,
            badge =
                value.credentials?.let { pair ->
                    CardModel.Badge(
                        label = pair.key,
                        hex = pair.value,
                    )
                },
            expanded = value.secure,
            true,
        )
}
