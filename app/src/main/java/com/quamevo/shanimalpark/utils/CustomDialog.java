/*
 * Forwards each setter to android.app.AlertDialog.Builder and returns this for chaining; create
 * builds the dialog without showing it. Button listeners pass through unchanged, so a click on
 * either button dismisses the dialog, as AlertDialog does by default.
 */
package com.quamevo.shanimalpark.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框：一段文字，确定 / 取消两个按钮。
 */
public class CustomDialog {

    public static class Builder {

        private AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Dialog create() {
            return builder.create();
        }
    }
}
