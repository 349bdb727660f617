/*
 * Holds the setup screen state, which is either Idle, Failed with an error payload, or Loaded with
 * a Message, and every state is a UniqueKey.
 */
package com.evmelin.android.ui.nux.contactinfosetup

import ui.messages.Message
import ui.messages.UniqueKey
import app.model2.Payload

sealed class ContactInfoSetupState : UniqueKey() {
    /**
     * Idle is an object, so every reference to it is the same instance.
     */
    object Idle : ContactInfoSetupState()
    class Failed(val error: Payload) : ContactInfoSetupState()
    class Loaded(val content: Message) : ContactInfoSetupState()
}
