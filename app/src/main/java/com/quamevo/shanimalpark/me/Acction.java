/*
 * Callback interface that delivers one result of any type to its caller.
 */
package com.quamevo.shanimalpark.me;

public interface Acction {
    <T> void callback(T result);
}
