package com.dalvevio.access;

public class Helper_note{

	public static final String TABLE_NAME="Finger";
	public static final String COLUMN_FINGER="finger_number";
	public static final String COLUMN_USERNAME="username";
	public static final String COLUMN_CARDNUMBER="NFC_card";
	public static final String CREATE_TABLE="CREATE TABLE"+" "+TABLE_NAME+"("+COLUMN_FINGER+" "+"VARCHAR,"+COLUMN_USERNAME+" "+"VARCHAR,"+COLUMN_CARDNUMBER+" "+"VARCHAR"+")";
	public byte[] fp1  = new byte[512];
}
