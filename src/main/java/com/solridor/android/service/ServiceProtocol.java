/*
 * Subclasses supply the server settings and error hooks that ServiceCall consults. Each
 * createService call builds a new OkHttp client and Retrofit instance and reads the URL and
 * timeouts at that moment, while headers are read again for every request. The call adapter makes
 * ServiceCall return types work. The custom converter is registered before Gson, so it decides
 * first for each body type.
 */
package com.solridor.android.service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.service.response.BaseResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The server's address, timeouts, headers and error hooks; it builds the Retrofit service from
 * them. Replies of BaseResponse types parse themselves with loadJson, other types go through
 * Gson, and ResponseBody comes raw. Results reach the callbacks on the main thread.
 */
public abstract class ServiceProtocol {

    protected abstract Map<String, String> getHeaders();

    public abstract String getAPIUrl();

    protected abstract int getConnectionTimeoutInSeconds();

    protected abstract int getWriteTimeoutInSeconds();

    protected abstract int getReadTimeoutInSeconds();

    /**
     * Gets the failed Retrofit Response and its code; returning null makes ServiceCall fall back
     * to DEFAULT_ERROR.
     */
    protected abstract String parseError(Response rawResponse, int statusCode);

    /**
     * Called on the main thread for a connection failure, just before the callback's failure is
     * reported.
     */
    protected abstract void onInternetConnectionError(ServiceCall serviceCall, ServiceCallback serviceCallback, Controller controller);

    /**
     * Called for an HTTP 401; true means it was handled and the callback hears no more.
     */
    protected boolean onUnAuthorized(Controller controller) {
        return false;
    }

    public <S> S createService(Class<S> service) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(getConnectionTimeoutInSeconds(), TimeUnit.SECONDS)
                .writeTimeout(getWriteTimeoutInSeconds(), TimeUnit.SECONDS)
                .readTimeout(getReadTimeoutInSeconds(), TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // header() replaces any header of the same name the request already had,
                    // rather than adding a second one.
                    for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                        request.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(getAPIUrl())
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(new ServiceCall.AdapterFactory(this))
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        final Class<?> rawType = getRawType(type);
                        if (!BaseResponse.class.isAssignableFrom(rawType)) {
                            // Null passes the type on to the next factory, Gson.
                            return null;
                        }
                        return body -> {
                            try {
                                // Needs an accessible no-argument constructor; a reflection
                                // failure becomes IllegalStateException, and malformed JSON throws
                                // from JsonParser.
                                BaseResponse response = (BaseResponse) rawType.getDeclaredConstructor().newInstance();
                                response.loadJson(JsonParser.parseString(body.string()));
                                return response;
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        };
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
