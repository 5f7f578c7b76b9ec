/*
 * Supplies a Retrofit call adapter that wraps each Call<T> in RetryCall, which gives a request one
 * extra attempt when it fails with a RetryableException. Before that retry it clears the
 * TokenHolder taken from the ApiClient's store, then runs a clone of the original call, since a
 * Retrofit call runs only once. The synchronous path retries inside execute. The asynchronous path
 * retries on the thread reporting the failure, then hands the final result to the callback on
 * Retrofit's callback executor.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetryCallAdapterFactory extends CallAdapter.Factory {
    public static final String TAG = "ua1";
    /**
     * Source of both the Retrofit instance used for callback delivery and the store each RetryCall
     * clears before retrying.
     */
    public ApiClient provider;

    public RetryCallAdapterFactory(final ApiClient provider) {
        this.provider = provider;
    }

    /**
     * For Call<Foo> or Call<? extends Foo> this yields Foo, the body type Retrofit converts to; a
     * raw Call is rejected with IllegalArgumentException.
     */
    public static Type getResponseType(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        return getParameterUpperBound(0, (ParameterizedType) returnType);
    }


    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the return type, so it asks
        // other factories.
        if (getRawType(returnType) != Call.class) {
            return null;
        }
        final Type responseType = getResponseType(returnType);
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return new RetryCall<>(provider, call);
            }
        };
    }

    public static final class RetryCall<R> implements Call<R> {
        /**
         * Read from provider.getStore() at construction and cleared just before the single retry.
         */
        public TokenHolder retryState = null;
        public final ApiClient provider;
        public final Call<R> delegate;

        @Override
        public Call<R> clone() {
            // Clones the delegate so the copy can run again, and builds a fresh RetryCall, which
            // fetches its store anew.
            return new RetryCall<>(provider, delegate.clone());
        }

        public RetryCall(ApiClient provider, Call<R> delegate) {
            this.provider = provider;
            this.delegate = delegate;
            this.retryState = provider.getStore();
        }

        @Override
        public void cancel() {
            // Cancels the original delegate; queries below also report on it rather than on any
            // clone made for a retry.
            delegate.cancel();
        }

        @Override
        public void enqueue(final Callback<R> callback) {
            // With a null callback or no Retrofit instance, the request is never sent and nothing
            // is reported.
            if (callback == null) {
                Logger2.warn(TAG, "call back is NULL,return");
                return;
            }
            final Retrofit retrofit = provider.getRetrofit();
            if (retrofit == null) {
                Logger2.warn(TAG, "retrofit is NULL,return");
                return;
            }
            delegate.enqueue(new Callback<R>() {
                @Override
                public void onResponse(Call<R> call, final Response<R> response) {
                    retrofit.callbackExecutor().execute(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            // The imported runnable instrumentation hooks bracket the callback
                            // work on the executor thread.
                            NBSRunnableInstrumentation.preRunMethod(this);
                            // The cancel check runs on the delivering thread, so a call cancelled
                            // after its response arrived is still reported to the callback as a
                            // failure.
                            if (delegate.isCanceled()) {
                                callback.onFailure(RetryCall.this, new IOException("Canceled"));
                            } else {
                                callback.onResponse(RetryCall.this, response);
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }

                @Override
                public void onFailure(Call<R> call, final Throwable t) {
                    Logger2.errorWithCause(TAG, "onFailure...", t);
                    // Only one retry happens: the clone is executed directly, not through
                    // RetryCall, and if it fails with an IOException that error is only logged and
                    // the original failure t goes to the callback.
                    if (t instanceof RetryableException) {
                        // reset the stored state, then retry once synchronously
                        retryState.clear();
                        try {
                            // execute blocks the thread running this onFailure until the retry
                            // completes.
                            final Response<R> newResponse = delegate.clone().execute();
                            retrofit.callbackExecutor().execute(new Runnable() {
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                @Override
                                public void run() {
                                    NBSRunnableInstrumentation.preRunMethod(this);
                                    if (delegate.isCanceled()) {
                                        callback.onFailure(RetryCall.this, new IOException("Canceled"));
                                    } else {
                                        callback.onResponse(RetryCall.this, newResponse);
                                    }
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                }
                            });
                            // Returning here keeps the original failure from also being delivered
                            // after the retried response.
                            return;
                        } catch (IOException e) {
                            Logger2.logException(TAG, e);
                        }
                    }
                    // Non-retryable failures, and retries that threw IOException, end here with
                    // the original throwable.
                    retrofit.callbackExecutor().execute(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            callback.onFailure(RetryCall.this, t);
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }

            });
        }

        @Override
        public Response<R> execute() throws IOException {
            try {
                // Retries at most once on the calling thread when the IOException is also a
                // RetryableException; any other IOException, or one thrown by the retry itself,
                // reaches the caller.
                return delegate.execute();
            } catch (IOException e) {
                if (e instanceof RetryableException) {
                    retryState.clear();
                    return delegate
                            .clone().execute();
                }
                throw e;
            }
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
