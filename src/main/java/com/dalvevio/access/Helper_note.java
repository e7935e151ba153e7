package com.dalvevio.access;

public class Helper_note{

	public static final String TABLE_NAME="Finger";
	public static final String COLUMN_FINGER="finger_number";
	public static final String COLUMN_USERNAME="username";
	public static final String COLUMN_CARDNUMBER="NFC_card";
	public static final String CREATE_TABLE="CREATE TABLE"+" "+TABLE_NAME+"("+COLUMN_FINGER+" "+"VARCHAR,"+COLUMN_USERNAME+" "+"VARCHAR,"+COLUMN_CARDNUMBER+" "+"VARCHAR"+")";
	public byte[] fp1  = new byte[512];

	/**
	 * A finger or card as the server keeps it: comma-separated signed bytes, or "null" for none.
	 */
	public static String toText(byte[] bytes){
		if(bytes==null)
			return "null";
		StringBuilder text=new StringBuilder();
		for(int i=0;i<bytes.length;i++){
			if(i>0)
				text.append(',');
			text.append(bytes[i]);
		}
		return text.toString();
	}
}
