/*
 * Converts IncidentTypeDto to and from a JSON object holding two string properties, id and name,
 * using one string adapter from moshi for both. fromJson collects the values in any order and
 * skips other names, then requires both to be present. toJson always writes id before name.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.f_2
import com.squareup.moshi.i_2
import com.squareup.moshi.o_2
import com.squareup.moshi.r_2

import eg.X_2

import iFjV24.kgaPY3.sf6wy5

import lf.c_2

class UpdateIncidentRequestDto_UpdateIncidentTypeDto_IncidentTypeDtoJsonAdapter(moshi: r_2) : f_2<UpdateIncidentRequestDto.UpdateIncidentTypeDto.IncidentTypeDto>() {
  /**
   * The order of names sets the branch indices in fromJson: index 0 fills id and index 1 fills
   * name.
   */
  private val options: i_2.a_2

  /**
   * One adapter serves both properties because both are non-null Strings.
   */
  private val stringAdapter: f_2<String>

  init {
    val options = i_2.a_2.a(sf6wy5.met1g6("rNhTK"), sf6wy5.met1g6("rNhTb"))
    this.options = options
    val stringAdapter =
        moshi.f(String::class.java, X_2.d(), sf6wy5.met1g6("rNhTK"))
    this.stringAdapter = stringAdapter
  }

  override fun toJson(writer: o_2,
      value: UpdateIncidentRequestDto.UpdateIncidentTypeDto.IncidentTypeDto?) {
    // A null DTO is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException(sf6wy5.met1g6("rNhTC"))
    }
    writer.beginObject()
    writer.F(sf6wy5.met1g6("rNhT7"))
    stringAdapter.toJson(writer, value.id)
    writer.F(sf6wy5.met1g6("rNhT8"))
    stringAdapter.toJson(writer, value.name)
    writer.l()
  }

  override fun fromJson(reader: i_2): UpdateIncidentRequestDto.UpdateIncidentTypeDto.IncidentTypeDto {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.k()) {
      when (reader.g0(options)) {
        // An explicit JSON null for id or name fails right away instead of being stored. A
        // repeated name overwrites the earlier value, so the last one read wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw c_2.w(sf6wy5.met1g6("rNhTp"),
            sf6wy5.met1g6("rNhTp"), reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw c_2.w(sf6wy5.met1g6("rNhTM"),
            sf6wy5.met1g6("rNhTM"), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.p0()
          reader.s0()
        }
      }
    }
    reader.endObject()
    // A property missing from the object leaves its local null, which makes construction throw
    // here.
    return UpdateIncidentRequestDto.UpdateIncidentTypeDto.IncidentTypeDto(
        id ?: throw c_2.n(sf6wy5.met1g6("rNhTp"), sf6wy5.met1g6("rNhTp"), reader),
        name ?: throw c_2.n(sf6wy5.met1g6("rNhTM"), sf6wy5.met1g6("rNhTM"), reader)
    )
  }

  override fun toString(): String {
    // 84 is only the starting capacity of the builder; the text is two strings followed by ')'.
    return buildString(84) {
        append(sf6wy5.met1g6("rNhT1"))
        append(sf6wy5.met1g6("rNhTV"))
        append(')')
    }
  }
}
