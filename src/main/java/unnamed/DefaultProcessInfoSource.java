package unnamed;

import android.content.Context;

/**
 * Process facts for the request interceptors; a URL is looked up through the route service.
 */
public class DefaultProcessInfoSource implements ProcessInfoSource {
    private final Context context;

    public DefaultProcessInfoSource(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String lookup(String url) {
        GrsUrlResolver resolver = GrsUrlResolver.getInstance();
        return resolver.config == null ? url : resolver.getUrl(url);
    }

    @Override
    public String getProcessName() {
        return CommonUtils.getCurrentProcessName(context);
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }
}
