/*
 * Declares the app's server calls as a Retrofit interface. Each method posts its arguments as
 * form-encoded fields to a path under the base URL and returns a Call that has not run yet. The
 * caller runs it with enqueue or execute, and the reply body is read into the named response type
 * by the converter the Retrofit builder was given. Retrofit leaves out any field whose argument is
 * null and sends every other value in its string form.
 */
package com.dalvevio.Api;

import com.dalvevio.access.Getlogresponse;
import com.dalvevio.access.Model_edit_response;
import com.dalvevio.access.Pojo_user_reaposne;
import com.dalvevio.access.Res_Finger;
import com.dalvevio.access.Res_Userlog;
import com.dalvevio.access.Res_userInfo;
import com.dalvevio.app.CompanyGroupResponse;
import com.dalvevio.app.Offlinedata_Response;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * No class implements this; BaseUrl.apiServer asks Retrofit for an instance built at the current
 * base URL.
 */
public interface ApiServer {

    /**
     * Registers an employee with up to three finger values, three enlcon values and three action
     * codes. updateEmpInfo below takes the same fields except group_id, so a group can be sent
     * only on this call.
     */
    @FormUrlEncoded
    @POST("UserLog/registerUser")
    Call<Res_Finger>FINGER_CALL(@Field("user_id") String user_id,
                                @Field("user_name") String user_name,
                                @Field("user_password") String user_password,
                                @Field("finger1") String finger1,
                                @Field("finger2") String finger2,
                                @Field("finger3") String finger3,
                                @Field("enlcon1") String enlcon1,
                                @Field("enlcon2") String enlcon2,
                                @Field("enlcon3") String enlcon3,
                                @Field("expdate") String expdate,
                                @Field("comp_id") String comp_id,
                                @Field("emp_photo") String emp_photo,
                                @Field("group_id") String group_id,
                                @Field("action1") String action1,
                                @Field("action2") String action2,
                                @Field("action3") String action3);

    /**
     * Sends a single log entry with its time, action type, log_action and last_id, plus the
     * sending device's id and serial number.
     */
    @FormUrlEncoded
    @POST("UserLog/saveUserLog")
    Call<Res_Userlog>RES_USERLOG_CALL(@Field("user_id") String user_id,
                                      @Field("user_name") String user_name,
                                      @Field("log_time") String log_time,
                                      @Field("comp_id") String comp_id,
                                      @Field("action_type") String action_type,
                                      @Field("device_id") String device_id,
                                      @Field("last_id") String last_id,
                                      @Field("serial_number") String serial_number,
                                      @Field("log_action") String log_action);

    /**
     * Sends a company id and password together with the device id and serial number, and reads the
     * reply as Pojo_user_reaposne.
     */
    @FormUrlEncoded
    @POST("UserLog/getCompanyInfo")
    Call<Pojo_user_reaposne>USER_RESPONSE_CALL(@Field("company_id") String company_id,
                                               @Field("password") String password,
                                               @Field("device_id") String device_id,
                                               @Field("serial_number") String serial_number);

    /**
     * Unlike registration, this sends one finger value and one enlcon value, together with the
     * action type and log time of the attempt.
     */
    @FormUrlEncoded
    @POST("UserLog/checkUserInfo")
    Call<Res_userInfo>USER_INFO_CALL(@Field("user_id") String user_id,
                                     @Field("password") String password,
                                     @Field("finger") String finger,
                                     @Field("enlcon") String enlcon,
                                     @Field("action_type") String action_type,
                                     @Field("log_time") String log_time,
                                     @Field("comp_id") String comp_id,
                                     @Field("device_id") String device_id);

    /**
     * The three finger, enlcon and action values are sent in full each time, as they are at
     * registration.
     */
    @FormUrlEncoded
    @POST("UserLog/updateEmpInfo")
    Call<Model_edit_response> EDIT_RESPONSE_CALL(@Field("user_id") String user_id,
                                                 @Field("user_name") String user_name,
                                                 @Field("user_password") String user_password,
                                                 @Field("finger1") String finger1,
                                                 @Field("finger2") String finger2,
                                                 @Field("finger3") String finger3,
                                                 @Field("enlcon1") String enlcon1,
                                                 @Field("enlcon2") String enlcon2,
                                                 @Field("enlcon3") String enlcon3,
                                                 @Field("expdate") String expdate,
                                                 @Field("comp_id") String comp_id,
                                                 @Field("emp_photo") String emp_photo,
                                                 @Field("action1") String action1,
                                                 @Field("action2") String action2,
                                                 @Field("action3") String action3);

    /**
     * Uploads many log entries in one request. data is a JSONArray, so it goes out as the array's
     * JSON text in a single field. AlarmReciever calls this with the stored offline logs.
     */
    @FormUrlEncoded
    @POST("UserLog/saveOfflineUserLog")
    Call<Offlinedata_Response> offlinedatasave(@Field("comp_id") String comp_id,
                                               @Field("device_type") String device_type,
                                               @Field("password") String password,
                                               @Field("authKey") String authKey,
                                               @Field("data") JSONArray data,
                                               @Field("serial_number") String serial_number,
                                               @Field("log_action") String log_action);

    /**
     * Takes only the company id and authKey.
     */
    @FormUrlEncoded
    @POST("UserLog/getLogInfo")
    Call<Getlogresponse> getLogInfo(@Field("comp_id") String comp_id,
                                    @Field("authKey") String authKey);

    /**
     * The only call here with a single field: groups are fetched by comp_id alone.
     */
    @FormUrlEncoded
    @POST("UserLog/getCompanyGroups")
    Call<CompanyGroupResponse> Companygroup(@Field("comp_id") String comp_id
    );

}
