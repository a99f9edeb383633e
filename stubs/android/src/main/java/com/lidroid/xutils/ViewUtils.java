// Replacement of xUtils 2 (com.lidroid.xutils) for this project: fills the @ViewInject fields of an object
// (and of its superclasses) from a view tree.
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.view.ViewFinder;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    public static void inject(Object handler, View view) {
        ViewFinder finder = new ViewFinder(view);
        for (Class<?> type = handler.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Only fields marked with @ViewInject are filled here. xUtils 2's inject also
                // wires event annotations such as @OnClick, which this stub ignores.
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View found = finder.findViewById(inject.value());
                if (found != null) {
                    try {
                        field.setAccessible(true);
                        field.set(handler, found);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
