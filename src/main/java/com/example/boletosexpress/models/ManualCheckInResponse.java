/*
 * Gson maps the reply's data array onto a list of Attendees, one per ticket row, next to status
 * and message. Each Attendees keeps the JSON field names for its fields and accessors. The
 * checked-in flag is the only value with a setter, so it is the only one that can change after
 * parsing.
 */
package com.example.boletosexpress.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A reply carrying an event's attendees.
 */
public class ManualCheckInResponse implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message = "";
    /**
     * Null when the reply has no data field. An empty array gives an empty list.
     */
    @SerializedName("data")
    private List<Attendees> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Attendees> getData() {
        return data;
    }

    /**
     * One attendee row. Strings fall back to empty, numbers to zero and the flag to false when the
     * JSON leaves a field out.
     */
    public static class Attendees implements Serializable {
        @SerializedName("order_item_id")
        private String order_item_id = "";
        @SerializedName("name")
        private String name = "";
        @SerializedName("email")
        private String email = "";
        @SerializedName("ticket_num")
        private String ticket_num = "";
        @SerializedName("index")
        private int index;
        @SerializedName("qty")
        private int qty;
        @SerializedName("item")
        private String item = "";
        @SerializedName("is_checked_in")
        private boolean is_checked_in;

        public String getOrder_item_id() {
            return order_item_id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getTicket_num() {
            return ticket_num;
        }

        public int getIndex() {
            return index;
        }

        public int getQty() {
            return qty;
        }

        public String getItem() {
            return item;
        }

        public boolean isIs_checked_in() {
            return is_checked_in;
        }

        /**
         * Lets a screen mark a row as checked in on the parsed object without parsing the reply
         * again.
         */
        public void setIs_checked_in(boolean is_checked_in) {
            this.is_checked_in = is_checked_in;
        }
    }
}
