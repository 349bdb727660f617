/*
 * Declares the one-shot effects the user details screen emits, each keyed uniquely.
 */
package com.evmelin.android.ui.user.details

import app.model2.Payload
import ui.messages.UniqueKey

sealed class UserDetailsEffect : UniqueKey() {

  class ContactMethodEffect(val contactMethod: Payload) : UserDetailsEffect()
}
