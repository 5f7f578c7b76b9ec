/*
 * Helpers linking java.util.regex to the match types: they run a Matcher to produce a match object
 * or null, turn match and group bounds into ranges, and convert between flag sets and integer bit
 * masks. The access-prefixed methods only forward to the helpers of the same purpose.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

@SourceDebugExtension("SMAP\nRegex.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Regex.kt\nkotlin/text/RegexKt\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,396:1\n1789#2,3:397\n*S KotlinDebug\n*F\n+ 1 Regex.kt\nkotlin/text/RegexKt\n*L\n19#1:397,3\n*E\n")
public final class RegexBridgeKt {
    public static final RegexMatch accessCreateFindResult(Matcher matcher, int start, CharSequence input) {
        return createFindResult(matcher, start, input);
    }

    public static final RegexMatch accessCreateMatchEntireResult(Matcher matcher, CharSequence input) {
        return createMatchEntireResult(matcher, input);
    }

    public static final IntSpan accessRangeOfMatch(MatchResult result) {
        return rangeOfMatch(result);
    }

    public static final IntSpan accessRangeOfGroup(MatchResult result, int groupIndex) {
        return rangeOfGroup(result, groupIndex);
    }

    public static final int accessCombineMaskValues(Iterable flags) {
        return combineMaskValues(flags);
    }

    public static final RegexMatch createFindResult(Matcher matcher, int start, CharSequence input) {
        // find(start) resets the matcher and searches from index start; a start outside the input
        // throws IndexOutOfBoundsException, and no match yields null.
        return !matcher.find(start) ? null : new MatcherMatch(matcher, input);
    }

    public static final <T extends Enum<T> & MaskedFlag> Set<T> enumSetFromMask(int value) {
        Intrinsics.reifiedOperationMarker(4, "T");
        EnumSet set = EnumSet.allOf(Enum.class);
        Intrinsics.needClassReification();
        @SourceDebugExtension("SMAP\nRegex.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Regex.kt\nkotlin/text/RegexKt$fromInt$1$1\n*L\n1#1,396:1\n*E\n")
        final class MaskPredicate extends LambdaBase<Boolean> implements ContextCallback<T, Boolean> {
            final int value;

            @NotNull
            @Override
            public final Boolean invoke(T it) {
                int mask = this.value;
                MaskedFlag flag = (MaskedFlag) it;
                // A flag is kept when value's bits under its mask equal its own value, so this
                // returns true for the flags to remove. For example, value 0b0110 with mask
                // 0b0010 and flag value 0b0010 is kept.
                return (mask & flag.getMask()) != flag.getValue();
            }

            MaskPredicate(int value) {
                super(1);
                this.value = value;
            }
        }
        CollectionOpsKt.removeWhere(set, new MaskPredicate(value));
        // Wrapped so callers cannot change the returned set.
        Set result = Collections.unmodifiableSet(set);
        Intrinsics.checkNotNullExpressionValue(result, "unmodifiableSet(EnumSet.…mask == it.value }\n    })");
        return result;
    }

    public static final RegexMatch createMatchEntireResult(Matcher matcher, CharSequence input) {
        // Succeeds only when the whole input matches, not a prefix or substring.
        return !matcher.matches() ? null : new MatcherMatch(matcher, input);
    }

    public static final IntSpan rangeOfMatch(MatchResult result) {
        // end() is one past the last matched character, so a match of "bc" in "abc" gives start 1
        // and end 3.
        return Ranges.until(result.start(), result.end());
    }

    public static final IntSpan rangeOfGroup(MatchResult result, int groupIndex) {
        // A group that did not take part in the match reports -1 for both bounds, and an index
        // above the group count throws IndexOutOfBoundsException.
        return Ranges.until(result.start(groupIndex), result.end(groupIndex));
    }

    public static final int combineMaskValues(Iterable<? extends MaskedFlag> flags) {
        int combined = 0;
        for (MaskedFlag flag : flags) {
            // ORs values together: flags 0b0001 and 0b0100 give 0b0101; an empty iterable gives 0
            // and repeats add nothing.
            combined |= flag.getValue();
        }
        return combined;
    }
}
