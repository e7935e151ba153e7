/*
 * Holds an employee id and name as two public strings, with no behaviour.
 */
package com.dalvevio.access;

public class EmpData {
    public String ID;
    public String NAME;
}
