/*
 * Builds the app's converters, reader, verification services and merger, each call constructing a
 * new object and returning it under an interface type. The class keeps no state, so its methods
 * can be called in any order. The types chain together: createReader yields the Account2 that
 * createGroup takes, createGroup or createEmptyGroup yield the ContactMethodVerificationService
 * values createMerger takes, and any Mapper can be wrapped by createWrapper or createDecorator.
 */
package app.di.providers

import app.api.ApiFactory
import app.api.client.ProviderLookup
import app.lifecycle.flow.Account2
import app.stamp.StampedValueMapper
import app.verification.ContactMethodVerificationService
import app.verification.ContactMethodVerifier
import app.verification.EmptyGroup
import data.repository.DataRepository
import data.repository.Merger
import converters.DecoratorConverter
import converters.DefaultConverter
import converters.SerializerImpl
import converters.WrapperConverter
import enums.Mapper

class ComponentFactory() {

    fun createSerializer(): Mapper<*, *> {

            return SerializerImpl()
    }

    fun createReader(lookup: ProviderLookup): Account2 {

        return ApiFactory(lookup)
    }

    fun createDeserializer(): Mapper<*, *> {

            return StampedValueMapper()
    }

    fun createMerger(localSource: ContactMethodVerificationService, remoteSource: ContactMethodVerificationService): Merger {

            return DataRepository(localSource, remoteSource)
    }

    fun createEmptyGroup(): ContactMethodVerificationService {

            return EmptyGroup()
    }

    fun createGroup(requestFactory: Account2, statusMapper: Mapper<*, *>, resendMapper: Mapper<*, *>, codeProvider: Mapper<*, *>): ContactMethodVerificationService {

            // Arguments are passed in the order given. All three mappers share the star-projected
            // Mapper type, so swapping two of them still compiles; check the order at call sites.
            return ContactMethodVerifier(
            requestFactory, statusMapper, resendMapper, codeProvider
        )
    }

    fun createWrapper(mapper: Mapper<*, *>): Mapper<*, *> {

            return WrapperConverter(mapper)
    }

    fun createDecorator(mapper: Mapper<*, *>): Mapper<*, *> {

            return DecoratorConverter(mapper)
    }

    fun createDefault(): Mapper<*, *> {

            return DefaultConverter()
    }
}
