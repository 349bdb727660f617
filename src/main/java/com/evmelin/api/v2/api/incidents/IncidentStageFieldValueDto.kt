/*
 * Holds one stage field's type, name and untyped value for Moshi JSON binding; toString joins the
 * three between decoded labels.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonClass
import app.strings.TextDecoder

@JsonClass(generateAdapter = true)
public data class IncidentStageFieldValueDto(
  val type: StageTypeDto,
  val name: String,
  val `value`: Any?,
) {
  override fun toString(): String =
      TextDecoder.decode("jknY") + type + TextDecoder.decode("jknN") + name + TextDecoder.decode("jknv") + `value` +
          TextDecoder.decode("jknn")
}
