/*
 * Immutable pair of a root File and a list of segment Files, with value equality over both fields.
 * The constructor and copy reject null arguments through RuntimeChecks, copy$default fills in
 * fields chosen by a bitmask, and subPath rebuilds a relative File from a range of segments joined
 * with the platform separator. Several getters return the same fields under different names.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class FilePathComponents {

    @NotNull
    public final File root;
    @NotNull
    public final List<File> segments;

    public FilePathComponents(@NotNull File root, @NotNull List<? extends File> segments) {
        RuntimeChecks.checkParameterNotNull(root, "root");
        RuntimeChecks.checkParameterNotNull(segments, "segments");
        this.root = root;
        // The list is stored as passed in, not copied, so later changes made by the caller show
        // through segments.
        this.segments = (List<File>) segments;
    }

    // Each set bit in mask takes the matching value from the given instance instead of the argument.
    public static FilePathComponents copy$default(FilePathComponents pathComponents, File file, List list, int mask, Object marker) {
        // Example: mask 1 keeps this root and takes list, mask 2 keeps these segments and takes
        // file, and mask 3 returns a copy equal to the original.
        return pathComponents.copy((mask & 1) != 0 ? pathComponents.root : file, (mask & 2) != 0 ? pathComponents.segments : list);
    }

    @NotNull
    public final File getRoot() {
        return root;
    }

    @NotNull
    public final List<File> getSegments() {
        return segments;
    }

    @NotNull
    public final FilePathComponents copy(@NotNull File root, @NotNull List<? extends File> segments) {
        RuntimeChecks.checkParameterNotNull(root, "root");
        RuntimeChecks.checkParameterNotNull(segments, "segments");
        return new FilePathComponents(root, segments);
    }


    @NotNull
    public final File getRootFile() {
        return root;
    }

    @Override
    public boolean equals(@Nullable2 Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FilePathComponents)) {
            return false;
        } else {
            FilePathComponents other = (FilePathComponents) o;
            if (!RuntimeChecks.areEqual(root, other.root)) {
                return false;
            } else {
                return RuntimeChecks.areEqual(segments, other.segments);
            }
        }
    }


    @NotNull
    public final String getRootPath() {
        String path = root.getPath();
        RuntimeChecks.checkExpressionNotNull(path, "root.path");
        return path;
    }


    @NotNull
    public final List<File> getSegmentList() {
        return segments;
    }


    public final int getSegmentCount() {
        return segments.size();
    }



    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal instances hash alike.
        return root.hashCode() * 31 + segments.hashCode();
    }


    public final boolean hasRootPath() {
        CharSequence path = root.getPath();
        RuntimeChecks.checkExpressionNotNull(path, "root.path");
        // True only when the root's path string has at least one character.
        return path.length() > 0;
    }


    @NotNull
    public final File subPath(int beginIndex, int endIndex) {
        // Accepts 0 <= beginIndex <= endIndex <= segment count; any other range throws
        // IllegalArgumentException with no message.
        if (beginIndex >= 0 && beginIndex <= endIndex && endIndex <= getSegmentCount()) {
            Iterable<File> iterable = (Iterable) segments.subList(beginIndex, endIndex);
            String separator = File.separator;
            RuntimeChecks.checkExpressionNotNull(separator, "separator");
            // The root is left out. With segments a, b, c and a slash separator, subPath(1, 3)
            // yields b/c.
            String result = CollectionOpsKt.joinToString$default(iterable, separator, null, null, 0, null, null, 62, null);

            return new File(result);
        } else {
            throw new IllegalArgumentException();
        }
    }


    @Override
    @NotNull
    public String toString() {
        return "FilePathComponents(root=" + root + ", segments=" + segments + ")";
    }


}
