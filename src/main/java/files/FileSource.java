/*
 * Declares reading a File into an untyped Object result.
 */
package files;

import java.io.File;

public interface FileSource {

    Object read(File file);
}
