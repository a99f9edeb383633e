/*
 * Binds click handling by reflection: for each method of a handler object annotated with
 * OnCheckBoxCallBack, it finds the check box cbid and the label tvid. It wires both views to
 * infoChecked. With an empty fcbid list the box toggles alone and the method gets its checked
 * state. With one, the box acts as one choice in a group.
 */
package com.lidroid.mutils.utils;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.view.ViewFinder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CheckBoxUtils {

	private static void inject(Object handler, View view) {
		injectObject(handler, new ViewFinder(view));
	}

	private static void inject(Activity handler) {
		injectObject(handler, new ViewFinder(handler));
	}

	@Target({ ElementType.METHOD })
	@Retention(RetentionPolicy.RUNTIME)
	private static @interface OnCheckBoxCallBack {

		int cbid();

		int tvid();

		int[] fcbid() default {};
	}

	private static void injectObject(final Object handler, ViewFinder finder) {
		Class<?> handlerType = handler.getClass();

		for (final Method method : handlerType.getDeclaredMethods()) {
			OnCheckBoxCallBack cbc = method.getAnnotation(OnCheckBoxCallBack.class);
			if (cbc != null) {

				final CheckBox cb = (CheckBox) finder.findViewById(cbc.cbid());
				TextView tv = (TextView) finder.findViewById(cbc.tvid());
				CheckBox[] fcbids = null;
				// fcbid defaults to an empty array, which yields a zero-length array and so the
				// standalone path.
				if (cbc.fcbid() != null) {
					int length = cbc.fcbid().length;
					fcbids = new CheckBox[length];
					for (int i = 0; i < length; i++) {
						fcbids[i] = (CheckBox) finder.findViewById(cbc.fcbid()[i]);
					}
				}
				final CheckBox[] fcbidsT = fcbids;

				tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only a standalone box is toggled by its label; in a group infoChecked
						// decides the state.
						if (fcbidsT == null || fcbidsT.length == 0) {
							cb.setChecked(!cb.isChecked());
						}
						infoChecked(handler, method, cb, fcbidsT);
					}
				});

				cb.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						infoChecked(handler, method, cb, fcbidsT);
					}
				});
			}
		}
	}

	/**
	 * Standalone: calls the method with one boolean, so it must declare that parameter. Group:
	 * clears the other boxes, then calls the no-argument method if cb is checked. If cb is
	 * unchecked it is checked again instead, so the choice cannot be cleared and that click does
	 * not call the method.
	 */
	private static void infoChecked(final Object handler, Method method, final CheckBox cb, CheckBox[] fcbs) {
		try {
			if (fcbs == null || fcbs.length == 0) {
				method.invoke(handler, cb.isChecked());
			} else {
				for (CheckBox fcb : fcbs) {
					fcb.setChecked(false);
				}
				if (cb.isChecked()) {
					method.invoke(handler);
				} else {
					cb.setChecked(true);
				}
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

}
