/*
 * Offers process-wide DNS resolution over a DnsResolver2. The singleton from getInstance must be
 * initialized once with a context and a ResolverConfig. After that, each lookup validates the host
 * and delegates to the resolver, and resolveUrl swaps a URL's host for the resolved address.
 * ResolverConfig and its Builder carry providers, listeners, pre-resolve hosts, a fallback and a
 * cache lifetime in seconds. The static create methods build separate resolvers that the singleton
 * does not store, though they overwrite its application context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class HttpDns {
    public static final String TAG = "HttpDns";
    /**
     * Guards one-time initialization and is also the lock for initWithHosts; every lookup checks
     * it first.
     */
    public final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Set by initWithHosts and also overwritten by each static create call.
     */
    public Context appContext;
    /**
     * Stays null until initWithHosts runs, and methods that call checkInitialized never reach it
     * before then.
     */
    public DnsResolver2 resolver;


    @NonNull
    public static Context toApplicationContext(@NonNull Context context) {
        // The singleton lives as long as the process, so Activity and Service contexts are swapped
        // for the application context. Any other context is returned unchanged.
        if (context instanceof Activity || context instanceof Service) {
            return context.getApplicationContext();
        }
        return context;
    }


    public static DnsCache buildDnsCache(@NonNull Context context) {
        // If the factory throws, the message is logged and the TaskStore singleton is used as the
        // cache, so a cache object is still returned.
        try {
            return DnsCacheFactory.createCache(context);
        } catch (Exception e) {
            Logger2.info(TAG, "[getDnsCache]:" + e.getMessage());
            return TaskStore.getInstance();
        }
    }


    // 静态内部类实现单例模式
    public static class SingletonHolder {
        /**
         * The holder class loads only when getInstance first touches it, so the instance is
         * created lazily, and JVM class initialization runs that creation once across threads.
         */
        @SuppressLint("StaticFieldLeak")
        public static final HttpDns INSTANCE = new HttpDns();

        public static HttpDns getInstance() {
            return INSTANCE;
        }
    }


    public static HttpDns getInstance() {
        return SingletonHolder.getInstance();
    }



    @NonNull
    public static DnsResolver2 create(@NonNull Context context) {
        // With no config and no hosts, neither applyConfig nor setPreResolveHosts is called on the
        // new resolver.
        return createWithOptions(context, null);
    }


    @NonNull
    public static DnsResolver2 createWithOptions(@NonNull Context context, @Nullable ResolverConfig config, @Nullable String... hosts) {
        // Each call builds a fresh cache and resolver. The singleton only receives the application
        // context, and its own resolver and initialized flag are left as they are.
        HttpDns httpDns = HttpDns.getInstance();
        httpDns.appContext = toApplicationContext(context);
        DnsCache cache = buildDnsCache(httpDns.appContext);
        DnsResolver2 resolver2 = new DnsResolver2(cache);
        if (config != null) {
            resolver2.applyConfig(config);
        }
        // These hosts go to the resolver without HostValidator checks, unlike the instance method
        // setPreResolveHosts.
        if (hosts != null && hosts.length > 0) {
            resolver2.setPreResolveHosts(hosts);
        }
        return resolver2;
    }

    public HttpDns() {
    }


    public final void checkInitialized() {
        if (!initialized.get()) {
            // Thrown by every lookup, config and cache method that is called before initWithHosts
            // or init2.
            throw new IllegalStateException("HttpDns is not initialized, call HttpDns.getInstance().init() first.");
        }
    }


    public final void checkHost(String host) {
        // A null host passes, and only non-null hosts go through HostValidator.
        if (host != null && !HostValidator.isValid(host)) {
            throw new IllegalArgumentException("The host: [" + host + "] is invalid.");
        }
    }

    public Context getAppContext() {
        return appContext;
    }


    public void init2(@NonNull Context context) {
        this.initWithHosts(context, null);
    }


    public void initWithHosts(@NonNull Context context, ResolverConfig resolverConfig, String... hosts) {
        // Locking on the flag makes concurrent first calls run one at a time. Later calls return
        // at once and ignore their context, config and hosts.
        synchronized (initialized) {
            if (initialized.get()) {
                return;
            }
            this.appContext = toApplicationContext(context);
            DnsCache cache = buildDnsCache(appContext);
            this.resolver = new DnsResolver2(cache);
            // The flag is set before applyConfig because applyConfig calls checkInitialized, which
            // would throw otherwise.
            initialized.set(true);
            applyConfig(resolverConfig, hosts);
        }
    }


    public boolean isInitialized() {
        return initialized.get();
    }

    public void applyConfig(@NonNull ResolverConfig config, String... hosts) {
        checkInitialized();
        resolver.applyConfig(config);
        // A null or empty host array leaves the resolver's pre-resolve hosts as they were.
        if (hosts != null && hosts.length > 0) {
            setPreResolveHosts(hosts);
        }
    }

   //解析不重新拼接 URL但仍然解析 DNS 并返回地址
    @Nullable
    @WorkerThread
    public String getIpByHost(@NonNull String host) {
        // Same as resolveHost with no request options.
        return resolveHost(host, null);
    }


    //解析域名并返回 IP 地址
    @Nullable
    @WorkerThread
    public String resolveHost(@NonNull String host, @Nullable RequestOptions options) {
        checkInitialized();
        // checkInitialized runs first, so an uninitialized instance reports that state even for an
        // invalid host.
        checkHost(host);
        return resolver.resolve(host, options);
    }


    //解析多个地址
    @NonNull
    @WorkerThread
    public List<String> getIpsByHost(@NonNull String host) {
        // Same as resolveHosts with no request options.
        return resolveHosts(host, null);
    }


    @NonNull
    @WorkerThread
    public List<String> resolveHosts(final String host, @Nullable final RequestOptions requestOptions) {
        checkInitialized();
        checkHost(host);
        return resolver.resolveAll(host, requestOptions);
    }


    public ResolverConfig getConfig() {
        checkInitialized();
        return resolver.getConfig();
    }


    public final void setPreResolveHosts(@Nullable String[] hosts) {
        if (hosts != null) {
            // Every host is checked before any is passed on, so one invalid host rejects the whole
            // array and the resolver is left unchanged. A null array goes to the resolver as is.
            for (String host: hosts) {
                checkHost(host);
            }
        }
        resolver.setPreResolveHosts(hosts);
    }


    public void clearCache() {
        checkInitialized();
        resolver.clearCache();
    }


    public boolean isHostCached(@NonNull String host) {
        checkInitialized();
        return resolver.isHostCached(host);
    }


    public static class RequestOptions {
        /**
         * Passed to the resolver through resolve and resolveAll; a new instance has it false.
         */
        public boolean cacheEnabled;
    }


    //如果解析失败则返回原始 url
    @NonNull
    @WorkerThread
    public String resolveUrl(String url) {
        // new URL throws for a malformed string. That error, and any lookup error, is logged and
        // the input is returned unchanged.
        try {
            URL oldUrl = new URL(url);
            String host = oldUrl.getHost();
            String newIp = getIpByHost(host);
            return newIp != null ? oldUrl.toString().replaceFirst(host, newIp) : url;
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage(), e);
        }
        return url;
    }

    /**
     * Resolver settings copied field by field from a Builder. The lists are stored by reference,
     * so later changes to a builder's list show through here.
     */
    public static class ResolverConfig {

        public final boolean enabled;
        public final EventCallback dnsProvider;
        public final List<DnsEventListener> interceptors;
        public final List<DnsResolver> providers;
        public final List<String> hosts;
        /**
         * In seconds, already converted by Builder.setCacheTtl.
         */
        public final long cacheTtl;
        public final FallbackPolicy fallback;

        public ResolverConfig(@NonNull Builder builder) {
            enabled = builder.enabled;
            dnsProvider = builder.dnsProvider;
            interceptors = builder.interceptors;
            providers = builder.providers;
            hosts = builder.hosts;
            cacheTtl = builder.cacheTtl;
            fallback = builder.fallback;
        }

        @Deprecated
        public void applyConfig() {
            // Applies this config to the singleton, which must already be initialized or
            // checkInitialized throws.
            HttpDns.getInstance().applyConfig(this);
        }


        @Nullable
        public EventCallback getDnsProvider() {
            return dnsProvider;
        }

        public List<DnsEventListener> getInterceptors() {
            return interceptors;
        }


        @NonNull
        public List<DnsResolver> getProviders() {
            return providers;
        }


        public FallbackPolicy getFallback() {
            return fallback;
        }


        @Deprecated
        public long getCacheTtlLegacy() {
            return getCacheTtlSeconds();
        }

        //单位：秒
        public long getCacheTtlSeconds() {
            return cacheTtl;
        }

        @Nullable
        public List<String> getHosts() {
            return hosts;
        }


        public boolean isEnabled() {
            return enabled;
        }

        /**
         * The new builder shares this config's list objects, so adding through the builder also
         * changes this config.
         */
        public Builder toBuilder() {
            return new Builder(this);
        }

        public static class Builder {
            public boolean enabled;
            public EventCallback dnsProvider;
            public List<DnsEventListener> interceptors;
            public List<DnsResolver> providers;
            public List<String> hosts;
            public long cacheTtl;
            public FallbackPolicy fallback;

            public Builder() {
            }

            public Builder(@NonNull ResolverConfig config) {
                enabled = config.enabled;
                dnsProvider = config.dnsProvider;
                interceptors = config.interceptors;
                providers = config.providers;
                hosts = config.hosts;
                cacheTtl = config.cacheTtl;
                fallback = config.fallback;
            }

            @Deprecated
            public Builder setCacheTtlLegacy(long value, @NonNull TimeUnit unit) {
                return setCacheTtl(value, unit);
            }
            public Builder setDnsProvider(EventCallback eventCallback) {
                this.dnsProvider = eventCallback;
                return this;
            }


            public Builder setInterceptors(@Nullable DnsEventListener... interceptors) {
                if (interceptors == null) {
                    this.interceptors = null;
                } else {
                    // The given array is copied into a list that can grow.
                    this.interceptors = new ArrayList<>(Arrays.asList(interceptors));
                }
                return this;
            }


            public Builder setInterceptorList(@Nullable List<DnsEventListener> interceptorList) {
                // The list is kept as given. Later addInterceptors calls then add to the caller's
                // list, and fail if that list cannot grow.
                this.interceptors = interceptorList;
                return this;
            }


            public Builder setProviders(@Nullable DnsResolver... providers) {
                if (providers == null) {
                    this.providers = null;
                } else {
                    // Copied into an ArrayList so addProvider can append later; a null array
                    // clears the providers.
                    this.providers = new ArrayList<>(Arrays.asList(providers));
                }
                return this;
            }



            public Builder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            public Builder addInterceptors(@NonNull DnsEventListener... interceptors) {
                // Creates the list on first use. Passing a null array throws, because
                // Arrays.asList rejects null.
                if (this.interceptors == null) {
                    this.interceptors = new ArrayList<>();
                }
                this.interceptors.addAll(Arrays.asList(interceptors));
                return this;
            }


            public Builder addProvider(@Nullable DnsResolver provider) {
                // A null provider is ignored rather than stored.
                if (provider == null) {
                    return this;
                }
                if (this.providers != null) {
                    this.providers.add(provider);
                } else {
                    this.providers = new ArrayList<>();
                    this.providers.add(provider);
                }
                return this;
            }


            public Builder setFallback(FallbackPolicy fallback) {
                this.fallback = fallback;
                return this;
            }

            @Deprecated
            public Builder setProvidersLegacy(DnsResolver... providers) {
                return setProviders(providers);
            }


            public Builder setCacheTtl(long cacheTtl, @NonNull TimeUnit timeUnit) {
                // toSeconds truncates: 5 minutes gives 300, 1500 milliseconds gives 1, and 999
                // milliseconds gives 0.
                this.cacheTtl = timeUnit.toSeconds(cacheTtl);
                return this;
            }


            public Builder setHosts(@Nullable String[] hostsMulti) {
                if (hostsMulti == null) {
                    this.hosts = null;
                } else {
                    for (String host: hostsMulti) {
                        // Every host is validated before the field changes, so an invalid entry
                        // leaves hosts as it was.
                        if (!HostValidator.isValid(host)) {
                            throw new IllegalArgumentException("The host: [" + host + "] is invalid.");
                        }
                    }
                    // Arrays.asList gives a fixed-size list backed by the given array, so later
                    // writes to that array show in the config.
                    this.hosts = Arrays.asList(hostsMulti);
                }
                return this;
            }


            public ResolverConfig build() {
                // Fields never set keep Java defaults: false, null and 0.
                return new ResolverConfig(this);
            }
        }
    }
}
