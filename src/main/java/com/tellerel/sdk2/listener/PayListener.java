/*
 * startPay calls success only for code 1; both calls carry a message.
 */
package com.tellerel.sdk2.listener;

public interface PayListener {
    void success(String msg);
    void error(String msg);
}
