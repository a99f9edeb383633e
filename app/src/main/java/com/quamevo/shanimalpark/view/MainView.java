/*
 * Marker interface that adds nothing beyond the methods inherited from BaseView.
 */
package com.quamevo.shanimalpark.view;

import com.quamevo.shanimalpark.BaseView;

public interface MainView extends BaseView {
}
