/*
 * One row of a sales grid, parsed by Gson with every value kept as a string. The price, qty and
 * item_total getters turn an empty or null value into "0" and store it back. That lets callers
 * parse them as numbers without a guard. The other getters return whatever was parsed, including
 * empty strings or a JSON null.
 */
package com.example.boletosexpress.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SalesGrid implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("promoter_name")
    private String promoter_name = "";
    @SerializedName("sale_type")
    private String sale_type = "";
    @SerializedName("price")
    private String price = "";
    @SerializedName("qty")
    private String qty = "";
    @SerializedName("item_total")
    private String item_total = "";
    @SerializedName("ticket_count")
    private String ticket_count = "";
    @SerializedName("tickets_amount")
    private String tickets_amount = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A JSON "price": "" or "price": null both read back as "0" here, and the field then holds "0"
     * for later reads.
     */
    public String getPrice() {
        if(TextUtils.isEmpty(price))price = "0";
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQty() {
        if(TextUtils.isEmpty(qty))qty = "0";
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getItem_total() {
        if(TextUtils.isEmpty(item_total))item_total = "0";
        return item_total;
    }

    public void setItem_total(String item_total) {
        this.item_total = item_total;
    }

    public String getPromoter_name() {
        return promoter_name;
    }

    public void setPromoter_name(String promoter_name) {
        this.promoter_name = promoter_name;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    /**
     * No "0" fallback here, so an absent ticket_count reads as an empty string.
     */
    public String getTicket_count() {
        return ticket_count;
    }

    public void setTicket_count(String ticket_count) {
        this.ticket_count = ticket_count;
    }

    public String getTickets_amount() {
        return tickets_amount;
    }

    public void setTickets_amount(String tickets_amount) {
        this.tickets_amount = tickets_amount;
    }
}
