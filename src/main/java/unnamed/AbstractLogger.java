package unnamed;

public abstract class AbstractLogger {

    public AbstractLogger() {
        // Mask 1 makes the level INFO.
        this(null, 1, null);
    }

    public AbstractLogger(@NotNull LogLevel level) {
        super();
        KotlinIntrinsicsHelper.checkNotNullParameter(level, "level");
        this.level = level;
    }

    // Falls back to INFO when bit 0 of the mask is set.
    public AbstractLogger(LogLevel level, int mask, ConstructorMarker marker) {
        this((mask & 1) != 0 ? LogLevel.INFO : level);
    }
    @NotNull
    public LogLevel level;

    @NotNull
    public final LogLevel getLevel() {
        return this.level;
    }

    public final void setLevel(@NotNull LogLevel level) {
        KotlinIntrinsicsHelper.checkNotNullParameter(level, "<set-?>");
        this.level = level;
    }

    public final boolean isEnabled(LogLevel lv) {
        // A message passes when its level is at or after the configured level in LogLevel
        // declaration order.
        return level.compareTo(lv) <= 0;
    }

    public final void logLazy(@NotNull LogLevel lvl, @NotNull ParametersProvider<String> msg) {
        KotlinIntrinsicsHelper.checkNotNullParameter(lvl, "lvl");
        KotlinIntrinsicsHelper.checkNotNullParameter(msg, "msg");
        if (this.isLoggable(lvl)) {
            // The supplier is invoked only when the level passes, so the message text is built
            // only then.
            log(lvl, msg.invoke());
        }
    }

    public final boolean isLoggable(@NotNull LogLevel lvl) {
        KotlinIntrinsicsHelper.checkNotNullParameter(lvl, "lvl");
        return level.compareTo(lvl) <= 0;
    }

    public final void log(LogLevel lv, String msg) {
        if (this.isEnabled(lv)) {
            // Repeats the isLoggable test; write sees only enabled levels when reached through
            // log.
            write(lv, msg);
        }
    }

    public abstract void write(@NotNull LogLevel level, @NotNull String msg);

    public final void error(@NotNull String msg) {
        KotlinIntrinsicsHelper.checkNotNullParameter(msg, "msg");
        log(LogLevel.ERROR, msg);
    }

    public final void info(@NotNull String msg) {
        KotlinIntrinsicsHelper.checkNotNullParameter(msg, "msg");
        log(LogLevel.INFO, msg);
    }

    public final void debug(@NotNull String msg) {
        KotlinIntrinsicsHelper.checkNotNullParameter(msg, "msg");
        this.log(LogLevel.DEBUG, msg);
    }
}
