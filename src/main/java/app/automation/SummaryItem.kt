/*
 * Row models the summary view turns into components, one per item; only ImageItem's title and link
 * may be null.
 */
package app.automation

sealed class SummaryItem {
    data class TextItem(val title: String, val body: String) : SummaryItem()
    data class ImageItem(val title: String?, val imageUrl: String, val link: String?) : SummaryItem()
    data class ListItem(val title: String, val items: List<Link>) : SummaryItem() {
        data class Link(val text: String, val url: String)
    }

    data class ButtonItem(val title: String, val subtitle: String, val link: String) : SummaryItem()
}
