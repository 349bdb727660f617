/*
 * Turns a launch-config detail item into an API contact-method reference, for use as one entry of
 * a user's contact methods. The item's level decides which reference type to build. Every built
 * reference takes its id from the item's name and its summary from its code. The Any-typed map
 * entry point lets the mapper plug into the generic Mapper interface, and toContactMethod is the
 * typed call used directly.
 */
package app.usersync

import enums.Mapper
import app.launch.mapping.LaunchConfig
import app.launch.model.Level
import com.evmelin.api.v2.resources.EmailContactMethod
import com.evmelin.api.v2.resources.PhoneContactMethod
import com.evmelin.api.v2.resources.PushNotificationContactMethod
import com.evmelin.api.v2.resources.Resource
import com.evmelin.api.v2.resources.SlackContactMethod
import com.evmelin.api.v2.resources.SmsContactMethod

class ContactMethodReferenceMapper : Mapper<Any?, Any?> {
    /**
     * The cast throws ClassCastException if the value is not a DetailLevelItem, and it fails on
     * null as well.
     */
    override fun map(value: Any?): Any? = toContactMethod(value as LaunchConfig.LaunchDetails.DetailLevelItem)

    // Types without a contact method reference map to null
    fun toContactMethod(item: LaunchConfig.LaunchDetails.DetailLevelItem): Resource? {
        // The when has no else branch, so it must cover every Level value. A new Level fails to
        // compile until it is given a branch here.
        return when (item.level) {
            Level.EMAIL ->
                EmailContactMethod.Reference.Builder()
                    .setId(item.name)
                    .setSummary(item.code)
                    .build()
            Level.PHONE ->
                PhoneContactMethod.Reference.Builder()
                    .setId(item.name)
                    .setSummary(item.code)
                    .build()
            Level.PUSH_NOTIFICATION ->
                PushNotificationContactMethod.Reference.Builder()
                    .setId(item.name)
                    .setSummary(item.code)
                    .build()
            Level.SMS ->
                SmsContactMethod.Reference.Builder()
                    .setId(item.name)
                    .setSummary(item.code)
                    .build()
            Level.SLACK ->
                SlackContactMethod.Reference.Builder()
                    .setId(item.name)
                    .setSummary(item.code)
                    .build()
            Level.UNSUPPORTED ->
                null
        }
    }

}
