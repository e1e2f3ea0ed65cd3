/*
 * Static fields shared across the SDK; each stays null until its init step assigns it.
 */
package com.tellerel.sdk2;

/** What the SDK knows of the game: set by KyzhSdk.init, KyzhLib.init and resolveServer. */
public class AppInfo {
    public static String appPackage;
    public static String author;
    public static String memberId;
    public static String appId;
}
