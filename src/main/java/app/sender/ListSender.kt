/*
 * Sender that handles addEntry by navigating to a picker destination.
 */
package app.sender

import androidx.navigation.NavController
import app.chat.PickerDirections
import app.presenter3.ComponentPresenter

class ListSender(executor: NavController) : ComponentPresenter(executor), Sender {
    override fun addEntry(entries: Array<String>, value: String) {
        // The entries and value pass unchanged into the picker's navigation directions.
        view.navigate(PickerDirections.create(entries, value))
    }
}
