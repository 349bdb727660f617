/*
 * Immutable set of six flags and a list of business service items; only enabled defaults to true,
 * the other flags default to false and items to an empty list.
 */
package app.args2

import app.strings.TextDecoder

data class ToggleState(
        val enabled: Boolean = true,
        val visible: Boolean = false,
        val compact: Boolean = false,
        val animated: Boolean = false,
        val expanded: Boolean = false,
        val highlighted: Boolean = false,
        val items: List<com.evmelin.api.v2.resources.businessvisibility.BusinessService> = emptyList()
) {

    /**
     * Alternates decoded label pieces with each property in declaration order.
     */
    override fun toString(): String {
        return TextDecoder.decode("jgOc") + enabled + TextDecoder.decode("jgOq") + visible +
                TextDecoder.decode("jgOZ") + compact + TextDecoder.decode("jgOR") + animated +
                TextDecoder.decode("jgOL") + expanded + TextDecoder.decode("jgO7") + highlighted +
                TextDecoder.decode("jgOi") + items + TextDecoder.decode("jgOJ")
    }
}
