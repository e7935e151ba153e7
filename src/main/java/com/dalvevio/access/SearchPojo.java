package com.dalvevio.access;

/**
 * One row of the employee list; its text is "name\nid".
 */
public class SearchPojo {
    private String employeename;

    public SearchPojo(String employeename) {
        this.employeename = employeename;
    }

    public String getEmployeename() {
        return employeename;
    }
}
