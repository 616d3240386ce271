/*
 * Static string constants used across the app: preference keys, user messages, status labels, and
 * date patterns in SimpleDateFormat syntax.
 */
package com.example.boletosexpress.utils;

public class AppConstants {
    public static String SERVICE = "service";
    public static String ERROR_NETWORK = "NetworkError";
    public static String SOMETHING_WENT_WRONG = "Something went wrong. Please try again later.";
    public static final String CURRENT_LANGUAGE = "CURRENT_LANGUAGE";
    /**
     * These are date pattern strings.
     */
    public static String DATEFORMAT_yyyyMMddTHHmmssSSS = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    /**
     * In this pattern 'T' is a quoted literal, and Z matches a numeric zone offset such as +0530.
     */
    public static String DATEFORMAT_yyyyMMddTHHmmssZ = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static String DATEFORMAT_yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss";
    public static String DATEFORMAT_ddMMMyyyy = "dd-MMM-yyyy";
    public static String DATEFORMAT_MMddyyyy = "MM-dd-yyyy";
    /**
     * HomeFragment reads the values stored under these preference keys to build the events
     * request.
     */
    public static String TOKEN = "AuthToken";
    public static String USER_ID = "userId";
    public static String ECHOHUB = "ECHOHUB";
    public static String FERMOBIN = "FERMOBIN";
    public static final String OPEN = "OPEN";
    public static final String CLOSED = "CLOSED";
}
