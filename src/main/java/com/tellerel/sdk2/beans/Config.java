/*
 * Gson fills the private fields by name; a reply without code leaves it 0, which KyzhLib treats as
 * failure.
 */
package com.tellerel.sdk2.beans;

/** The API host's answer: code 1 is success, otherwise message says why. */
public class Config {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
    }
}
