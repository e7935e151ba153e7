package com.dalvevio.app;

/**
 * A log not yet sent; time is whichever of intime and outtime is set.
 */
public class Datatitem {
	public String employeeid;
	public String intime;
	public String outtime;
	public String log_action;
	public String time;
}
