/*
 * Shows and hides one non-cancellable loading dialog with an animated image and optional tip text.
 * A new dialog is built only when none is showing. hideProgressDialog dismisses it and drops the
 * reference, so the next call builds a fresh view.
 */
package com.quamevo.tencentMap;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class MyDialog {
    private Context context;
    private Dialog progressDialog;
    private View view;

    public MyDialog(Context context) {
        this.context = context;
    }

    public void showProgressDialog() {
       // With a null tip, the layout's own tip text stays.
       showProgressDialog(null);
    }

    public void showProgressDialog(final String tip) {
        // Calling this while the dialog is showing keeps it instead of showing a second one.
        // A non-empty tip replaces the text of the dialog already shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(tip)) {
                ((TextView) view.findViewById(R.id.dialog_tipTextView)).setText(tip);
            }
            return;
        }
        // Each new dialog gets its own inflated view, which is kept so a later call can update the
        // tip.
        view = ViewTool.inflateLayoutPixels(context, R.layout.dialog_loading, 1080, 1920);
        progressDialog = new Dialog(context, R.style.FullHeightDialog);
        progressDialog.setContentView(view);

        // The dialog exists at this point, so its window is available.
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_img);
        TextView tipTextView = (TextView) view.findViewById(R.id.dialog_tipTextView);//提示文字
        //加载动画
        Animation mHyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.dialogloading);
        //使用ImageView显示动画
        imageView.startAnimation(mHyperspaceJumpAnimation);
        if (!TextUtils.isEmpty(tip)){
            tipTextView.setText(tip);
        }
        // The back key and outside taps are both blocked, so in this class only hideProgressDialog
        // closes it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the reference makes the next showProgressDialog build a new dialog.
            progressDialog = null;
        }
    }
}
