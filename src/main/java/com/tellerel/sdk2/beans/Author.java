/*
 * Field names match the lookup reply's JSON keys, such as app_android.
 */
package com.tellerel.sdk2.beans;

/** The lookup server's answer: the app's package and its API host. */
public class Author {
    public String app_android;
    public String url;
}
