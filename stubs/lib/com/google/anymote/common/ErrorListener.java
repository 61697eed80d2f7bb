// Stand-in for the anymote library's error callback
package com.google.anymote.common;

public interface ErrorListener {
    /** The connection to the TV failed while reading or writing. */
    void onIoError(String message, Throwable exception);
}
