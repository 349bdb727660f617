/*
 * Turns a RuleChecker into a Uri-to-DeepLinkResult mapper by wrapping it in a DeepLinkParser, for
 * subclasses to reuse.
 */
package app.di.factories

import android.net.Uri
import app.deeplink2.DeepLinkParser
import app.deeplink2.DeepLinkResult
import app.factory3.RuleChecker
import enums.Mapper

abstract class BaseModule {

    fun wrapSource(checker: RuleChecker): Mapper<Uri, DeepLinkResult> = DeepLinkParser(checker)
}
