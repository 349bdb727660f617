package app.sender

/** Sends a picked value with its list of entries on (ListSender opens the picker with them). */
interface Sender {
    fun addEntry(entries: Array<String>, value: String)
}
