/*
 * Holds one loaded user as public fields, each with a matching setter that only assigns. Text
 * details are strings, finger and card templates are byte arrays, and the three action codes are
 * ints.
 */
package com.dalvevio.app;

public class UserItem {
	public String userid;
	public String username;
	public String password;
	public String companyname;
	public String status;
	public String updateddate;
	public String inactivedate;
	public String empid;
	/**
	 * The setters keep the caller's array rather than a copy, so later writes to that array show
	 * through this field.
	 */
	public byte[] fp1;
	public byte[] fp2;
	public byte[] fp3;
	public byte[] enlcon1;
	public byte[] enlcon2;
	public byte[] enlcon3;
	/**
	 * Stays 0 when never set; EditUser also sends 0 for an action extra that is missing.
	 */
	public int action1;
	public int action2;
	public int action3;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpdateddate(String updateddate) {
		this.updateddate = updateddate;
	}

	public void setInactivedate(String inactivedate) {
		this.inactivedate = inactivedate;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public void setFp1(byte[] fp1) {
		this.fp1 = fp1;
	}

	public void setFp2(byte[] fp2) {
		this.fp2 = fp2;
	}

	public void setFp3(byte[] fp3) {
		this.fp3 = fp3;
	}

	public void setEnlcon1(byte[] enlcon1) {
		this.enlcon1 = enlcon1;
	}

	public void setEnlcon2(byte[] enlcon2) {
		this.enlcon2 = enlcon2;
	}

	public void setEnlcon3(byte[] enlcon3) {
		this.enlcon3 = enlcon3;
	}

	public void setAction1(int action1) {
		this.action1 = action1;
	}

	public void setAction2(int action2) {
		this.action2 = action2;
	}

	public void setAction3(int action3) {
		this.action3 = action3;
	}
}
