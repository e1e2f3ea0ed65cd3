/*
 * One-shot yes or no outcome; resolveServer reports through it.
 */
package com.tellerel.sdk2.listener;

public interface BooleanListener {
    void result(boolean success);
}
