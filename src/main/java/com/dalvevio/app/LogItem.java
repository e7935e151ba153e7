package com.dalvevio.app;

/**
 * One offline log; Gson writes these field names as the keys of the uploaded JSON.
 */
public class LogItem {
	public String user_id;
	public String login_time;
	public String logout_time;
	public String log_action;
}
