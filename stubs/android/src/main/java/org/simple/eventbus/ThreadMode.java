// Replacement of AndroidEventBus (org.simple.eventbus) for this project: the thread a subscriber is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** on the main thread (the default) */
    MAIN,
    /** on the thread that posts */
    POST,
    /** on a background thread */
    ASYNC
}
