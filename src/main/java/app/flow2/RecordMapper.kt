/*
 * Maps an Action to a Record, with kindOf choosing the FragmentFactory constant for each action
 * subtype.
 */
@file:JvmName("RecordMapper")

package app.flow2

import actions.Action
import app.strings.TextDecoder

fun toRecord(action: Action): Record {
        return when (action) {
            is Action.Transfer.Simple -> Record(kindOf(action), action.key(), null)
            is Action.Transfer.Detailed -> Record(kindOf(action), action.key(), action.detail())
            else -> Record(kindOf(action), TextDecoder.decode("jhFhj"), null)
        }
}

fun kindOf(action: Action): FragmentFactory {
        // There is no else branch, so a new Action subtype must be added here for this to compile.
        return when (action) {
            is Action.Transfer.Simple -> FragmentFactory.SIMPLE
            is Action.Transfer.Detailed -> FragmentFactory.DETAILED
            is Action.Create -> FragmentFactory.CREATE
            is Action.Update -> FragmentFactory.UPDATE
            is Action.Remove -> FragmentFactory.REMOVE
            is Action.Reset -> FragmentFactory.RESET
        }
}
