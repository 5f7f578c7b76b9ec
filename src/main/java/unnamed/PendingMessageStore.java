package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Channel information waiting to be delivered to the channel service, kept in preferences so
 * that it survives the process.
 */
public final class PendingMessageStore {
    public static final String PREFS = "pending_channel_messages";
    public static final String KEY = "messages";
    private static volatile PendingMessageStore instance;

    private final LinkedList<AppInfo2> messages = new LinkedList<>();

    private PendingMessageStore() {
        String json = prefs().getString(KEY, null);
        if (json != null) {
            ArrayList<AppInfo2> stored = GsonJsonParser.getInstance().fromJsonList(json, AppInfo2.class);
            if (stored != null) {
                messages.addAll(stored);
            }
        }
    }

    private static SharedPreferences prefs() {
        return UpdaterState.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static final class Companion {
        private Companion() {
        }

        public static PendingMessageStore getInstance() {
            if (instance == null) {
                synchronized (PendingMessageStore.class) {
                    if (instance == null) {
                        instance = new PendingMessageStore();
                    }
                }
            }
            return instance;
        }
    }

    public LinkedList<AppInfo2> getMessages() {
        return messages;
    }

    public synchronized void add(AppInfo2 info) {
        messages.add(info);
        save();
    }

    public synchronized void save() {
        prefs().edit().putString(KEY, GsonJsonParser.getInstance().toJson(new ArrayList<>(messages))).apply();
    }
}
