/*
 * A SubscriptionListener backed by navigation: each subscribe call packs its arguments into a
 * SubscribeDirections action and navigates with it, through the view inherited from
 * ComponentPresenter, which is built from the given NavController.
 */
package app.subscriber

import androidx.navigation.NavController
import app.presenter3.ComponentPresenter
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.Priority
import ui.subscribe.SubscribeDirections

internal class SubscriberSender(executor: NavController) : ComponentPresenter(executor), SubscriptionListener {

  override fun subscribe(requesterId: String, sourceType: Priority?, subscribers: Array<SubscriberRequest>) {
    view.navigate(SubscribeDirections.actionSubscribe(requesterId, sourceType, subscribers))
  }

}
