/*
 * Holds a webhook's delivery url and optional service id, with value equality over both fields.
 */
package app.webhooks

import app.strings.TextDecoder

class WebhookTarget(val url: String, val serviceId: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebhookTarget) return false

        if (url != other.url) return false
        if (serviceId != other.serviceId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // A null serviceId adds 0, so targets that are equal under equals always get equal hash
        // codes.
        result = 31 * result + (serviceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Joins the TextDecoder.decode results around url and serviceId; a null serviceId prints
        // as "null".
        return TextDecoder.decode("jZRc") + url + TextDecoder.decode("jZRq") + serviceId + TextDecoder.decode("jZRZ")
    }
}
