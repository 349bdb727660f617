package app.cache8

import app.lifecycle.flow.Result

/**
 * The Kotlin form of FeatureSettingWriter.java, whose member takes a trailing continuation: a
 * suspend function, as its Kotlin implementers and callers declare and call it.
 */
interface FeatureSettingWriter {

    suspend fun fetchSetting(namespace: String, setting: String): Result<List<Any?>>
}
