package com.solridor.android.service;

/**
 * Gives a controller the app's services, all built from one protocol.
 */
public abstract class ServiceFactory {

    protected final ServiceProtocol protocol;

    protected ServiceFactory(ServiceProtocol protocol) {
        this.protocol = protocol;
    }
}
