package com.solridor.studentapp;

/**
 * Hands one item back to whoever asked for it.
 */
public interface Callback<T> {
    void invoke(T item);
}
