package com.evmelin.android.feature.incidents.domain.model

import app.json.JsonAdapterProvider
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapSuccess
import com.evmelin.api.v2.wrappers.IncidentsWrapper
import enums.Mapper

/**
 * Reads the JSON of an incident's linked (related) incidents - the body the related-incidents
 * endpoint answers with - into its IncidentsWrapper. Text that can't be read gives the parser's
 * Failure.
 */
class LinkedIncidentsDomainEntityMapper(
    private val jsonAdapterProvider: JsonAdapterProvider,
) : Mapper<String, Result<IncidentsWrapper>> {

    override fun map(input: String): Result<IncidentsWrapper> =
        jsonAdapterProvider.parseJson(input, IncidentsWrapper::class.java)
            .mapSuccess { it as IncidentsWrapper }
}
