package settings

import app.model6.ListBundle

/**
 * The first rule that lets the coupon form show its discount switch (app.coupon.CouponViewModel),
 * evaluated by RuleEvaluator against the loaded launch state. Which launch items it requires
 * can't be read from the code, so it names none: it holds once the account's launch
 * configuration has loaded.
 */
object PrimarySetting : ListBundle()
