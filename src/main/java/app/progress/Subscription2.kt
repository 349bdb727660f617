/*
 * Immutable subscription record that implements Item and reports version 2. The id, code, product
 * and coupon may be null, while the four DateTime fields and the label are always required. Every
 * flag defaults to false.
 */
package app.progress

import app.strings.TextDecoder.decode
import org.joda.time.DateTime

data class Subscription2(
    val id: String?,
    val code: String?,
    val product: Product?,
    val createdAt: DateTime,
    val startDate: DateTime,
    val endDate: DateTime,
    val renewalDate: DateTime,
    val label: String,
    val autoRenew: Boolean = false,
    val couponCode: String? = null,
    val trial: Boolean = false,
    val active: Boolean = false,
    val refundable: Boolean = false,
) : Item {

  /**
   * The getter always returns 2; being declared in the body, it stays out of the data class
   * equals, hashCode and copy.
   */
  override val version: Int
    get() = 2

  override fun toString() : String {
    return  "${decode("jHAH")}$id${decode("jHAt")}$code${decode("jHAk")}$product" +
    "${decode("jHAV")}$createdAt${decode("jHAg")}$startDate" +
    "${decode("jHA5")}$endDate${decode("jHA0")}$renewalDate" +
    "${decode("jHAO")}$label${decode("jHA4")}$autoRenew" +
    "${decode("jHAQ")}$couponCode${decode("jHAT")}$trial" +
    "${decode("jHAa")}$active${decode("jHAm")}$refundable${decode("jHAS")}"
  }

}
