/*
 * Supplies a configured Moshi instance to code that needs one.
 */
package com.evmelin.api.v2.api.retrofit

import com.squareup.moshi.Moshi

interface MoshiProvider {
    fun getMoshi(): Moshi
}
