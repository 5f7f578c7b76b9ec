/*
 * Adapts a File into a FileSource, fixing the other constructor arguments.
 */
package unnamed;

import java.io.File;

public final class FileBasedSource extends FileSource {
    public FileBasedSource(@NotNull File file) {
        super(file, null, null, 6, null);
    }
}
