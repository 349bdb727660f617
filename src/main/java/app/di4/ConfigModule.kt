/*
 * Exposes an existing PrefsStore and ApiClient under their interface types, returning each
 * argument unchanged without wrapping.
 */
package app.di4

import api.ApiProvider
import api.ApiClient
import app.builder.HttpRequestFactory
import app.builder.PrefsStore

class ConfigModule {

    fun provideFlagSource(store: PrefsStore): HttpRequestFactory = store

    fun provideConfigSource(client: ApiClient): ApiProvider = client
}
