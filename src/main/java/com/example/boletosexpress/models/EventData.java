/*
 * Event record filled by Gson from JSON keys bound through SerializedName. Most string fields
 * start as empty strings, so a key missing from the JSON leaves them non-null. A JSON null still
 * overwrites them with null. The raw datetime string is stored as received and parsed through
 * TimeUtils on demand: once to a display string and once to a Date. Sorting a list of these orders
 * events by that parsed date, earliest first.
 */
package com.example.boletosexpress.models;

import android.text.TextUtils;

import com.example.boletosexpress.utils.TimeUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class EventData implements Comparable<EventData>, Serializable{
    @SerializedName("event_id")
    private int eventId;
    @SerializedName("name")
    private String name = "";
    @SerializedName("datetime")
    private String datetime = "";
    @SerializedName("venue_name")
    private String venueName = "";
    @SerializedName("thumbnail_url")
    private String thumbnailUrl = "";
    @SerializedName("location")
    private String location = "";
    @SerializedName("event_url")
    private String event_url = "";
    @SerializedName("sold")
    private String sold = "";
    @SerializedName("tickets")
    private int tickets;
    @SerializedName("available")
    private int available;
    /**
     * Unlike the other string fields, amount has no empty default, so it stays null until set or
     * parsed.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("free_admission")
    private int free_admission;
    @SerializedName("entrances")
    private String entrances;

    @SerializedName("total")
    private int total;
    /**
     * Hyphenated keys cannot be Java names, so SerializedName maps checked-in and not-checked-in
     * onto these fields.
     */
    @SerializedName("checked-in")
    private int checked_in;
    @SerializedName("not-checked-in")
    private int not_checked_in;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the reformatted date, not what setDatetime stored, so a get-then-set round trip
     * passes the formatted text back in as raw input.
     */
    public String getDatetime() {
        return TimeUtils.convertStringDateIntoFormattedDate(datetime);
    }

    /**
     * Parses the raw datetime again on every call; compareTo calls this twice per comparison.
     */
    public Date getEventDate() {
        return TimeUtils.convertStringToDate(datetime);
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEvent_url() {
        return event_url;
    }

    public void setEvent_url(String event_url) {
        this.event_url = event_url;
    }

    /**
     * Empty or null becomes "0" and is written back to the field, so this getter changes state on
     * first read.
     */
    public String getSold() {
        if(TextUtils.isEmpty(sold))
            sold = "0";
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }


    public int getTickets() {
        return tickets;
    }

    public void setTickets(int tickets) {
        this.tickets = tickets;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    /**
     * Parses and rounds to two decimals, e.g. "12.5" gives "12.50" and "3.456" gives "3.46". The
     * default locale may make the separator a comma. A null amount throws NullPointerException;
     * non-numeric text throws NumberFormatException.
     */
    public String getAmount() {
        return String.format("%.02f", Float.parseFloat(amount));
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getFree_admission() {
        return free_admission;
    }

    public void setFree_admission(int free_admission) {
        this.free_admission = free_admission;
    }

    public String getEntrances() {
        return entrances;
    }

    public void setEntrances(String entrances) {
        this.entrances = entrances;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getChecked_in() {
        return checked_in;
    }

    public void setChecked_in(int checked_in) {
        this.checked_in = checked_in;
    }

    public int getNot_checked_in() {
        return not_checked_in;
    }

    public void setNot_checked_in(int not_checked_in) {
        this.not_checked_in = not_checked_in;
    }

    /**
     * Compares by the parsed Date, so two events at the same instant compare equal even when their
     * ids differ.
     */
    @Override
    public int compareTo(EventData eventData) {
        return getEventDate().compareTo(eventData.getEventDate());
    }
}
