// Stand-in for Google Play services' Status: a result's status code; no message.
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return null;
    }

    /**
     * Unlike Play services, negative codes fail here.
     */
    public boolean isSuccess() {
        return statusCode == 0;
    }
}
