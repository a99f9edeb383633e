/*
 * Wires the views of a MeSettingsActivity layout into the activity's fields. It sends clicks from
 * seven views to a single handler, onViewClicked(View), which has to tell the views apart by id.
 * The constructor looks up each view through Butter Knife's Utils, which throws if a required view
 * is missing or has the wrong type. Each clickable view is kept in a field so that unbind() can
 * remove its listener later. unbind() undoes the constructor and may run only once per binding.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;

public class MeSettingsActivity_ViewBinding implements Unbinder {
    private MeSettingsActivity target;

    private View view7f09006c;
    private View view7f090062;
    private View view7f090067;
    private View view7f090069;
    private View view7f090068;
    private View view7f09006b;
    private View view7f09006a;

    /**
     * Binds against the window's decor view, so the activity must have set its content view before
     * this runs, or the required lookups throw.
     */
    public MeSettingsActivity_ViewBinding(MeSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeSettingsActivity_ViewBinding(final MeSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mMySettingVersionTv = Utils.findRequiredViewAsType(source, R.id.my_setting_version_tv, "field 'mMySettingVersionTv'", TextView.class);
        target.mMySettingCleanTv = Utils.findRequiredViewAsType(source, R.id.my_setting_clean_tv, "field 'mMySettingCleanTv'", TextView.class);
        // The exit button is both a field and a click source, so it is looked up once as a plain
        // View, cast for the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.my_setting_exit, "field 'mMySettingExit' and method 'onViewClicked'");
        target.mMySettingExit = Utils.castView(view, R.id.my_setting_exit, "field 'mMySettingExit'", Button.class);
        view7f09006c = view;
        // Butter Knife's DebouncingOnClickListener filters rapid repeated clicks before calling
        // doClick, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMySettingPhone = Utils.findRequiredViewAsType(source, R.id.my_setting_phone, "field 'mMySettingPhone'", TextView.class);
        // back1 and the rows below only take clicks: no activity field is set, and the view is
        // kept only so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.back1, "method 'onViewClicked'");
        view7f090062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setting_password, "method 'onViewClicked'");
        view7f090067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setting_version, "method 'onViewClicked'");
        view7f090069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setting_score, "method 'onViewClicked'");
        view7f090068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setting_us, "method 'onViewClicked'");
        view7f09006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setting_clean, "method 'onViewClicked'");
        view7f09006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and nulling target before anything else makes a second call fail with
        // IllegalStateException instead of clearing everything again.
        MeSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mMySettingVersionTv = null;
        target.mMySettingCleanTv = null;
        target.mMySettingExit = null;
        target.mMySettingPhone = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds target and would otherwise keep the activity reachable through its view.
        view7f09006c.setOnClickListener(null);
        view7f09006c = null;
        view7f090062.setOnClickListener(null);
        view7f090062 = null;
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
        view7f090068.setOnClickListener(null);
        view7f090068 = null;
        view7f09006b.setOnClickListener(null);
        view7f09006b = null;
        view7f09006a.setOnClickListener(null);
        view7f09006a = null;
    }
}
