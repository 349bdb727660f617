/*
 * Error thrown with a fixed message obtained from TextDecoder.
 */
package app.exception;

import app.strings.TextDecoder;

public class ConfigurationError extends Error
{
    public ConfigurationError()
    {
        super(TextDecoder.decode("j0pD"));
    }
}
