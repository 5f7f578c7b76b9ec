package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands every call event to several listeners, in order.
 */
public class CompositeEventListener extends EventListener {
    private final List<EventListener> listeners;

    public CompositeEventListener(List<EventListener> listeners) {
        this.listeners = listeners;
    }

    /** Makes one listener of each factory per call. */
    public static class Factory implements EventListener.Factory {
        private final List<EventListener.Factory> factories;

        public Factory(List<EventListener.Factory> factories) {
            this.factories = factories == null ? new ArrayList<>() : new ArrayList<>(factories);
        }

        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            List<EventListener> listeners = new ArrayList<>();
            for (EventListener.Factory factory : factories) {
                listeners.add(factory.create(call));
            }
            return new CompositeEventListener(listeners);
        }
    }

    @Override
    public void callStart(@NonNull Call call) {
        for (EventListener l : listeners) {
            l.callStart(call);
        }
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        for (EventListener l : listeners) {
            l.dnsStart(call, domainName);
        }
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> addresses) {
        for (EventListener l : listeners) {
            l.dnsEnd(call, domainName, addresses);
        }
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress address, @NonNull Proxy proxy) {
        for (EventListener l : listeners) {
            l.connectStart(call, address, proxy);
        }
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        for (EventListener l : listeners) {
            l.secureConnectStart(call);
        }
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, Handshake handshake) {
        for (EventListener l : listeners) {
            l.secureConnectEnd(call, handshake);
        }
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress address, @NonNull Proxy proxy, Protocol protocol) {
        for (EventListener l : listeners) {
            l.connectEnd(call, address, proxy, protocol);
        }
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        for (EventListener l : listeners) {
            l.requestHeadersEnd(call, request);
        }
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        for (EventListener l : listeners) {
            l.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        for (EventListener l : listeners) {
            l.responseBodyEnd(call, byteCount);
        }
    }

    @Override
    public void callEnd(@NonNull Call call) {
        for (EventListener l : listeners) {
            l.callEnd(call);
        }
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        for (EventListener l : listeners) {
            l.callFailed(call, ioe);
        }
    }

    @Override
    public void proxySelectStart(@NonNull Call call, @NonNull HttpUrl url) {
        for (EventListener l : listeners) {
            l.proxySelectStart(call, url);
        }
    }

    @Override
    public void proxySelectEnd(@NonNull Call call, @NonNull HttpUrl url, @NonNull List<Proxy> proxies) {
        for (EventListener l : listeners) {
            l.proxySelectEnd(call, url, proxies);
        }
    }

    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress address, @NonNull Proxy proxy,
            Protocol protocol, @NonNull IOException ioe) {
        for (EventListener l : listeners) {
            l.connectFailed(call, address, proxy, protocol, ioe);
        }
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        for (EventListener l : listeners) {
            l.requestHeadersStart(call);
        }
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        for (EventListener l : listeners) {
            l.requestBodyEnd(call, byteCount);
        }
    }

    @Override
    public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
        for (EventListener l : listeners) {
            l.requestFailed(call, ioe);
        }
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        for (EventListener l : listeners) {
            l.responseHeadersStart(call);
        }
    }

    @Override
    public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
        for (EventListener l : listeners) {
            l.responseFailed(call, ioe);
        }
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        for (EventListener l : listeners) {
            l.connectionAcquired(call, connection);
        }
    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        for (EventListener l : listeners) {
            l.connectionReleased(call, connection);
        }
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        for (EventListener l : listeners) {
            l.requestBodyStart(call);
        }
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        for (EventListener l : listeners) {
            l.responseBodyStart(call);
        }
    }
}
