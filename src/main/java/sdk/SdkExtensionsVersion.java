/*
 * Reports an SDK extension version by delegating from a public singleton to a private stateless
 * holder. The holder queries SdkExtensions.getExtensionVersion with a fixed argument on every
 * call, so no result is cached.
 */
package sdk;

import android.os.ext.SdkExtensions;

public final class SdkExtensionsVersion
{
    public static final SdkExtensionsVersion INSTANCE = new SdkExtensionsVersion();

    private SdkExtensionsVersion()
    {
    }

    public final int extensionVersion()
    {
        return Holder.INSTANCE.extensionVersion();
    }

    private static final class Holder
    {
        public static final Holder INSTANCE = new Holder();

        public final int extensionVersion()
        {
            return SdkExtensions.getExtensionVersion(0xf4240);
        }

    }

}
