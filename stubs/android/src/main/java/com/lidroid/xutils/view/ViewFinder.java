// Replacement of xUtils 2 (com.lidroid.xutils) for this project: looks views up in a view tree or an activity.
package com.lidroid.xutils.view;

import android.app.Activity;
import android.view.View;

public class ViewFinder {

    private View view;
    private Activity activity;

    public ViewFinder(View view) {
        this.view = view;
    }

    public ViewFinder(Activity activity) {
        this.activity = activity;
    }

    public View findViewById(int id) {
        return activity != null ? activity.findViewById(id) : view.findViewById(id);
    }
}
