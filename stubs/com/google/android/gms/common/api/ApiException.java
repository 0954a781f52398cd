// Stand-in for Google Play services' ApiException (the Play services app can't run here): a failed
// call, with its status code and message.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(int statusCode, String statusMessage) {
        super(statusCode + ": " + statusMessage);
    }
}
