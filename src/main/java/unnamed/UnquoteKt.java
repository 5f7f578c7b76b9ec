/*
 * Removes one pair of surrounding double quotes from a string when both ends carry one, and
 * returns any other input unchanged.
 */
package unnamed;

public final class UnquoteKt {
    @NotNull
    public static final String unquote(@NotNull String $this$unquote) {
        Intrinsics.checkNotNullParameter($this$unquote, "<this>");
        // The quotes are stripped only when the length is at least 2 and both ends are '"'. The
        // string "\"ab\"" becomes "ab", "\"\"" becomes "", and a lone "\"" stays as it is.
        if ($this$unquote.length() > 1 && StringOps.first($this$unquote) == '\"' && StringOps.last($this$unquote) == '\"' ) {
            $this$unquote = $this$unquote.substring(1, StringOps.lastIndex($this$unquote) );
            Intrinsics.checkNotNullExpressionValue($this$unquote, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        return $this$unquote;
    }
}
