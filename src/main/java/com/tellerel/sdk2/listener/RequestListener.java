/*
 * Generic outcome: parsed data on success, or a message on error.
 */
package com.tellerel.sdk2.listener;

public interface RequestListener<T> {
    void onSuccess(T t);
    void error(String msg);
}
