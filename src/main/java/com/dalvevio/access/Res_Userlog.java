/*
 * Gson model of a server response holding a list of log entries plus error, message, log_status,
 * photo and emp_photo fields. Each @SerializedName names the JSON key, and a key missing from the
 * JSON leaves its field null. getData returns the stored list itself, so changes to it are seen by
 * every holder.
 */
package com.dalvevio.access;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Res_Userlog {
    @Expose
    @SerializedName("data")
    private List<getlogDatum> data = null;

    public List<getlogDatum> getData() {
        return data;
    }

    public void setData(List<getlogDatum> data) {
        this.data = data;
    }

    public String getEmp_photo() {
        return emp_photo;
    }

    public void setEmp_photo(String emp_photo) {
        this.emp_photo = emp_photo;
    }

    @Expose
    @SerializedName("emp_photo")
    private String emp_photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Expose
    @SerializedName("photo")
    private String photo;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    @Expose
    @SerializedName("error")
    private Boolean error;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("log_status")
    private String logStatus;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLogStatus() {
        return logStatus;
    }

    public void setLogStatus(String logStatus) {
        this.logStatus = logStatus;
    }

}
