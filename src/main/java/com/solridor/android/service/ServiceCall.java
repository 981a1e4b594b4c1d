/*
 * Wraps a Retrofit Call so that the service interface can return it through AdapterFactory.
 * enqueue tells the callback that the call has started, then sends the request. On the callback
 * executor, a 2xx reply becomes succeeded, a 401 the protocol handles is dropped, and any other
 * reply becomes failed with the protocol's parsed error or DEFAULT_ERROR. A connection failure is
 * sent once more when retry is on; otherwise the protocol's connection hook runs and the callback
 * fails with status 0.
 */
package com.solridor.android.service;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * One request of the service interface; {@link #enqueue} sends it and reports to a
 * {@link ServiceCallback} through the service's callback executor.
 */
public class ServiceCall<T> {

    static final String DEFAULT_ERROR = "Something went wrong, please try again.";

    private Call<T> call;
    private final ServiceProtocol protocol;
    private final Executor callbackExecutor;
    /**
     * Off by default and cleared when the resend is made, so one ServiceCall resends at most once.
     */
    private boolean retry;

    ServiceCall(Call<T> call, ServiceProtocol protocol, Executor callbackExecutor) {
        this.call = call;
        this.protocol = protocol;
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * With retry on, a connection failure sends the request once more before it is reported.
     */
    public ServiceCall<T> enableRetry(boolean retry) {
        this.retry = retry;
        return this;
    }

    public void enqueue(final ServiceCallback<? super T> callback) {
        // Runs synchronously before sending, so the handler hears of the start before any result.
        callback.started();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                callbackExecutor.execute(() -> deliver(response));
            }

            private void deliver(Response<T> response) {
                if (response.isSuccessful()) {
                    callback.succeeded(response.body(), response.code());
                    return;
                }
                // When the protocol returns true, neither failed nor didFinishCall runs, so
                // whatever started turned on stays on.
                if (response.code() == 401 && protocol.onUnAuthorized(callback.controller())) {
                    return;
                }
                String error = protocol.parseError(response, response.code());
                callback.failed(error != null ? error : DEFAULT_ERROR, response.code());
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                // Only IOExceptions are resent. The clone is a fresh copy of the same request,
                // since a Retrofit Call runs once, and it reuses this callback so that its reply
                // takes the same path.
                if (t instanceof IOException && retry) {
                    retry = false;
                    call = c.clone();
                    call.enqueue(this);
                    return;
                }
                callbackExecutor.execute(() -> fail(t));
            }

            private void fail(Throwable t) {
                if (t instanceof IOException) {
                    protocol.onInternetConnectionError(ServiceCall.this, callback, callback.controller());
                }
                // Status 0 marks a failure with no HTTP reply.
                callback.failed(t.getMessage() != null ? t.getMessage() : DEFAULT_ERROR, 0);
            }
        });
    }

    /**
     * Lets Retrofit return ServiceCall from the service interface.
     */
    static class AdapterFactory extends CallAdapter.Factory {
        private final ServiceProtocol protocol;

        AdapterFactory(ServiceProtocol protocol) {
            this.protocol = protocol;
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ServiceCall.class) {
                return null;
            }
            // The body type is ServiceCall's type argument, so ServiceCall<PageItemResponse> gives
            // PageItemResponse, which picks the converter.
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ServiceCall<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public ServiceCall<Object> adapt(Call<Object> call) {
                    return new ServiceCall<>(call, protocol, retrofit.callbackExecutor());
                }
            };
        }
    }
}
