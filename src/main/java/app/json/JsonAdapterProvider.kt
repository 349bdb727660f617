package app.json

import app.lifecycle.flow.Result

/**
 * Parses JSON text into an object of a given class: Success with the object, or Failure with why
 * it could not be read.
 */
interface JsonAdapterProvider {

    fun parseJson(json: String, clazz: Class<*>): Result<Any>
}
