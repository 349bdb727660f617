/*
 * Creates NavigationRequest objects, which lets callers outside this module reach its internal
 * constructor. Each call builds a new request, and nothing is written until execute is called on
 * it.
 */
package app.navigation3

import app.json.JsonWriterContext
import app.navigation.NavHost
import app.navigation.loader.LoadOptions
import app.navigation.loader.Loader

/**
 * Factory for creating NavigationRequest instances.
 */
object TransactionFactory {
    fun create(
        host: NavHost,
        parser: Loader,
        defaultParser: LoadOptions = LoadOptions.DEFAULT,
        argumentMapper: (JsonWriterContext) -> Any,
    ): NavigationRequest {
        return NavigationRequest(
            navHost = host,
            parser = parser,
            defaultParser = defaultParser,
            argumentMapper = argumentMapper,
        )
    }
}
