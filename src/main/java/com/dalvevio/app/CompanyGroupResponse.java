/*
 * An empty class in this package, with no fields or methods.
 */
package com.dalvevio.app;

public class CompanyGroupResponse {
}
