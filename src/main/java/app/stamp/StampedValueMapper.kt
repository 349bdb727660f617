/*
 * Copies a StampSource's value and stamp, including a null stamp, into a StampedValue.
 */
package app.stamp

import app.pages.StampSource
import enums.Mapper

class StampedValueMapper : Mapper<StampSource, StampedValue> {

    override fun map(source: StampSource): StampedValue {
        return StampedValue(source.value, source.stamp)
    }

}
