package com.solridor.android.service;

import com.solridor.android.interfaces.Controller;
import com.solridor.android.interfaces.ServiceSecondaryEventHandler;

/**
 * The result of one call: the handler is told of the start and of the end, then onSuccess or
 * onFailure runs, on the main thread.
 */
public abstract class ServiceCallback<T> {

    private final Controller mController;
    private final ServiceSecondaryEventHandler mHandler;

    public ServiceCallback(Controller controller, ServiceSecondaryEventHandler handler) {
        mController = controller;
        mHandler = handler;
    }

    protected abstract void onSuccess(T data, int statusCode);

    protected abstract void onFailure(String error, int statusCode);

    Controller controller() {
        return mController;
    }

    void started() {
        if (mHandler != null) {
            mHandler.willStartCall();
        }
    }

    void succeeded(T data, int statusCode) {
        if (mHandler != null) {
            mHandler.didFinishCall(true);
        }
        onSuccess(data, statusCode);
    }

    void failed(String error, int statusCode) {
        if (mHandler != null) {
            mHandler.didFinishCall(false);
        }
        onFailure(error, statusCode);
    }
}
