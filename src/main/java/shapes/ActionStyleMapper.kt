package shapes

import app.access.ActiveSettingsCheck
import app.access.ActiveUserCheck
import app.access.Condition
import app.access.FeatureSettingsCheck
import app.access.LimitedFreeUserCheck
import app.access.NonLimitedUserCheck
import app.access.NonStakeholderAltCheck
import app.access.NonStakeholderUserCheck
import app.access.PlainUserCheck
import app.access.PresentUserCheck
import app.access.StakeholderSettingsCheck
import app.access.UserPresenceCheck

class ActionStyleMapper : ShapeFactory {

    /**
     * Used as an expression with no else, this when must cover every Condition subtype. Adding a
     * new subtype stops this from compiling until a branch is added.
     */
    override fun createShape(condition: Condition): ActionShape {
        // Branches are tested top to bottom. If one check type extends another, the more specific
        // one must stay above it.
        return when (condition) {
            is StakeholderSettingsCheck -> SizedShape(
                2132018887,
                2131231149,
                2131362438,
                2131362439,
            )
            is NonLimitedUserCheck -> SizedShape(
                2132018888,
                2131231152,
                2131363026,
                2131362816,
            )
            is PlainUserCheck -> SizedShape(
                2132018890,
                2131231158,
                2131363024,
                2131363129,
            )
            is NonStakeholderUserCheck -> SizedShape(
                2132018889,
                2131231161,
                2131363022,
                2131362673,
            )
            is NonStakeholderAltCheck -> SizedShape(
                2132018889,
                2131231161,
                2131363023,
                2131362674,
            )
            is PresentUserCheck -> SizedShape(
                2132018886,
                2131231155,
                2131362637,
                2131362638,
            )
            is ActiveUserCheck -> ActionShape(
                title = 2132018215,
                description = 2131231055,
                cta = 2131362366,
            )
            is LimitedFreeUserCheck -> ActionShape(
                title = 2132018216,
                description = 2131231124,
                cta = 2131362990,
            )
            is FeatureSettingsCheck -> ActionShape(
                title = 2132018217,
                description = 2131231095,
                cta = 2131363052,
            )
            is ActiveSettingsCheck -> ActionShape(
                title = 2132018218,
                description = 2131231141,
                cta = 2131363215,
            )
            is UserPresenceCheck -> ActionShape(
                title = 2132018219,
                description = 2131231171,
                cta = 2131363420,
            )
        }
    }
}
