package com.solridor.android.interfaces;

/**
 * Told when a service call starts and when it has finished, before its result is handed on.
 */
public interface ServiceSecondaryEventHandler {

    void willStartCall();

    void didFinishCall(boolean wasSuccess);
}
