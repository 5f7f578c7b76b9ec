/*
 * Assembles an OkHttp client and a lazily created Retrofit instance. The nested Builder gathers
 * components (plugin factories and bare interceptors, in insertion order), extra interceptors
 * keyed by a component's name to run before or after that component, and event listener factories.
 * build2 turns these into interceptors on one OkHttpClient.Builder, installs a composite listener
 * factory, builds the client through an instrumentation helper, and passes it with the base URL
 * and customizer to RetrofitClient. RetrofitClient creates its Retrofit on the first getRetrofit
 * call and reuses it after that.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient implements RetrofitProvider {

    public final String versionKey = "lite_version";

    /**
     * Created on first use by getRetrofit and guarded by that method's lock.
     */
    public Retrofit retrofit;

    public final String baseUrl;

    public final RetrofitCustomizer builderCustomizer;

    public final OkHttpClient client;

    public RetrofitClient(OkHttpClient client, String baseUrl) {
        this(client, baseUrl, null);
    }

    public RetrofitClient(OkHttpClient client, String baseUrl, RetrofitCustomizer retrofitCustomizer) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.builderCustomizer = retrofitCustomizer;
        // Every construction, including the one at the end of build2, submits buildVersionMap to
        // AsyncExecutor.
        postVersionTask();
    }

    @Override
    @NonNull
    public OkHttpClient getClient() {
        // When no client was given, the client is taken from the Retrofit instance's call factory.
        return client != null ? client : (OkHttpClient) getRetrofit().callFactory();
    }

    @Override
    @NonNull
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // Retrofit consults converter factories in the order they were added, and the Gson
            // factory accepts any type, so scalars go first to let String and primitive bodies
            // bypass Gson.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create());
            // The customizer may return a different builder, and that builder is the one built.
            if (builderCustomizer != null) {
                builder = builderCustomizer.configure(builder);
            }
            retrofit = builder.build();
        }
        return retrofit;
    }

    public final void postVersionTask() {
        AsyncExecutor.submit(() -> buildVersionMap());
    }

    /**
     * Builds a new one-entry map under versionKey on each call.
     */
    public final Map buildVersionMap() {
        Map<String, String> map = new HashMap<>();
        map.put(versionKey, "1.5.1");
        return map;
    }

    @NBSInstrumented
    public static class Builder {
        @Nullable
        public String baseUrl;
        @Nullable
        public RetrofitCustomizer customizer;
        @Nullable
        public OkHttpClient.Builder clientBuilder;
        /**
         * Named lists, keyed by the name of the component they attach to.
         */
        @Nullable
        public Map<String, List<Object>> preInterceptors;
        @Nullable
        public Map<String, List<Object>> postInterceptors;
        @Nullable
        public List<EventListener.Factory> listenerFactories;

        /**
         * Plugin factories and bare interceptors together in insertion order, which sets the
         * interceptor order that build2 produces.
         */
        @NonNull
        public final List<Object> components = new ArrayList<>();

        @Nullable
        public Context context;
        /**
         * Always the first listener factory, since the constructor adds it; addPlatform only
         * changes its callback.
         */
        @NonNull
        public final NetworkTimingListener.TimingListenerFactory platformBuilder;

        public Builder(@NonNull Context context) {
            this.context = context;
            this.platformBuilder = new NetworkTimingListener.TimingListenerFactory(context);
            this.addListenerFactory(platformBuilder);
        }

        /**
         * Returns a new list of the plugin factories among the components, skipping bare
         * interceptors.
         */
        @NonNull
        public List<PluginFactory> getComponents() {
            List<PluginFactory> result = new ArrayList<>();
            for (Object component : components) {
                if (component instanceof PluginFactory) {
                    result.add((PluginFactory) component);
                }
            }
            return result;
        }

        /**
         * base url
         */
        public Builder setBaseUrl(@NonNull String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Any event listener factory already on the given builder is added to the list, because
         * build2 replaces the builder's factory with a composite; calling this twice keeps the
         * factories of both builders.
         */
        public Builder setClientBuilder(@Nullable OkHttpClient.Builder builder) {
            this.clientBuilder = builder;
            if (this.clientBuilder != null) {
                EventListener.Factory factory = this.clientBuilder.getEventListenerFactory$okhttp();
                if (factory != null) {
                    this.addListenerFactory(factory);
                }
            }
            return this;
        }

        public Builder addPlatform(@NonNull NetworkPlatform platform) {
            platformBuilder.setCallback(platform);
            return this;
        }

        public Builder setCustomizer(@Nullable RetrofitCustomizer customizer) {
            this.customizer = customizer;
            return this;
        }

        public Builder addListener(@NonNull EventListener listener) {
            return addListenerFactory(toFactory(listener));
        }

        /**
         * Factories accumulate, duplicates included, and all of them are combined into one
         * composite at build time.
         */
        public Builder addListenerFactory(@NonNull EventListener.Factory factory) {
            if (listenerFactories == null) {
                listenerFactories = new ArrayList<>();
            }
            listenerFactories.add(factory);
            return this;
        }

        public Builder addListenerFactories(@NonNull List<EventListener.Factory> factories) {
            if (listenerFactories == null) {
                listenerFactories = new ArrayList<>();
            }
            listenerFactories.addAll(factories);
            return this;
        }

        /**
         * @deprecated 使用 {@link #addAppInterceptor(Interceptor)}
         */
        @Deprecated
        public Builder addInterceptorAt(int index, @NonNull Interceptor interceptor) {
            return addAppInterceptor(interceptor);
        }

        /**
         * 添加应用拦截器
         *
         * @param interceptor interceptor
         */
        @NonNull
        public Builder addAppInterceptor(@NonNull Interceptor interceptor) {
            return addInterceptor(interceptor);
        }

        /**
         * 添加自定义拦截器
         * 如果指定的pre name或post不存在，那么不会生效
         */
        public Builder addNamedPostInterceptor(@NonNull String name, @NonNull Interceptor interceptor) {
            return addPostInterceptor(name, interceptor);
        }

        /**
         * 添加自定义拦截器
         * 如果指定的pre name或post不存在，那么不会生效
         */
        public Builder addNamedPreInterceptor(@NonNull String name, @NonNull Interceptor interceptor) {
            return addPreInterceptor(name, interceptor);
        }

        /**
         * @deprecated 使用 {@link #addComponents(List)}
         */
        @Deprecated
        public Builder addComponentsLegacy(@NonNull List<PluginFactory> components) {
            return addComponents(components);
        }


        /**
         * @deprecated 使用 {@link #addComponent(PluginFactory)}
         */
        @Deprecated
        public Builder addComponentLegacy(@NonNull PluginFactory component) {
            return addComponent(component);
        }

        /**
         * @deprecated 使用 {@link #setCustomizer(RetrofitCustomizer)}
         */
        @Deprecated
        public Builder setCustomizerLegacy(@NonNull RetrofitCustomizer customizer) {
            return setCustomizer(customizer);
        }

        /**
         * 添加组件
         *
         * @param components 组件
         *                   按名称添加的前置拦截器放在对应组件的前面，后置拦截器放在对应组件的后面
         */
        public Builder addComponents(@NonNull List<PluginFactory> components) {
            this.components.addAll(components);
            return this;
        }

        /**
         * 添加组件
         *
         * @param component 组件
         *                  按名称添加的前置拦截器放在对应组件的前面，后置拦截器放在对应组件的后面
         */
        public Builder addComponent(@NonNull PluginFactory component) {
            components.add(component);
            return this;
        }

        /**
         * 添加应用拦截器
         *
         * @param interceptor interceptor
         */
        public Builder addInterceptor(@NonNull Interceptor interceptor) {
            components.add(interceptor);
            return this;
        }

        public Builder addNamedPostComponent(@NonNull String name, @NonNull PluginFactory component) {
            addPostEntry(name, component);
            return this;
        }

        public Builder addPostInterceptor(@NonNull String name, @NonNull Interceptor interceptor) {
            addPostEntry(name, interceptor);
            return this;
        }

        public Builder addNamedPreComponent(@NonNull String name, @NonNull PluginFactory component) {
            addPreEntry(name, component);
            return this;
        }

        public Builder addPreInterceptor(@NonNull String name, @NonNull Interceptor interceptor) {
            addPreEntry(name, interceptor);
            return this;
        }

        /**
         * Entries are stored under the exact name given and matched in build2 against the
         * component's getName() with equals, unlike findComponent's case-insensitive match;
         * objects that are neither plugin factories nor interceptors are dropped.
         */
        public final void addPostEntry(@NonNull String name, @NonNull Object obj) {
            if (obj instanceof PluginFactory || obj instanceof Interceptor) {
                if (postInterceptors == null) {
                    postInterceptors = new HashMap<>();
                }
                List<Object> list = postInterceptors.get(name);
                if (list == null) {
                    list = new ArrayList<>();
                    postInterceptors.put(name, list);
                }
                list.add(obj);
            }
        }

        /**
         * Same rules as addPostEntry, stored in preInterceptors.
         */
        public final void addPreEntry(@NonNull String name, @NonNull Object obj) {
            if (obj instanceof PluginFactory || obj instanceof Interceptor) {
                if (preInterceptors == null) {
                    preInterceptors = new HashMap<>();
                }
                List<Object> list = preInterceptors.get(name);
                if (list == null) {
                    list = new ArrayList<>();
                    preInterceptors.put(name, list);
                }
                list.add(obj);
            }
        }

        /**
         * Used for the named pre and post lists: a plugin factory here is applied as a configurer
         * and/or a wrapped request interceptor, but its own named pre and post lists are not
         * looked up.
         */
        public final void applyInterceptors(OkHttpClient.Builder builder, @NonNull List<Object> list) {
            for (Object obj : list) {
                if (obj instanceof Interceptor) {
                    builder.addInterceptor((Interceptor) obj);
                } else if (obj instanceof PluginFactory) {
                    if (obj instanceof ClientConfigurer) {
                        ((ClientConfigurer) obj).applyTo(builder);
                    }

                    if (obj instanceof RequestInterceptor) {
                        builder.addInterceptor(new StrategyInterceptor((RequestInterceptor) obj));
                    }
                }
            }
        }

        /**
         * Mutates the stored client builder, so a second build2 call adds every interceptor again.
         */
        @NonNull
        public RetrofitClient build2() {
            if (clientBuilder == null) {
                clientBuilder = new OkHttpClient.Builder();
            }
            // Components are processed in insertion order, and OkHttp runs application
            // interceptors in the order they were added. Example: components [A, X, B], where X is
            // a bare interceptor and a pre entry P is registered under B's name, yield A's
            // interceptors, X, P, then B's, followed by B's post entries.
            if (!components.isEmpty()) {
                for (Object obj : components) {
                    if (obj instanceof Interceptor) {
                        clientBuilder.addInterceptor((Interceptor) obj);
                    } else if (obj instanceof PluginFactory) {
                        // 如果是 Interceptor 必须为application interceptor
                        // network 类型由组件自己处理
                        PluginFactory p = (PluginFactory) obj;

                        // Pre entries for this component are added before its own configuration
                        // and interceptor.
                        List<Object> list = preInterceptors == null ? null : preInterceptors.get(p.getName());
                        if (list != null) {
                            applyInterceptors(clientBuilder, list);
                        }

                        if (obj instanceof ClientConfigurer) {
                            ((ClientConfigurer) obj).applyTo(clientBuilder);
                        }
                        if (obj instanceof RequestInterceptor) {
                            clientBuilder.addInterceptor(new StrategyInterceptor((RequestInterceptor) obj));
                        }

                        // Post entries come after the component's own interceptor.
                        list = postInterceptors == null ? null : postInterceptors.get(p.getName());
                        if (list != null) {
                            applyInterceptors(clientBuilder, list);
                        }
                    }
                }
            }

            // listenerFactories is non-null here, because the constructor always adds the timing
            // factory.
            clientBuilder.eventListenerFactory(new CompositeEventListener.Factory(listenerFactories));
            // The client comes from the instrumentation helper's builderInit applied to the
            // configured builder.
            return new RetrofitClient(clientBuilder instanceof OkHttpClient.Builder ?
                    NBSOkHttp3Instrumentation.builderInit((OkHttpClient.Builder) clientBuilder) : clientBuilder.build(),
                    baseUrl, customizer);
        }

        /**
         * The returned factory hands every call the same listener instance, so one listener
         * observes all calls.
         */
        public final EventListener.Factory toFactory(EventListener listener) {
            return call -> passThrough(listener, call);
        }

        public static EventListener passThrough(EventListener listener, Call call) {
            return listener;
        }

        /**
         * Returns the live list, not a copy.
         */
        @Nullable
        public List<EventListener.Factory> getListenerFactories() {
            return listenerFactories;
        }

        /**
         * Returns the first plugin factory whose name matches case-insensitively, or null when
         * none does.
         */
        @Nullable
        public PluginFactory findComponent(String name) {
            for (Object obj : components) {
                if (obj instanceof PluginFactory) {
                    PluginFactory f = (PluginFactory) obj;
                    if (f.getName().equalsIgnoreCase(name)) {
                        return f;
                    }
                }
            }
            return null;
        }
    }

}
