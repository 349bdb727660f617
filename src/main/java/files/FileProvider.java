/*
 * Declares access to directories and files, plus a static helper that calls getDirectory with a
 * default flag.
 */
package files;

import java.io.File;
import java.util.Set;

import app.strings.TextDecoder;

public interface FileProvider
{
    public abstract File getDirectory(boolean flag);

    public abstract File getFiles(Set set);

    public abstract File getRoot();

    public abstract File resolve(File file);

    public static abstract class DefaultImpls
    {

        public static File getDirectory(FileProvider fileProvider, boolean flag, int mask, Object marker)
        {
            // A non-null marker is rejected. Otherwise bit 0 of mask replaces flag with false, so
            // mask 1 yields getDirectory(false), while mask 0 or 2 passes flag through unchanged.
            if(marker != null)
                throw new UnsupportedOperationException(TextDecoder.decode("j7hO"));
            else
                return fileProvider.getDirectory((mask & 1) == 0 ? flag : false);
        }

    }

}
