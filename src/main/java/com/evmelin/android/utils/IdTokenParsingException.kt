package com.evmelin.android.utils

/** An ID token that could not be parsed: the reason, or the failure underneath. */
class IdTokenParsingException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
