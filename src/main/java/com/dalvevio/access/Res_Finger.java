/*
 * Gson model of the enroll reply; EnrollActivity shows its message and finishes when a body
 * arrives.
 */
package com.dalvevio.access;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Res_Finger {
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
