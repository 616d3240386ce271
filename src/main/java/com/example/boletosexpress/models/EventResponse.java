/*
 * Gson maps the reply's status and message onto fields and its data object onto one EventData.
 * message stays empty when the reply leaves it out.
 */
package com.example.boletosexpress.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reply carrying one event.
 */
public class EventResponse implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message = "";
    @SerializedName("data")
    private EventData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EventData getData() {
        return data;
    }
}
