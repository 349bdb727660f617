package settings

import app.model6.ListBundle

/**
 * The rule the coupon form asks when [PrimarySetting] does not hold (app.coupon.CouponViewModel),
 * evaluated by RuleEvaluator against the loaded launch state. Which launch items it requires
 * can't be read from the code, so it names none: it holds once the account's launch
 * configuration has loaded.
 */
object FallbackSetting : ListBundle()
