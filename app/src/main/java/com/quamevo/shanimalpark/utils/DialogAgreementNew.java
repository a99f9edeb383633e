/*
 * A full-width, half-height, non-cancelable dialog that loads the privacy policy URL into a
 * WebView and chooses its controls from the type passed to the three-argument show. That type is
 * stored before the fragment is shown, so onCreateView reads it when building the view. Type 1
 * shows the agree button and hides the countdown label, and type 2 shows both agree and cancel.
 * Any other value starts a ten-second countdown that updates the label each second and calls
 * confirm() when it ends. The timer is stopped in onDestroyView, and each button dismisses the
 * dialog before notifying the listener.
 */
package com.quamevo.shanimalpark.utils;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;

public class DialogAgreementNew extends DialogFragment {
    private static final String TAG ="Dialog2";
    private String agreement ="";
    /**
     * Defaults to 0 and is set only by show(fragmentManager, tag, type), so the inherited
     * two-argument show always takes the countdown branch.
     */
    private int type=0;
    /**
     * Non-null only when the countdown branch ran; onDestroyView cancels it and clears it.
     */
    private CountDownTimer countDownTimer;
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        WindowManager manager = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int hight = manager.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = width;    //宽度为屏幕宽度
        p.height = hight/2; //高度为屏幕高度的一半
        p.gravity= Gravity.CENTER;
        getDialog().getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_agreement_new,
                container, false);

        TextView textView=view.findViewById(R.id.agreement_content);
        LinearLayout bottomLayout=view.findViewById(R.id.bottomLayout);
        TextView textTiming=view.findViewById(R.id.textTiming);

        Button agree_button=view.findViewById(R.id.agree_button);
        Button cancel_button=view.findViewById(R.id.cancel_button);
        RadioGroup rg=view.findViewById(R.id.rg);
        RadioButton rb1=view.findViewById(R.id.rb1);
        RadioButton rb2=view.findViewById(R.id.rb2);
        WebView webView=view.findViewById(R.id.dialog_agreement);
        if (type==1){
            rg.setVisibility(View.GONE);
            agree_button.setVisibility(View.VISIBLE);
            textTiming.setVisibility(View.GONE);
        }else if (type==2){
            rg.setVisibility(View.GONE);
            agree_button.setVisibility(View.VISIBLE);
            cancel_button.setVisibility(View.VISIBLE);
        }else {
            // Runs for 10000 ms and ticks every 1000 ms; l is the remaining time in milliseconds,
            // and integer division drops the fraction, so l=9650 displays "(9)".
            countDownTimer = new CountDownTimer(10*1000,1000) {
                @Override
                public void onTick(long l) {
                    textTiming.setText("我已阅读并同意隐私政策"+"("+l/1000+")");
                }

                @Override
                public void onFinish() {
                    //倒计时之后同意
                    if (showListener!=null) {
                        showListener.confirm();
                    }
                    this.cancel();
                }
            }.start();
            rg.setVisibility(View.GONE);
        }


        // Zoom is off, JavaScript is on and the page is laid out in a single column to fit the
        // narrow dialog.
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);//不允许webview放大缩小
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应屏幕
        // Setting a WebViewClient makes the WebView handle link navigation itself instead of
        // passing URLs to an external browser.
        WebViewClient wvc = new WebViewClient();
        webView.setWebViewClient(wvc);
        // The policy address comes from the privacyPolicy string resource.
        webView.loadUrl(getString(R.string.privacyPolicy));

        agree_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // When the radio group is shown, a checked rb2 means refusal and anything else
                // means consent; when it is hidden, agreeing always confirms.
                if (rg.getVisibility()== View.VISIBLE){
                    if (rb2.isChecked()){
                        showListener.cancel();
                    }else {
                        showListener.confirm();
                    }
                }else {
                    showListener.confirm();
                }

            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                showListener.cancel();
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer here keeps onTick from writing to a detached label and onFinish from
        // confirming after the dialog's view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    //定义回调接口
    public interface ShowListener{
        void confirm();
        void cancel();
    }
    public ShowListener showListener;
    //回调给Activity初始化接口
    public void setShowListener(
            ShowListener showListener){
        this.showListener=showListener;
    }

    public void show(FragmentManager fragmentManager, String tag,int type) {
        // type must be assigned before super.show, because onCreateView runs later, when the
        // fragment transaction executes.
        this.type=type;
        super.show(fragmentManager, tag);
    }
}
