/*
 * Value holder for a product's brand, model, sku and quantity; the text fields default to null and
 * quantity to zero.
 */
package app.progress

import app.strings.TextDecoder.decode

data class Product(
    val brand: String? = null,
    val model: String? = null,
    val sku: String? = null,
    val quantity: Int = 0) {

  override fun toString(): String {
    return "${decode("jHAh")}$brand${decode("jHAj")}$model${decode("jHAc")}$sku${decode("jHAq")}$quantity${decode("jHAZ")}"
  }

}
