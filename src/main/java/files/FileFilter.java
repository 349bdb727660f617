/*
 * Declares one boolean test over a File, an arbitrary object and a flag.
 */
package files;

import java.io.File;

public interface FileFilter {

    public abstract boolean accept(File file, Object value, boolean flag);

}
