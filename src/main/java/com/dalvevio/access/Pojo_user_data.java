/*
 * Gson model of one employee in the company reply, keeping every value as the server's string with
 * no parsing or conversion. Turning fingers, cards and actions into bytes and ints happens
 * wherever these getters are read. Each getter returns its field as is, so absent keys come back
 * as null.
 */
package com.dalvevio.access;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One employee of getCompanyInfo's answer. Fingers and enlcons are comma-separated signed bytes
 * ("12,-3,0"); a finger may be the text "null".
 */
public class Pojo_user_data {
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("user_name")
    private String userName;
    @Expose
    @SerializedName("user_password")
    private String userPassword;
    @Expose
    @SerializedName("pin_number")
    private String pin_number;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("updated_date")
    private String updatedDate;
    @Expose
    @SerializedName("inactive_date")
    private String inactiveDate;
    /**
     * The value may be the literal text "null" rather than a JSON null, so a null check alone does
     * not find an absent finger.
     */
    @Expose
    @SerializedName("finger1")
    private String finger1;
    @Expose
    @SerializedName("finger2")
    private String finger2;
    @Expose
    @SerializedName("finger3")
    private String finger3;
    /**
     * Uses the same comma-separated signed-byte text as the fingers. The edit test reads back what
     * EditUser sends as card2 under enlcon2, so the enlcon slots hold the card data.
     */
    @Expose
    @SerializedName("enlcon1")
    private String enlcon1;
    @Expose
    @SerializedName("enlcon2")
    private String enlcon2;
    @Expose
    @SerializedName("enlcon3")
    private String enlcon3;
    /**
     * Arrives as a string; the row's intent carries it as an int, and the second test employee's
     * action2 is 1.
     */
    @Expose
    @SerializedName("action1")
    private String action1;
    @Expose
    @SerializedName("action2")
    private String action2;
    @Expose
    @SerializedName("action3")
    private String action3;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getPin_number() {
        return pin_number;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getInactiveDate() {
        return inactiveDate;
    }

    public String getFinger1() {
        return finger1;
    }

    public String getFinger2() {
        return finger2;
    }

    public String getFinger3() {
        return finger3;
    }

    public String getEnlcon1() {
        return enlcon1;
    }

    public String getEnlcon2() {
        return enlcon2;
    }

    public String getEnlcon3() {
        return enlcon3;
    }

    public String getAction1() {
        return action1;
    }

    public String getAction2() {
        return action2;
    }

    public String getAction3() {
        return action3;
    }
}
