package io.dcloud.feature.uniapp;

import android.content.Context;

import java.util.Map;

/**
 * Plain stand-in for the uni-app runtime's page instance (the DCloud host is not served): it holds the
 * host context and hands the events that components fire on to the host page.
 */
public class UniSDKInstance {

    /** The host page's side of fireEvent. */
    public interface OnEventListener {
        void onEvent(String type, Map<String, Object> data);
    }

    private final Context context;
    private OnEventListener eventListener;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void fireEvent(String type, Map<String, Object> data) {
        if (eventListener != null) {
            eventListener.onEvent(type, data);
        }
    }
}
