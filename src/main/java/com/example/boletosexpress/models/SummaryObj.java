/*
 * Totals block parsed by Gson, with each value held as a string. Unlike SalesGrid, its getters
 * return values unchanged, so a missing total stays an empty string rather than becoming "0".
 */
package com.example.boletosexpress.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SummaryObj implements Serializable {

    /**
     * Each empty default applies only when the key is missing; a JSON null overwrites it with
     * null.
     */
    @SerializedName("qty")
    private String qty = "";
    @SerializedName("item_total")
    private String item_total = "";
    @SerializedName("tickets_amount")
    private String tickets_amount = "";
    @SerializedName("ticket_count")
    private String ticket_count = "";

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getItem_total() {
        return item_total;
    }

    public void setItem_total(String item_total) {
        this.item_total = item_total;
    }

    public String getTickets_amount() {
        return tickets_amount;
    }

    public void setTickets_amount(String tickets_amount) {
        this.tickets_amount = tickets_amount;
    }

    public String getTicket_count() {
        return ticket_count;
    }

    public void setTicket_count(String ticket_count) {
        this.ticket_count = ticket_count;
    }
}
