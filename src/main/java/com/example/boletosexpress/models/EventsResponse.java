/*
 * Gson fills status and message and turns the data array into a list of EventData. The list is
 * null when the reply has no data field.
 */
package com.example.boletosexpress.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A reply carrying the user's events.
 */
public class EventsResponse implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message = "";
    @SerializedName("data")
    private List<EventData> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EventData> getData() {
        return data;
    }
}
