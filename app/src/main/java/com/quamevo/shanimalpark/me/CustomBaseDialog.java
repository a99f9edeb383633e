/*
 * Builds a dialog with a title, a text input and two buttons. The Builder collects the texts and
 * listeners; create() inflates the layout, copies them onto the views, and wraps each button so
 * its listener receives the dialog and the matching BUTTON_ constant. The button handlers never
 * dismiss the dialog, so each listener must dismiss it itself, and a listener can keep it open,
 * for example when the input is empty. The typed text is read through Builder.getContent after
 * create().
 */
package com.quamevo.shanimalpark.me;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.utils.ViewTool;

/**
 * 带输入框的自定义对话框（如取消原因）。按钮点击后不会自动关闭，由回调决定何时 dismiss。
 */
public class CustomBaseDialog extends Dialog {

    public CustomBaseDialog(Context context) {
        // Every instance uses the app's FullHeightDialog style.
        super(context, R.style.FullHeightDialog);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String hint;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Assigned by create() and read by getContent. If create() runs twice, this holds the
         * input of the dialog created last.
         */
        private EditText content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 输入框当前内容；create() 之前为 null
         */
        public String getContent() {
            return content == null ? null : content.getText().toString();
        }

        public CustomBaseDialog create() {
            final CustomBaseDialog dialog = new CustomBaseDialog(context);
            View view = ViewTool.inflateLayoutPixels(context, R.layout.dlg_prompt_edit, 1080, 1920);
            dialog.setContentView(view);
            dialog.getWindow().setGravity(Gravity.CENTER);
            ((TextView) view.findViewById(R.id.tv_dlgprompt_content)).setText(title);
            content = (EditText) view.findViewById(R.id.input_reason);
            // A null hint leaves the field without a hint. Null button texts likewise leave the
            // buttons blank.
            content.setHint(hint);
            Button positive = (Button) view.findViewById(R.id.btn_dlgprompt_determine);
            Button negative = (Button) view.findViewById(R.id.btn_dlgprompt_cancel);
            positive.setText(positiveText);
            negative.setText(negativeText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the button does nothing and the dialog stays open.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            return dialog;
        }
    }
}
