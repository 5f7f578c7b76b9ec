package unnamed;

/**
 * What a logging interceptor logs under: the URL it watches, a tag and a module name.
 */
public class LogConfig {
    private String url;
    private String tag;
    private String module;

    public LogConfig configure(String url, String tag, String module) {
        this.url = url;
        this.tag = tag;
        this.module = module;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getModule() {
        return module;
    }
}
