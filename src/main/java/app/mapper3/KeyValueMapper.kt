/*
 * Converts a StringPair into a KeyValue by copying its first and second strings unchanged.
 */
package app.mapper3

import app.mapping6.StringPair
import enums.Mapper

class KeyValueMapper : Mapper<StringPair, KeyValue> {

    override fun map(pair: StringPair) : KeyValue {
        return  KeyValue(pair.first, pair.second)
    }
}
