/*
 * Gson maps the data array onto a list of SalesSummary next to status and message. getSalesObjList
 * returns that list, which is null when the reply has no data field.
 */
package com.example.boletosexpress.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A reply carrying the sales summary of one sale type.
 */
public class SalesSummaryResponse implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message = "";
    @SerializedName("data")
    private List<SalesSummary> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SalesSummary> getSalesObjList() {
        return data;
    }
}
