/*
 * Holds one online log's in-time and out-time as plain strings.
 */
package com.dalvevio.app;

public class OnlineLgItem {
	public String intime;
	public String outtime;
}
