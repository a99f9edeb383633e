/*
 * Holds the context and the attention view given to its constructor; it sends no requests and has
 * no other behavior.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;

import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.view.AttentionView;

public class AttentionPersenter extends BasePresenter<AttentionView> {
    private Context context;
    private AttentionView attentionView;

    public AttentionPersenter(Context context, AttentionView attentionView) {
        this.context = context;
        this.attentionView = attentionView;
    }
}
