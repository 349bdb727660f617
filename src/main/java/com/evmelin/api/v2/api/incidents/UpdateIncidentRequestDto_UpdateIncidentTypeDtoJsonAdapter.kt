/*
 * Converts UpdateIncidentTypeDto to and from a JSON object with two properties. Each property
 * value is handed to an adapter that the constructor obtains from moshi. fromJson reads the fields
 * in any order into locals and uses mask0 to record whether type was supplied. It then builds the
 * DTO either with the plain constructor or with a cached reflective constructor that takes the
 * mask. The options table, both property adapters and the cached constructor are shared by every
 * call on one instance.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.f_2
import com.squareup.moshi.i_2
import com.squareup.moshi.o_2
import com.squareup.moshi.r_2

import eg.X_2

import iFjV24.kgaPY3.sf6wy5

import java.lang.reflect.Constructor

import lf.c_2

class UpdateIncidentRequestDto_UpdateIncidentTypeDtoJsonAdapter(moshi: r_2) : f_2<UpdateIncidentRequestDto.UpdateIncidentTypeDto>() {
  /**
   * The order of names here fixes the branch indices in fromJson: the first name leads to branch 0
   * (incidentType), the second to branch 1 (type).
   */
  private val options: i_2.a_2

  private val incidentTypeDtoAdapter: f_2<UpdateIncidentRequestDto.UpdateIncidentTypeDto.IncidentTypeDto>

  private val typeAdapter: f_2<UpdateIncidentRequestDto.UpdateIncidentTypeDto.Type>

  @Volatile
  private var constructorRef: Constructor<UpdateIncidentRequestDto.UpdateIncidentTypeDto>? = null

  init {
    val options = i_2.a_2.a(sf6wy5.met1g6("rNhNw"), sf6wy5.met1g6("rNhNP"))
    this.options = options
    val incidentTypeDtoAdapter =
        moshi.f(UpdateIncidentRequestDto.UpdateIncidentTypeDto.IncidentTypeDto::class.java,
          X_2.d(), sf6wy5.met1g6("rNhNH"))
    this.incidentTypeDtoAdapter = incidentTypeDtoAdapter
    val typeAdapter =
        moshi.f(UpdateIncidentRequestDto.UpdateIncidentTypeDto.Type::class.java,
          X_2.d(), sf6wy5.met1g6("rNhNP"))
    this.typeAdapter = typeAdapter
  }

  override fun toJson(writer: o_2, value: UpdateIncidentRequestDto.UpdateIncidentTypeDto?) {
    // A null DTO is rejected rather than written, so callers must pass a non-null value.
    if (value == null) {
      throw NullPointerException(sf6wy5.met1g6("rNhN5"))
    }
    writer.beginObject()
    writer.F(sf6wy5.met1g6("rNhNQ"))
    incidentTypeDtoAdapter.toJson(writer, value.incidentType)
    writer.F(sf6wy5.met1g6("rNhNF"))
    typeAdapter.toJson(writer, value.type)
    writer.l()
  }

  override fun fromJson(reader: i_2): UpdateIncidentRequestDto.UpdateIncidentTypeDto {
    var incidentType: UpdateIncidentRequestDto.UpdateIncidentTypeDto.IncidentTypeDto? =
        null
    var type: UpdateIncidentRequestDto.UpdateIncidentTypeDto.Type? = null
    // All bits start set, and reading type clears bit 1: for example, -1 and 0xfffffffd gives -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.k()) {
      when (reader.g0(options)) {
        0 -> {
          incidentType = incidentTypeDtoAdapter.fromJson(reader) ?: throw c_2.w(sf6wy5.met1g6("rNhNZ"),
              sf6wy5.met1g6("rNhNT"), reader)
        }
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw c_2.w(sf6wy5.met1g6("rNhNf"),
              sf6wy5.met1g6("rNhNf"), reader)
          // type has a default value; mark it as explicitly set
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.p0()
          reader.s0()
        }
      }
    }
    reader.endObject()
    // This equals -3 only when type came from the JSON; otherwise mask0 stays at -1 and the
    // reflective path below is taken.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdateIncidentRequestDto.UpdateIncidentTypeDto(
          incidentType ?: throw c_2.n(sf6wy5.met1g6("rNhNZ"), sf6wy5.met1g6("rNhNT"), reader), type!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    var localConstructor: Constructor<UpdateIncidentRequestDto.UpdateIncidentTypeDto>? =
        constructorRef
    // The lookup asks for the constructor taking both properties, an int mask and c_2.c, matching
    // the four arguments passed below.
    if (localConstructor == null) {
      localConstructor = UpdateIncidentRequestDto.UpdateIncidentTypeDto::class.java.getDeclaredConstructor(
          UpdateIncidentRequestDto.UpdateIncidentTypeDto.IncidentTypeDto::class.java,
          UpdateIncidentRequestDto.UpdateIncidentTypeDto.Type::class.java, Int::class.javaPrimitiveType,
              c_2.c)
      this.constructorRef = localConstructor
    }
    // incidentType is still required here, while type may be null and goes in with mask0 = -1 so
    // the constructor supplies its default.
    return localConstructor.newInstance(
        incidentType ?: throw c_2.n(sf6wy5.met1g6("rNhNZ"), sf6wy5.met1g6("rNhNT"), reader),
        type,
        mask0,
        null
    )
  }

  override fun toString(): String {
    // The result is a fixed description built from two strings and ')'; 68 is only the builder's
    // starting capacity.
    return buildString(68) {
        append(sf6wy5.met1g6("rNhNx"))
        append(sf6wy5.met1g6("rNhNB"))
        append(')')
    }
  }
}
