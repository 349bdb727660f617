/*
 * Contract for copying data from an InputStream to an OutputStream, passing I/O failures to the
 * caller as IOException.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamCopier {
    public void copy(InputStream in, OutputStream out) throws IOException;
}
