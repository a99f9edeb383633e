/*
 * Sets a TextView's text with one coloured, clickable segment that calls back through
 * RichClickLisentner. The click itself is delivered by LinkMovementMethod.
 */
package com.quamevo.shanimalpark.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 富文本：把全文中的一段标色并设为可点击
 */
public class TextRichUtil {

    public static void setRichText(TextView textView, String fullText, String clickablePart, final int color, final RichClickLisentner lisentner) {
        SpannableString spannable = new SpannableString(fullText);
        // Only the first occurrence is styled; for example, in "我已阅读并同意《用户协议》" the part "《用户协议》"
        // spans indexes 7 to 13. If the part is absent, the text is set plain but still gets the
        // movement method.
        int start = fullText.indexOf(clickablePart);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (lisentner != null) {
                        lisentner.onClick();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Replaces the default link look with the given colour and no underline.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + clickablePart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan never receives taps; the transparent
        // highlight hides the press background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public interface RichClickLisentner {
        void onClick();
    }
}
