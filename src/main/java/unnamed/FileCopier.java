/*
 * A shared singleton copies a path to a target. It turns the follow-symlinks flag into link
 * options and uses those options both to test the source and as copy options. When both paths are
 * directories it leaves the target as it is. It always reports CONTINUE, and any failure
 * propagates unchanged through sneakyThrow.
 */
package unnamed;

import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.Arrays;

@PathApi
public final class FileCopier implements FileCopyOperation {
   @NotNull
   public static final FileCopier INSTANCE = new FileCopier();

   @Override
   @NotNull
   public CopyResult copy(@NotNull Path path, @NotNull Path target, boolean followSymlinks) {
      try {
         Intrinsics.checkNotNullParameter(path, "<this>");
         Intrinsics.checkNotNullParameter(target, "target");
         // When the source is a symlink, this flag decides whether the source is judged by its
         // link or by what it points to.
         LinkOption[] options = LockProvider.converter.toLinkOptions(followSymlinks);
         LinkOption[] linkOptions = Arrays.copyOf(options, options.length);
         // A directory copied onto an existing directory leaves the target as it is
         if (!Files.isDirectory(path, Arrays.copyOf(linkOptions, linkOptions.length)) || !Files.isDirectory(target, Arrays.copyOf(new LinkOption[]{LinkOption.NOFOLLOW_LINKS}, 1))) {
            CopyOption[] copyOptions = Arrays.copyOf(options, options.length);
            // The copy options hold only link options and never REPLACE_EXISTING, so copying onto
            // an existing non-directory target throws FileAlreadyExistsException.
            Intrinsics.checkNotNullExpressionValue(Files.copy(path, target, Arrays.copyOf(copyOptions, copyOptions.length)), "copy(this, target, *options)");
         }

         return CopyResult.CONTINUE;
      } catch (Throwable thrown) {
         // Checked exceptions such as IOException reach the caller as they are, although the
         // method declares none.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
