/*
 * Holds a function code, an error code and a message, all stored as strings.
 */
package nav;

public class BasicResultType {
 String funcCode;
 String errorCode;
 String message;
}
