package app.prefs2

import app.incident.ui2.DefaultSupplier

/**
 * A yes/no answer read on request, without input (called as check()): a supplier of Boolean, as
 * PrefsFlagCheck and AlwaysFalseCheck are.
 */
typealias BooleanCheck = DefaultSupplier<Boolean>
