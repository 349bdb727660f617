package app.factory2

import app.auth.di.AvailabilityChecker

/**
 * The module that binds the sign-in availability check (StorageModule's) as the one AuthActivity
 * gets: it hands the check on unchanged.
 */
class PassthroughFactory {
    fun identity(checker: AvailabilityChecker): AvailabilityChecker = checker
}
