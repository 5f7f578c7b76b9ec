/*
 * Computes the relative path from a base to a target after normalizing both, adding two checks
 * around Path.relativize. It rejects a base whose leading ".." segments are not matched in the
 * target, and it removes a trailing separator from the result. The method keeps no state.
 * EMPTY_PATH and PARENT_PATH are shared constants used for comparison.
 */
package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class PathRelativizer {

    @NotNull
    public static final PathRelativizer INSTANCE = new PathRelativizer();

    public static final Path EMPTY_PATH = Paths.get("");

    public static final Path PARENT_PATH = Paths.get("..");

    @NotNull
    public final Path relativize(@NotNull Path path, @NotNull Path base) {
        Path buff;
        KotlinIntrinsicsHelper.checkNotNullParameter(path, "path");
        KotlinIntrinsicsHelper.checkNotNullParameter(base, "base");
        Path baseAbs = base.normalize();
        Path pathAbs = path.normalize();
        // Runs before the checks, so if relativize throws for a mix of rooted and unrooted inputs,
        // that exception comes first.
        Path rn = baseAbs.relativize(pathAbs);
        int bnc = baseAbs.getNameCount();
        int anc = pathAbs.getNameCount();
        int mnc = Math.min(bnc, anc);
        // every leading ".." of the base must be matched by a ".." in the path
        for (int ind = 0; ind < mnc; ind++) {
            Path bName = baseAbs.getName(ind);
            Path parent = PARENT_PATH;
            if (!KotlinIntrinsicsHelper.areEqual(bName, parent)) {
                break;
            }
            // For example, base ../a with path b fails at index 0, while base ../a with path ../b
            // passes and gives ../b.
            if (!KotlinIntrinsicsHelper.areEqual(pathAbs.getName(ind), parent)) {
                throw new IllegalArgumentException("Unable to compute relative path");
            }
        }

        // The relativized result is used when the inputs are equal or the base is not empty. For
        // an empty base and a different target, the normalized target is returned unchanged: base
        // "" with path a/b gives a/b.
        if (KotlinIntrinsicsHelper.areEqual(pathAbs, baseAbs) || !KotlinIntrinsicsHelper.areEqual(baseAbs, EMPTY_PATH)) {
            String rsp = rn.toString();
            String separator = rn.getFileSystem().getSeparator();
            KotlinIntrinsicsHelper.checkNotNullExpressionValue(separator, "rn.fileSystem.separator");
            // A trailing separator is cut off by its own length and the string is parsed again in
            // the same file system, so "a/" becomes "a".
            if (StringExtensions.endsWithDefault(rsp, separator, false, 2, null)) {
                buff = rn.getFileSystem().getPath(StringExtensions.dropLast(rsp, rn.getFileSystem().getSeparator().length()));
                pathAbs = buff;
            } else {
                pathAbs = rn;
            }
        }
        KotlinIntrinsicsHelper.checkNotNullExpressionValue(pathAbs, "r");
        return pathAbs;
    }

}
