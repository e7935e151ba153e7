/*
 * Gson model of the company reply, holding a message, the company name, an authKey and the list of
 * employees.
 */
package com.dalvevio.access;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pojo_user_reaposne {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("company_name")
    private String company_name;
    @Expose
    @SerializedName("authKey")
    private String authKey;
    /**
     * Left null when the reply has no "data" key, so it needs a check before iterating.
     */
    @Expose
    @SerializedName("data")
    private List<Pojo_user_data> data = null;

    public String getMessage() {
        return message;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getAuthKey() {
        return authKey;
    }

    public List<Pojo_user_data> getData() {
        return data;
    }
}
