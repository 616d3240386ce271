package com.example.boletosexpress.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Parses the server's datetime, such as "2024-05-01 20:00:00". Returns null for text that
     * does not parse.
     */
    public static Date convertStringToDate(String datetime) {
        if (datetime == null)
            return null;
        try {
            return new SimpleDateFormat(AppConstants.DATEFORMAT_yyyyMMddHHmmss, Locale.getDefault()).parse(datetime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Turns the server's datetime into the display form, such as "01-May-2024". Text that does not
     * parse is returned as it is.
     */
    public static String convertStringDateIntoFormattedDate(String datetime) {
        Date date = convertStringToDate(datetime);
        if (date == null)
            return datetime;
        return new SimpleDateFormat(AppConstants.DATEFORMAT_ddMMMyyyy, Locale.getDefault()).format(date);
    }
}
