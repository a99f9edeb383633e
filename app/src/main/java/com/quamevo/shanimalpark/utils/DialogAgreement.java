/*
 * A modal privacy-consent dialog. onCreateView shows the consent text with the policy phrase made
 * clickable to open AgreementWeb, and wires two buttons that save the user's choice through
 * SharedPreferencesUtil, notify the registered ShowListener and then dismiss. onStart sizes the
 * window to half the screen in each dimension and centers it. setShowListener has to be called
 * before either button is pressed, because both handlers call showListener directly.
 */
package com.quamevo.shanimalpark.utils;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.cart.AgreementWeb;

public class DialogAgreement extends DialogFragment {
    private static final String TAG ="Dialog2";
    /**
     * Set as the label's text, and also passed to TextRichUtil as the string in which the policy
     * phrase is styled and made clickable.
     */
    private String agreement ="请您务必审慎阅读、充分理解上海野生动物园“隐私政策”各条款，包括但不限于：" +
            "为了向您提供交易相关基本功能，我们会收集、使用必要的信息。你可阅读上海野生动物园《隐私政策》了解详细信息。" +
            "如您同意，请点击“同意”接受我们的服务。";
    @Override
    public void onStart() {
        super.onStart();
        // The default dialog background is replaced with a transparent one, and the decor view is
        // then painted white, so the visible area is a plain white rectangle.
        getDialog().getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // Size comes from the default display in pixels; for example, a 1080x2340 display gives a
        // 540x1170 dialog.
        WindowManager manager = (WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int hight = manager.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = width/2;    //宽度为屏幕宽度的一半
        p.height = hight/2; //高度为屏幕高度的一半
        p.gravity= Gravity.CENTER;
        getDialog().getWindow().setAttributes(p);     //设置生效
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the content view is attached, which is why
        // it happens here and not in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog, so it can only close through one
        // of the two buttons.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_agreement,
                container, false);

        TextView textView=view.findViewById(R.id.agreement_content);
        textView.setText(agreement);
        Button agree_button=view.findViewById(R.id.agree_button);
        Button cancel_button=view.findViewById(R.id.cancel_button);
        TextRichUtil.setRichText(textView, agreement, "隐私政策", Color.parseColor("#87CEFA"), new TextRichUtil.RichClickLisentner() {
            @Override
            public void onClick() {
                // Opens the web page screen with a title and the type code "201" as string extras.
                Intent intent=new Intent(getActivity(),AgreementWeb.class);
                intent.putExtra("title","用户隐私协议");
                intent.putExtra("type","201");
                startActivity(intent);

            }
        });
        agree_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is written before the listener runs, so code in confirm() that reads
                // the preference already sees true.
                SharedPreferencesUtil.writeData(getActivity(),true);
                showListener.confirm();
                dismiss();
            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtil.writeData(getActivity(),false);
                showListener.cancel();
                dismiss();
            }
        });


        return view;
    }

    //定义回调接口
    public interface ShowListener{
        void confirm();
        void cancel();
    }
    /**
     * Stays null until setShowListener is called; the button handlers use it without checking.
     */
    public ShowListener showListener;
    //回调给Activity初始化接口
    public void setShowListener(
            ShowListener showListener){
        this.showListener=showListener;
    }
}
