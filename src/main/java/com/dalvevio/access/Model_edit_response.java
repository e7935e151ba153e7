/*
 * Gson model of the employee-edit reply; EditUser shows its message in a toast after a successful
 * save.
 */
package com.dalvevio.access;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_edit_response {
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
