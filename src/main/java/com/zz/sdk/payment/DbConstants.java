/*
 * Shared constants: the SQLite database file name and schema version, and two date-time patterns
 * that differ only in the date separator.
 */
package com.zz.sdk.payment;

public class DbConstants {

    public final static String DB_NAME = "zzsdk.db";
    public final static int DB_VERSION = 3;

    public static final String DATE_FORMAT_SLASH = "yyyy/MM/dd HH:mm:ss";
    public static final String DATE_FORMAT_DASH = "yyyy-MM-dd HH:mm:ss";

}
