/*
 * Every instance gets a random UUID when it is built, so two keys are equal only when they share
 * that uuid.
 */
package ui.messages

import java.util.UUID

abstract class UniqueKey {

    val uuid: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        return (other as? UniqueKey)?.uuid == uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

}
