/*
 * Exposes one boolean setting held in SharedPreferences as a live Flow and writes it back, first
 * translating each FlagRequest into a PrefKey through the injected mapper. Reads go through
 * buildFlagFlow, which emits the stored value once and then again whenever that key changes.
 * Writes go through evaluatePreference, which turns the commit outcome into a Result. A request
 * the mapper cannot resolve yields a closed flow or a Failure, and preferences are never touched.
 */
package app.mapping3

import app.flags.FlagRequest
import android.content.SharedPreferences
import app.incident.actions3.PrefKey
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import enums.Mapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import app.strings.caQMZ7

class PreferenceFlagStore(private val preferences: SharedPreferences, private val mapper: Mapper<FlagRequest, Result<PrefKey>>) : ResponseMapper {

    override suspend fun mapPayload(flag: FlagRequest): Flow<Boolean> = buildFlagFlow(flag = flag, readFlag = ::readFlagFor)

    override fun mapResult(flag: FlagRequest, value: Boolean): Result<Unit> = evaluatePreference(flag = flag) { key -> persistFlag(key = key, value = value) }

    /**
     * A key that was never stored reads as false.
     */
    private fun readFlagFor(key: PrefKey): Boolean = preferences.getBoolean(key.toString(), false)

    private fun persistFlag(key: PrefKey, value: Boolean): Boolean = preferences.edit().putBoolean(key.toString(), value).commit()

    private fun buildFlagFlow(
        flag: FlagRequest,
        readFlag: (PrefKey) -> Boolean
    ): Flow<Boolean> = callbackFlow {
        // When mapping fails, the flow closes with an exception, so collectors get an error and no
        // value.
        when (val mapped = mapper.map(flag)) {
            is Result.Failure -> close(Exception(caQMZ7.fwH5g0("jJpH") + mapped.error))

            is Result.Success -> {
                val prefKey = mapped.value

                // The listener fires for every changed key, so it compares names to keep only this
                // key; trySend is used because the callback cannot suspend.
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                    if (changedKey == prefKey.toString()) {
                        trySend(readFlag(prefKey))
                    }
                }

                // The listener is registered before the first read, so a change landing between
                // the two still causes an emission.
                preferences.registerOnSharedPreferenceChangeListener(listener)

                send(readFlag(prefKey))

                // The flow stays open until the collector cancels, and unregistering then stops
                // the listener from outliving it.
                awaitClose {
                    preferences.unregisterOnSharedPreferenceChangeListener(listener)
                }
            }
        }
    }

    private fun evaluatePreference(
        flag: FlagRequest,
        check: (PrefKey) -> Boolean
    ): Result<Unit> {
        val evaluation = mapper.map(flag)

        if (evaluation is Result.Failure) {
            return Result.Failure(
                Failure.ExceptionBase(Exception(caQMZ7.fwH5g0("jJpZ") + evaluation.error))
            )
        }

        val prefKey = (evaluation as Result.Success).value

        val isSatisfied = check(prefKey)

        // commit() returns false when the write is not persisted, and that outcome becomes a
        // Failure here.
        return if (isSatisfied) {
            Result.Success(Unit)
        } else {
            Result.Failure(
                Failure.ExceptionBase(Exception(caQMZ7.fwH5g0("jJpR")))
            )
        }
    }
}
