/*
 * Extends CountDownTimer for a resend button: the constructor saves the TextView's current text.
 * Each tick disables clicks and shows the whole seconds left, and onFinish restores the saved text
 * and clickability. Nothing runs until the caller calls start().
 */
package com.quamevo.shanimalpark.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中显示“N秒后重发”且不可点击，结束后恢复原来的文字。
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    private CharSequence text;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59 999 ms shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        mTextView.setText(text);
        mTextView.setClickable(true);
    }
}
