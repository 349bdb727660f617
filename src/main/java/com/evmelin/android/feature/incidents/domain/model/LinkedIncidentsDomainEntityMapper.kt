package com.evmelin.android.feature.incidents.domain.model

import app.json.JsonAdapterProvider
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapSuccess
import com.evmelin.api.v2.api.incidents.GetIncidentsDto
import enums.Mapper

/**
 * Reads the JSON of an incident's linked (related) incidents (a page of incidents, as the related-incidents
 * endpoint lists them) into its GetIncidentsDto. Text that can't be read gives the parser's
 * Failure.
 */
class LinkedIncidentsDomainEntityMapper(
    private val jsonAdapterProvider: JsonAdapterProvider,
) : Mapper<String, Result<GetIncidentsDto>> {

    override fun map(input: String): Result<GetIncidentsDto> =
        jsonAdapterProvider.parseJson(input, GetIncidentsDto::class.java)
            .mapSuccess { it as GetIncidentsDto }
}
