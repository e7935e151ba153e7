/*
 * An empty class in this package, with no fields and no behaviour.
 */
package com.dalvevio.access;

public class Data_userInfo {
}
