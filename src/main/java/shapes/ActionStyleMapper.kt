/*
 * Chooses the resources shown for an access Condition: each subtype maps to a fixed title string,
 * icon drawable and call-to-action view id. Six of the checks also carry a target view id and
 * produce a SizedShape; the other five produce a plain ActionShape. The mapper holds no state, so
 * one instance can serve any number of calls.
 */
package shapes

import app.R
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
     * Returns a new shape on each call. NonStakeholderUserCheck and NonStakeholderAltCheck share
     * the same title and icon but use different cta and target ids.
     */
    override fun createShape(condition: Condition): ActionShape {
        // The when has no else branch, so the compiler requires it to cover every Condition
        // subtype, and a new subtype will not compile until it gets a branch here. Branches are
        // tried in order and the first matching type wins, which matters only if one check type
        // extends another. In the last five branches the icon drawable goes in through the
        // parameter named description.
        return when (condition) {
            is StakeholderSettingsCheck -> SizedShape(
                R.string.access_title_stakeholder_settings,
                R.drawable.access_icon_stakeholder_settings,
                R.id.access_cta_stakeholder_settings,
                R.id.access_target_stakeholder_settings,
            )
            is NonLimitedUserCheck -> SizedShape(
                R.string.access_title_non_limited_user,
                R.drawable.access_icon_non_limited_user,
                R.id.access_cta_non_limited_user,
                R.id.access_target_non_limited_user,
            )
            is PlainUserCheck -> SizedShape(
                R.string.access_title_plain_user,
                R.drawable.access_icon_plain_user,
                R.id.access_cta_plain_user,
                R.id.access_target_plain_user,
            )
            is NonStakeholderUserCheck -> SizedShape(
                R.string.access_title_non_stakeholder,
                R.drawable.access_icon_non_stakeholder,
                R.id.access_cta_non_stakeholder_user,
                R.id.access_target_non_stakeholder_user,
            )
            is NonStakeholderAltCheck -> SizedShape(
                R.string.access_title_non_stakeholder,
                R.drawable.access_icon_non_stakeholder,
                R.id.access_cta_non_stakeholder_alt,
                R.id.access_target_non_stakeholder_alt,
            )
            is PresentUserCheck -> SizedShape(
                R.string.access_title_present_user,
                R.drawable.access_icon_present_user,
                R.id.access_cta_present_user,
                R.id.access_target_present_user,
            )
            is ActiveUserCheck -> ActionShape(
                title = R.string.access_title_active_user,
                description = R.drawable.access_icon_active_user,
                cta = R.id.access_cta_active_user,
            )
            is LimitedFreeUserCheck -> ActionShape(
                title = R.string.access_title_limited_free_user,
                description = R.drawable.access_icon_limited_free_user,
                cta = R.id.access_cta_limited_free_user,
            )
            is FeatureSettingsCheck -> ActionShape(
                title = R.string.access_title_feature_settings,
                description = R.drawable.access_icon_feature_settings,
                cta = R.id.access_cta_feature_settings,
            )
            is ActiveSettingsCheck -> ActionShape(
                title = R.string.access_title_active_settings,
                description = R.drawable.access_icon_active_settings,
                cta = R.id.access_cta_active_settings,
            )
            is UserPresenceCheck -> ActionShape(
                title = R.string.access_title_user_presence,
                description = R.drawable.access_icon_user_presence,
                cta = R.id.access_cta_user_presence,
            )
        }
    }
}
