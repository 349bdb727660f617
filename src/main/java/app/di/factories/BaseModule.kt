package app.di.factories

import app.deeplink2.DeepLinkParser
import app.factory3.RuleChecker
import enums.Mapper

abstract class BaseModule {

    /**
     * Each call builds a new parser around the given checker; nothing is cached here.
     */
    fun wrapSource(checker: RuleChecker): Mapper = DeepLinkParser(checker)
}
