/*
 * Carries the text fields, extra payload, sampling flag and priority of one log event and exposes
 * them through the ConfigSourceSetting getters. Setters return this so a record can be filled in
 * one chained expression. The public fields can also be written directly, bypassing the setters.
 */
package unnamed;

public class LogRecord implements ConfigSourceSetting {
    public String tag; // 日志追查tag
    public String category; // 事件分类
    public String source; // 事件来源
    public String stage; // 上报日志的阶段
    public String detail; // 详细信息
    public String message; // 内容
    public String stack; // 堆栈信息
    public RemoteConfigLoader2 extra; // 附加内容
    public boolean sampled; // 是否需要采样
    public int priority; // 优先级

    /**
     * A new record is unsampled with priority 0, and all string and extra fields stay null until
     * set.
     */
    public LogRecord() {
        this.sampled = false;
        this.priority = 0;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getStage() {
        return stage;
    }

    @Override
    public String getStack() {
        return stack;
    }

    @Override
    public RemoteConfigLoader2 getExtra() {
        return extra;
    }

    @Override
    public boolean isSampled() {
        return sampled;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String getDetail() {
        return detail;
    }

    @Override
    public String getCategory() {
        return category;
    }

    /**
     * No setter validates its argument; null strings and any priority value are stored as given.
     */
    public LogRecord setSampled(boolean sampled) {
        this.sampled = sampled;
        return this;
    }

    public LogRecord setMessage(String message) {
        this.message = message;
        return this;
    }

    public LogRecord setStack(String stack) {
        this.stack = stack;
        return this;
    }

    public LogRecord setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public LogRecord setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public LogRecord setStage(String stage) {
        this.stage = stage;
        return this;
    }

    public LogRecord setSource(String source) {
        this.source = source;
        return this;
    }

    public LogRecord setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LogRecord setCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * Stores the reference itself, so later changes to that RemoteConfigLoader2 object show
     * through getExtra.
     */
    public LogRecord setExtra(RemoteConfigLoader2 extra) {
        this.extra = extra;
        return this;
    }
}
