/*
 * Gson maps the reply's status, message and data fields onto this object. data stays an untyped
 * JsonObject, so each caller pulls out the keys it needs.
 */
package com.example.boletosexpress.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reply whose data the caller reads by key.
 */
public class BaseResponse implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message = "";
    @SerializedName("data")
    private JsonObject data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getData() {
        return data;
    }
}
