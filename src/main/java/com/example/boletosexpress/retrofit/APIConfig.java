/*
 * REST API constants: a host, a shared PATH prefix, and endpoints built as PATH plus a route.
 * Braces in a route name the Retrofit path parameters that IServices fills in.
 */
package com.example.boletosexpress.retrofit;

public class APIConfig {

    /**
     * BASE_URL ends in a slash and PATH does not start with one. Joining them gives a single
     * separator for both Retrofit URL resolution and GlideManager's string concatenation.
     */
    public static final String BASE_URL = "https://www.eventtix.example/";
    public static final String PATH = "newsite/api/public/";

    public static final String LOGIN_END_POINT = PATH + "login";
    public static final String FORGOT_PASSWORD_END_POINT = PATH + "reset-password";
    public static final String EVENTS_END_POINT = PATH + "events/{userId}";
    public static final String EVENT_DATA_END_POINT = PATH + "event/{userId}/{eventId}";
    public static final String EVENT_CHECKIN_END_POINT = PATH + "checkin";
    public static final String EVENT_DAY_TOOL_END_POINT = PATH + "event_day_tools/{userId}/{eventId}";
    public static final String EVENT_ATTENDEES_END_POINT = PATH + "attendee_list/{userId}/{eventId}";
    /**
     * These two routes put eventId before userId, the reverse of the event, day-tool and attendee
     * routes.
     */
    public static final String EVENT_SALES_GRID_END_POINT = PATH + "sales_grid/{eventId}/{userId}";
    public static final String EVENT_GRID_LIST_END_POINT = PATH + "all_sales_grid/{eventId}/{userId}";
    public static final String EVENT_SALES_SUMMARY_END_POINT = PATH + "sales_summary/{eventId}/{salesType}";
    public static final String EVENT_SCAN_TICKET_CHECKIN_END_POINT = PATH + "scan";

}
