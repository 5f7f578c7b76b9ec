/*
 * Groups fifteen member-less annotation types; with no retention given, they default to class
 * retention and cannot be read through reflection at runtime.
 */
package unnamed;

public class Markers {
    public @interface Red {}

    public @interface Orange {}

    public @interface Yellow {}

    public @interface Green {}

    public @interface Blue {}

    public @interface Indigo {}

    public @interface Violet {}

    public @interface Black {}

    public @interface White {}

    public @interface Gray {}

    public @interface Brown {}

    public @interface Pink {}

    public @interface Cyan {}

    public @interface Magenta {}

    public @interface Olive {}
}
