/*
 * Looks up MyCollectionActivity's two tab TextViews, its indicator view and its pager by id. It
 * makes the two tabs and the back view call the activity's onViewClicked. Each clickable view is
 * kept in a field so unbind() can remove its listener. unbind() clears the fields and listeners,
 * and throws if it is called a second time.
 */
package com.quamevo.shanimalpark.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.view.NoScrollViewPager;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    private View view7f0900a1;
    private View view7f0900a2;
    private View view7f090096;

    /**
     * Uses the decor view, so this works only after the activity has set its content view.
     */
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
        this.target = target;

        View view;
        // Each tab is looked up once as a View, cast to TextView for the field, and given the
        // listener on that same view.
        view = Utils.findRequiredView(source, R.id.mycol_pd, "field 'mMycolPd' and method 'onViewClicked'");
        target.mMycolPd = Utils.castView(view, R.id.mycol_pd, "field 'mMycolPd'", TextView.class);
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mycol_sp, "field 'mMycolSp' and method 'onViewClicked'");
        target.mMycolSp = Utils.castView(view, R.id.mycol_sp, "field 'mMycolSp'", TextView.class);
        view7f0900a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The indicator is bound as a plain View with no cast, so any view type in the layout
        // fits.
        target.mIndicater = Utils.findRequiredView(source, R.id.mycol_indicater, "field 'mIndicater'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        // The back view only takes clicks, so it is kept just for unbinding and no activity field
        // is set.
        view = Utils.findRequiredView(source, R.id.mycol_back, "method 'onViewClicked'");
        view7f090096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCollectionActivity target = this.target;
        // The null check guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMycolPd = null;
        target.mMycolSp = null;
        target.mIndicater = null;
        target.viewPager = null;

        // Each listener holds the activity, so the listeners are removed before the view
        // references are dropped.
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
        view7f090096.setOnClickListener(null);
        view7f090096 = null;
    }
}
