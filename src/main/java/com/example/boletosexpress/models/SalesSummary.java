/*
 * Pairs the list of SalesGrid rows under "grid" with one SummaryObj under "summary". Neither field
 * has an initializer, so either is null when its key is absent from the JSON.
 */
package com.example.boletosexpress.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SalesSummary implements Serializable{

    @SerializedName("grid")
    private List<SalesGrid> salesGridList;
    @SerializedName("summary")
    private SummaryObj summaryObj;

    public List<SalesGrid> getSalesGridList() {
        return salesGridList;
    }

    public void setSalesGridList(List<SalesGrid> salesGridList) {
        this.salesGridList = salesGridList;
    }

    public SummaryObj getSummaryObj() {
        return summaryObj;
    }

    public void setSummaryObj(SummaryObj summaryObj) {
        this.summaryObj = summaryObj;
    }
}
