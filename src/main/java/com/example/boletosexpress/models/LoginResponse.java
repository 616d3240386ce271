/*
 * Gson fills status and message and, when present, a nested LoginData that holds the user id and
 * the token.
 */
package com.example.boletosexpress.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reply of login and of password reset; only login carries data.
 */
public class LoginResponse implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message = "";
    /**
     * Null when the reply has no data field, so callers have to check before reading the id or
     * token.
     */
    @SerializedName("data")
    private LoginData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LoginData getData() {
        return data;
    }

    public static class LoginData implements Serializable {
        /**
         * Both fields stay empty strings when the data object leaves them out.
         */
        @SerializedName("user_id")
        private String userId = "";
        @SerializedName("token")
        private String token = "";

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }
    }
}
