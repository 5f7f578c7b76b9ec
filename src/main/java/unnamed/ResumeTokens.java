/*
 * Holds three integer state codes from 0 to 2 and a named RESUME_TOKEN object; the annotation
 * method has an empty body.
 */
package unnamed;

public final class ResumeTokens {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;
    @FieldMarker
    @NotNull
    public static final BracketedString RESUME_TOKEN = new BracketedString("RESUME_TOKEN");

    public static void resumeTokenAnnotations() {
    }

}
