/*
 * Gson model of the log-fetch reply, holding a status string and a list of getlogDatum entries
 * read through the SerializedName keys.
 */
package com.dalvevio.access;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Getlogresponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("data")
    private List<getlogDatum> data = null;

    public String getStatus() {
        return status;
    }

    public List<getlogDatum> getData() {
        return data;
    }
}
