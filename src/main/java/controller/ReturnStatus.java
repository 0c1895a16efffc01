/*
 * Integer status codes: zero means OK and one means cancel.
 */
package controller;

public class ReturnStatus {
    public static final int OK = 0;
    public static final int CANCEL = 1;
}
