/*
 * Callback for a request's failure or success, each tagged with an id.
 */
package com.quamevo.shanimalpark.h5;

public interface H5HttpImpl {
    void fail(String error, String id);
    void success(String success, String id);
}
