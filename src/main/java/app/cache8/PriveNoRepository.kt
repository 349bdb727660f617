/*
 * Fetches a spotlight list for a name pair through the Resolver, drops entries whose parameters do
 * not all hold, and maps the rest to PriveNo values, all on the given dispatcher (Dispatchers.IO
 * by default). fetchSetting drives the flow: it calls filterByParameters, which calls matchesAll
 * for each entry, and only then applies featureMapper. The same firstName and secondName pair is
 * passed to every resolver call. Any resolver failure ends the whole fetch with that failure.
 */
package app.cache8

import app.strings.TextDecoder
import com.evmelin.android.feature.priveno.dto.ParameterPriveNoListDto
import enums.Mapper
import enums.UnknownEnumException
import priveno.PriveNo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.util.LogRouter
import app.lookup2.Resolver
import kotlinx.coroutines.Dispatchers
import app.remoteconfig.ResourceKey
import app.lifecycle.flow.Result

/**
 * Repository for fetching feature spotlights.
 */
class PriveNoRepository(
    private val remoteSource: Resolver,
    private val resourceMapper: Mapper<String, ResourceKey?>,
    private val featureMapper: Mapper<ParameterPriveNoListDto.PriveNoDto, Result<PriveNo>>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FeatureSettingWriter {

    /**
     * Fetches the feature spotlight list, keeps only the spotlights whose
     * parameters all map to ResourceKeys that resolve to true, and maps the
     * remaining ones. Mapping failures are logged and skipped.
     */
    override suspend fun fetchSetting(
        firstName: String,
        secondName: String,
    ): Result<List<PriveNo>> =
        withContext(dispatcher) {
            // A failed list fetch is returned unchanged, so no parameter is resolved.
            when (
                val list =
                    remoteSource.resolveAs(
                        ResourceKey.FEATURE_SPOTLIGHTS,
                        ParameterPriveNoListDto::class.java,
                        Resolver.NamePair(firstName, secondName),
                    )
            ) {
                is Result.Success -> {
                    val featureDtos = list.value.spotlights
                    // A resolver failure during filtering discards every entry kept so far and
                    // becomes the result.
                    when (val outcome = filterByParameters(featureDtos, firstName, secondName)) {
                        is Result.Success -> {
                            val spotlights =
                                outcome.value.map { featureMapper.map(it) }
                            spotlights.filterIsInstance<Result.Failure>()
                                .forEach {
                                    // Mapping failures without a throwable are skipped without
                                    // logging.
                                    it.error.throwable?.let { e -> LogRouter.logExceptionWithTag(TextDecoder.decode("jOk8"), e)
                                    }
                                }
                            // Input order is kept; for three kept entries where the second fails
                            // mapping, the result holds the first and third.
                            Result.Success(spotlights.filterIsInstance<Result.Success<PriveNo>>()
                                    .map { it.value })
                        }
                        is Result.Failure -> outcome
                    }
                }
                is Result.Failure -> list
            }
        }

    /**
     * Returns true when every key resolves to true; stops at the first false
     * value or failure.
     */
    private suspend fun matchesAll(
        parameters: List<ResourceKey>,
        firstName: String,
        secondName: String,
    ): Result<Boolean> {
        for (parameter in parameters) {
            // Keys are resolved one at a time in list order; for keys A, B, C where B resolves to
            // false, C is never resolved.
            when (val resolved = remoteSource.resolveAll(parameter, Resolver.NamePair(firstName, secondName))) {
                is Result.Success -> if (!resolved.value) return Result.Success(false)
                is Result.Failure -> return resolved
            }
        }
        // An empty key list reaches here and counts as a match.
        return Result.Success(true)
    }

    /**
     * Keeps the features whose parameters all map to a ResourceKey and all
     * resolve to true.
     */
    private suspend fun filterByParameters(
        featureDtos: List<ParameterPriveNoListDto.PriveNoDto>,
        firstName: String,
        secondName: String,
    ): Result<List<ParameterPriveNoListDto.PriveNoDto>> {
        val filtered = ArrayList<ParameterPriveNoListDto.PriveNoDto>()

        for (featureDto in featureDtos) {
            val mappedParameters = featureDto.parameters.map { resourceMapper.map(it) }

            // One unmapped parameter disables the entry without any resolver call; an entry with
            // no parameters has none unmapped, so it is enabled.
            val containsUnmapped = mappedParameters.any { it == null }

            val isEnabled =
                if (containsUnmapped) {
                    false
                } else {
                    val nonNullParameters =
                        mappedParameters.filterNotNull()
                    // A failure leaves filterByParameters at once, abandoning the remaining
                    // entries.
                    when (val outcome = matchesAll(nonNullParameters, firstName, secondName)) {
                        is Result.Success -> outcome.value
                        is Result.Failure -> return outcome
                    }
                }

            if (isEnabled) {
                filtered.add(featureDto)
            }
        }

        return Result.Success(filtered)
    }
}
