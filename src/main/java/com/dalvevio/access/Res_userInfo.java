/*
 * Gson model of a user-info response: log_status, message and a list of Data_userInfo records,
 * each read from the JSON key in its @SerializedName. A key absent from the JSON leaves the
 * matching field null.
 */
package com.dalvevio.access;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Res_userInfo {
    public String getLog_status() {
        return log_status;
    }

    public void setLog_status(String log_status) {
        this.log_status = log_status;
    }

    public List<Data_userInfo> getData() {
        return data;
    }

    public void setData(List<Data_userInfo> data) {
        this.data = data;
    }

    @Expose
    @SerializedName("log_status")
    private String log_status;

    @Expose
    @SerializedName("data")
    private List<Data_userInfo> data=null;
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
