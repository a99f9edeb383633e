/*
 * Looks up the six MeSettingsForget views by id and assigns them to the activity's package-private
 * fields, then clears those fields again in unbind(). No click listeners are attached here,
 * because the activity sets its own listeners in init.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class MeSettingsForget_ViewBinding implements Unbinder {
    private MeSettingsForget target;

    /**
     * Uses the window's decor view, so the content view must already be set when this constructor
     * runs.
     */
    public MeSettingsForget_ViewBinding(MeSettingsForget target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeSettingsForget_ViewBinding(MeSettingsForget target, View source) {
        this.target = target;

        // Each lookup throws at once if the id is missing or the view is not the requested type,
        // so a layout mismatch fails at bind time rather than on first use.
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
        target.et_back_phone = Utils.findRequiredViewAsType(source, R.id.et_back_phone, "field 'et_back_phone'", EditText.class);
        target.et_back_code = Utils.findRequiredViewAsType(source, R.id.et_back_code, "field 'et_back_code'", EditText.class);
        target.et_back_qrpassword = Utils.findRequiredViewAsType(source, R.id.et_back_qrpassword, "field 'et_back_qrpassword'", EditText.class);
        target.et_back_password = Utils.findRequiredViewAsType(source, R.id.et_back_password, "field 'et_back_password'", EditText.class);
    }

    @Override
    public void unbind() {
        MeSettingsForget target = this.target;
        // A second call throws IllegalStateException, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_code = null;
        target.tv_change = null;
        target.et_back_phone = null;
        target.et_back_code = null;
        target.et_back_qrpassword = null;
        target.et_back_password = null;
    }
}
