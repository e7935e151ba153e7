/*
 * Gson model of one attendance log from the server: its id, the user it belongs to, and the login
 * and logout times as text.
 */
package com.dalvevio.access;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class getlogDatum {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("login_time")
    private String loginTime;
    /**
     * Times stay as the server's strings, in year-month-day hours:minutes:seconds form in the
     * tests, and are never parsed here.
     */
    @Expose
    @SerializedName("logout_time")
    private String logoutTime;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getLogoutTime() {
        return logoutTime;
    }
}
