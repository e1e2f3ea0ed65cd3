/*
 * One static base URL for the whole process; null until assigned.
 */
package com.tellerel.sdk2;

/** The API host that ServerConfig.resolveServer chooses and every request posts to. */
public class ApiHost {
    public static String baseUrl;
}
