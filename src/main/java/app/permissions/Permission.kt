package app.permissions

import app.model6.ListBundle

/**
 * Permissions checked with RuleChecker.check. Which launch items a permission requires can't be
 * read from the code, so a permission names none: it holds once the account's launch
 * configuration has loaded, and not before.
 */
sealed class Permission : ListBundle() {
    /** Opening a schedule from a link without fetching it first (DeepLinkRouter). */
    object WRITE_WEBSITE_FULL : Permission()

    /** Managing a user's contact methods (the user details screen's disabled-SMS prompts). */
    object MANAGE_CONTACT_METHODS : Permission()
}
