/*
 * Flattens a map into a list of string triples: the injected mapper extracts the entries, and each
 * entry's three fields are copied in the order the entries are given.
 */
package app.incident.mapper

import app.mapper.Entry
import enums.Mapper

class MapToListMapper(
    private val mapper: Mapper<Map<*, *>, Iterable<Entry>>
) : Mapper<Map<*, *>, List<StringTriple>> {

    override fun map(input: Map<*, *>): List<StringTriple> {
        return mapper.map(input).mapTo(arrayListOf()) {
            StringTriple(
                first = it.first,
                second = it.second,
                third = it.third
            )
        }
    }
}
