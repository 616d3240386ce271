/*
 * Gson maps the data object onto one SalesSummary next to status and message. getSalesSummary
 * returns that object, which is null when the reply has no data.
 */
package com.example.boletosexpress.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reply carrying the sales rows per promoter and their totals.
 */
public class SalesGridResponse implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message = "";
    @SerializedName("data")
    private SalesSummary data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SalesSummary getSalesSummary() {
        return data;
    }
}
