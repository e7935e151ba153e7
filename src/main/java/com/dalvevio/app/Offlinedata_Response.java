/*
 * Gson model of the reply to an offline-log upload. Only its message has a getter; the error flag
 * is parsed without one.
 */
package com.dalvevio.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offlinedata_Response {
    @Expose
    @SerializedName("error")
    private Boolean error;
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
