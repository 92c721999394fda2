/*
 * Result codes passed to the listener: 200 on success, and 9001 to 9007 picked by the error
 * callbacks from the Volley error type.
 */
package com.galdavo.API;

public class RestApiErrorCode {
    public static final int OK = 200;
    public static final int NETWORK_ERROR = 9001;
    public static final int SERVER_ERROR = 9002;
    public static final int AUTH_FAILURE_ERROR = 9003;
    public static final int PARSE_ERROR = 9004;
    public static final int NO_CONNECTION_ERROR = 9005;
    public static final int TIME_OUT_ERROR = 9006;
    public static final int UNKNOWN_ERROR = 9007;
}
