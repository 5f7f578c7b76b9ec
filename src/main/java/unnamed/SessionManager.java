/*
 * Process-wide registry that hands out one Session per tag and forwards pause, resume, end and
 * refresh calls to it. getSession creates a Session the first time a tag is seen, so every
 * operation acts on a session even for unknown tags. The same tag always reaches the same object.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SessionManager {

    public static volatile SessionManager instance;
    public volatile Map<String, Session> sessions = new HashMap<>();

    public static SessionManager getInstance() {
        // Double-checked creation: the unlocked read avoids locking after the first call, and
        // createInstance checks again under the class lock so only one instance is built.
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
    }

    public final Session getSession(String tag) {
        // The check and the insert share the instance lock, so two callers with a new tag get the
        // same Session.
        synchronized (this) {
            if (!sessions.containsKey(tag)) {
                Session session = new Session();
                sessions.put(tag, session);
            }
            return sessions.get(tag);
        }
    }

    public void pauseSession(String tag, long timestamp) {
        Session session = getSession(tag);
        if (session != null) {
            session.pause(timestamp);
        }
    }

    public void endSession(String tag) {
        Session session = getSession(tag);
        if (session != null) {
            session.end();
        }
    }

    public void resumeSession(String tag, long timestamp) {
        Session session = getSession(tag);
        if (session != null) {
            session.resume(timestamp);
        }
    }

    public Session refreshSession(String tag, long timeStamp) {
        Logger2.log("SessionHandler",
            "refreshSession tag=" + tag + ",timestamp=" + timeStamp);
        Session session = getSession(tag);
        if (session != null) {
            session.refresh(timeStamp);
        }
        return session;
    }
}
