package preferences

/**
 * Three on/off flags kept in the app's preferences. The checks of flow/ read them: flag one
 * blocks access (AccessCheckFlow), flag two blocks activity (ActivityCheckFlow), flag three marks
 * the quota as reached (QuotaCheckFlow). Setters report whether the write succeeded.
 */
interface FlagStore {
    fun getFlagOne(): Boolean
    fun setFlagOne(value: Boolean): Boolean
    fun getFlagTwo(): Boolean
    fun setFlagTwo(value: Boolean): Boolean
    fun getFlagThree(): Boolean
    fun setFlagThree(value: Boolean): Boolean
}
