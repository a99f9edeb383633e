/*
 * Builds and shows modal dialogs for one Context: prompts with a confirm button and an optional
 * cancel button, a prompt with a text field, toast-style notices, and a loading dialog with an
 * animated image. Each show method inflates a layout through ViewTool, wraps it in a Dialog with
 * the FullHeightDialog style, centres the window, wires button listeners, and then shows it. Each
 * button listener dismisses the dialog before calling DialogImpl. The three prompt methods share
 * promptDlg and the three toast methods share toastDlg. Calling any method while a dialog of its
 * group is showing only dismisses that dialog and returns.
 */
package com.quamevo.shanimalpark.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.impl.DialogImpl;
import com.quamevo.shanimalpark.utils.ViewTool;

/**
 * 自定义对话框类
 */
public class MyDialog {
    /**
     * Used for inflation, dialog creation and animation loading; showPromptdlg casts it to
     * Activity, so it must be an Activity whenever that method runs.
     */
    private Context context;
    /**
     * Only showProgressDialog assigns this, keeping the loading layout it inflated last.
     */
    private View view;
    /**
     * Shared by showPromptdlg, showPromptdlg2 and showPromptdlgEdit; each call that gets past the
     * open-check replaces it with a new Dialog, and the old reference is kept after dismissal.
     */
    private Dialog promptDlg; // 提示Dlg
    /**
     * Shared in the same way by showToastdlg, showToastdlg2 and showToastdlg3.
     */
    private Dialog toastDlg; // 提示Toast
    /**
     * Cleared by hideProgressDialog after dismissing, so the next showProgressDialog always builds
     * a new one.
     */
    private Dialog progressDialog;

    public MyDialog(Context context) {
        this.context = context;
    }

    /**
     * 自定义弹窗
     *
     * @param content
     * @param tvDetermineText
     * @param tvCancelText
     * @param dialogImpl
     */
    public void showPromptdlg(String content, String tvDetermineText, String tvCancelText, final DialogImpl dialogImpl) {
        //activity为调用弹窗的activity，如果activity已经finish，弹窗再显示会抛出异常WindowManager$BadTokenException。
        if (((Activity) context).isFinishing()) {
            return;
        }
        // A second call while a prompt is open acts as a close: the open dialog is dismissed, no
        // new one is built, and this call's content and callbacks are dropped.
        if (promptDlg != null && promptDlg.isShowing()) {
            promptDlg.dismiss();
            return;
        }
        View view = ViewTool.inflateLayoutPixels(context, R.layout.dlg_prompt, 1080, 1920);
        promptDlg = new Dialog(context, R.style.FullHeightDialog);
        Window window = promptDlg.getWindow();
        promptDlg.setContentView(view);
        window.setGravity(Gravity.CENTER);

        TextView tv_dlgprompt_content = (TextView) view
                .findViewById(R.id.tv_dlgprompt_content);
        Button btn_dlgprompt_determine = (Button) view
                .findViewById(R.id.btn_dlgprompt_determine);
        Button btn_dlgprompt_cancel = (Button) view
                .findViewById(R.id.btn_dlgprompt_cancel);

        tv_dlgprompt_content.setText(content);

        btn_dlgprompt_determine.setText(tvDetermineText);
        // TextUtils.isEmpty treats null and "" alike, and either one hides the cancel button with
        // GONE so it takes no space, leaving a single-button prompt.
        if (!TextUtils.isEmpty(tvCancelText)) {
            btn_dlgprompt_cancel.setVisibility(View.VISIBLE);
            btn_dlgprompt_cancel.setText(tvCancelText);
        } else {
            btn_dlgprompt_cancel.setVisibility(View.GONE);
        }
        //弹窗确认按钮点击回调
        btn_dlgprompt_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback matters because a callback that opens another
                // prompt while this one is still showing would only close this one and return.
                if (promptDlg != null && promptDlg.isShowing()) {
                    promptDlg.dismiss();
                }
                if (dialogImpl != null) {
                    // The confirm callback always receives an empty string from this prompt.
                    dialogImpl.determine("");
                }
            }
        });
        //弹窗取消按钮点击回调
        btn_dlgprompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promptDlg != null && promptDlg.isShowing()) {
                    promptDlg.dismiss();
                }
                // After dismissing, the cancel callback is skipped when the Activity is destroyed
                // or finishing; the confirm path above has no such check.
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (dialogImpl != null) {
                    dialogImpl.cancle("");
                }

            }
        });
        // Back press and outside touches are ignored, so the user can only leave through one of
        // the buttons.
        promptDlg.setCanceledOnTouchOutside(false);
        promptDlg.setCancelable(false);
        promptDlg.show();
    }


    /**
     * px转sp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2sp(Context context, float pxValue) {
        // Rounds to the nearest integer, which TextView.setTextSize(float) reads as sp: with
        // scaledDensity 3.0 and 50 px, 50 / 3.0 + 0.5 = 17.17, truncated to 17.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Same flow as showPromptdlg, but with no Activity checks, so the context need not be an
     * Activity here; it also sets a fixed title and fixed font sizes.
     */
    public void showPromptdlg2(String content, String tvDetermineText, String tvCancelText, final DialogImpl dialogImpl) {
        if (promptDlg != null && promptDlg.isShowing()) {
            promptDlg.dismiss();
            return;
        }
        View view = ViewTool.inflateLayoutPixels(context, R.layout.dlg_prompt, 1080, 1920);
        promptDlg = new Dialog(context, R.style.FullHeightDialog);
        Window window = promptDlg.getWindow();
        promptDlg.setContentView(view);
        window.setGravity(Gravity.CENTER);

        TextView tv_title = (TextView) view
                .findViewById(R.id.tv_title);
        tv_title.setText("分享有礼！");
        // setTextSize scales the sp value back up by scaledDensity, so the title ends up close to
        // 50 pixels on any density or font scale; the content gets the same treatment with 42.
        tv_title.setTextSize(px2sp(context, 50.0f));
        TextView tv_dlgprompt_content = (TextView) view
                .findViewById(R.id.tv_dlgprompt_content);
        tv_dlgprompt_content.setText(content);
        tv_dlgprompt_content.setTextSize(px2sp(context, 42.0f));
        Button btn_dlgprompt_determine = (Button) view
                .findViewById(R.id.btn_dlgprompt_determine);
        Button btn_dlgprompt_cancel = (Button) view
                .findViewById(R.id.btn_dlgprompt_cancel);

        btn_dlgprompt_determine.setText(tvDetermineText);
        if (!TextUtils.isEmpty(tvCancelText)) {
            btn_dlgprompt_cancel.setVisibility(View.VISIBLE);
            btn_dlgprompt_cancel.setText(tvCancelText);
        } else {
            btn_dlgprompt_cancel.setVisibility(View.GONE);
        }
        btn_dlgprompt_determine.setOnClickListener(v -> {
            if (promptDlg != null && promptDlg.isShowing()) {
                promptDlg.dismiss();
            }
            if (dialogImpl != null) {
                dialogImpl.determine("");
            }
        });

        btn_dlgprompt_cancel.setOnClickListener(v -> {

            if (promptDlg != null && promptDlg.isShowing()) {
                promptDlg.dismiss();
            }
            // Unlike showPromptdlg, cancel is reported even when the Activity is finishing.
            if (dialogImpl != null) {
                dialogImpl.cancle("");
            }
        });
        promptDlg.setCanceledOnTouchOutside(false);
        promptDlg.setCancelable(false);
        promptDlg.show();
    }

    /**
     * 文字Toast提示弹窗
     *
     * @param text
     */
    public void showToastdlg(String text) {
        // Same open-check as the prompts, but against toastDlg, so an open toast of any of the
        // three kinds is closed instead.
        if (toastDlg != null && toastDlg.isShowing()) {
            toastDlg.dismiss();
            return;
        }
        View view = ViewTool.inflateLayoutPixels(context, R.layout.dlg_toast, 1080, 1920);
        toastDlg = new Dialog(context, R.style.FullHeightDialog);
        Window window = toastDlg.getWindow();
        toastDlg.setContentView(view);
        window.setGravity(Gravity.CENTER);
        TextView tv_dlgtoast_content = view
                .findViewById(R.id.tv_dlgtoast_content);
        tv_dlgtoast_content.setText(text);
        // Lets text longer than the view's height be scrolled inside it.
        tv_dlgtoast_content.setMovementMethod(new ScrollingMovementMethod());
        Button btn_dlgtoast_determine = view
                .findViewById(R.id.btn_dlgtoast_determine);
        btn_dlgtoast_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toastDlg != null && toastDlg.isShowing()) {
                    toastDlg.dismiss();
                }
            }
        });
        // This is the only toast that closes on back press or an outside touch; it has no
        // callback, so closing it that way skips nothing.
        toastDlg.setCancelable(true);
        toastDlg.setCanceledOnTouchOutside(true);
        // Exceptions from show(), such as the BadTokenException for a finished Activity, are
        // printed and swallowed, so the caller carries on with toastDlg assigned but not showing.
        try {
            toastDlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图标Toast提示弹窗
     *
     * @param dialogImpl
     */

    public void showToastdlg2(final DialogImpl dialogImpl) {
        if (toastDlg != null && toastDlg.isShowing()) {
            toastDlg.dismiss();
            return;
        }
        View view = ViewTool.inflateLayoutPixels(context, R.layout.dlg_toast2, 1080, 1920);
        toastDlg = new Dialog(context, R.style.FullHeightDialog);
        toastDlg.setContentView(view);
        Window window = toastDlg.getWindow();
        window.setGravity(Gravity.CENTER);
        // Sets the window background to transparent, so window areas the layout does not paint
        // stay see-through.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView btn_dlgtoast_determine = view
                .findViewById(R.id.btn_dlgtoast_determine);
        // The close icon dismisses without calling dialogImpl; only the confirm view reports back.
        ImageView ivCancel = view.findViewById(R.id.iv_close);
        ivCancel.setOnClickListener(v -> {
            if (toastDlg != null && toastDlg.isShowing()) {
                toastDlg.dismiss();
            }
        });
        btn_dlgtoast_determine.setOnClickListener(v -> {

            if (toastDlg != null && toastDlg.isShowing()) {
                toastDlg.dismiss();
            }
            if (dialogImpl != null) {
                dialogImpl.determine("");
            }
        });

        // Not cancelable, so the close icon and the confirm view are the only ways out.
        toastDlg.setCancelable(false);
        toastDlg.setCanceledOnTouchOutside(false);
        try {
            toastDlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 文字Toast提示弹窗，带点击回调
     *
     * @param toastStr   提示文本
     * @param dialogImpl
     */

    public void showToastdlg3(final String toastStr, final DialogImpl dialogImpl) {
        if (toastDlg != null && toastDlg.isShowing()) {
            toastDlg.dismiss();
            return;
        }
        View view = ViewTool.inflateLayoutPixels(context, R.layout.dlg_toast, 1080, 1920);
        toastDlg = new Dialog(context, R.style.FullHeightDialog);
        Window window = toastDlg.getWindow();
        toastDlg.setContentView(view);
        window.setGravity(Gravity.CENTER);
        TextView tv_dlgtoast_content = view
                .findViewById(R.id.tv_dlgtoast_content);

        tv_dlgtoast_content.setText(toastStr);

        tv_dlgtoast_content.setMovementMethod(new ScrollingMovementMethod());
        Button btn_dlgtoast_determine = view
                .findViewById(R.id.btn_dlgtoast_determine);
        btn_dlgtoast_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toastDlg != null && toastDlg.isShowing()) {
                    toastDlg.dismiss();
                }
                if (dialogImpl != null) {
                    // The shown text is passed back to determine, so one DialogImpl can tell which
                    // notice was confirmed.
                    dialogImpl.determine(toastStr);
                }
            }
        });

        toastDlg.setCancelable(false);
        toastDlg.setCanceledOnTouchOutside(false);
        try {
            toastDlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompt with a text field; unlike the other prompts, the cancel button is always shown with
     * tvCancelText, even when that text is empty.
     */
    public void showPromptdlgEdit(String content, String tvDetermineText, String tvCancelText, final DialogImpl dialogImpl) {
        if (promptDlg != null && promptDlg.isShowing()) {
            promptDlg.dismiss();
            return;
        }
        View view = ViewTool.inflateLayoutPixels(context, R.layout.dlg_prompt_edit, 1080, 1920);
        promptDlg = new Dialog(context, R.style.FullHeightDialog);
        Window window = promptDlg.getWindow();
        promptDlg.setContentView(view);
        window.setGravity(Gravity.CENTER);
        final EditText input_reason = view.findViewById(R.id.input_reason);
        TextView tv_dlgprompt_content = view
                .findViewById(R.id.tv_dlgprompt_content);
        Button btn_dlgprompt_determine = view
                .findViewById(R.id.btn_dlgprompt_determine);
        Button btn_dlgprompt_cancel = view
                .findViewById(R.id.btn_dlgprompt_cancel);
        tv_dlgprompt_content.setText(content);
        btn_dlgprompt_determine.setText(tvDetermineText);
        btn_dlgprompt_cancel.setText(tvCancelText);
        btn_dlgprompt_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promptDlg != null && promptDlg.isShowing()) {
                    promptDlg.dismiss();
                }
                if (dialogImpl != null) {
                    // Reports the typed text with leading and trailing whitespace removed, so "
                    // late train " becomes "late train"; an untouched field yields "", the same
                    // value cancle receives.
                    dialogImpl.determine(input_reason.getText().toString().trim());
                }
            }
        });
        btn_dlgprompt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promptDlg != null && promptDlg.isShowing()) {
                    promptDlg.dismiss();
                }
                if (dialogImpl != null) {
                    dialogImpl.cancle("");
                }

            }
        });

        promptDlg.setCanceledOnTouchOutside(false);
        promptDlg.setCancelable(false);
        promptDlg.show();
    }

    /**
     * 显示加载弹窗
     *
     * @param text
     */
    public void showProgressDialog(String text) {
        // Calling this while loading is showing keeps that dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        // Reached only when no loading dialog is showing; each call inflates a new layout and
        // stores it in the view field.
        view = ViewTool.inflateLayoutPixels(context, R.layout.dialog_loading, 1080, 1920);
        progressDialog = new Dialog(context, R.style.FullHeightDialog);
        Window window = progressDialog.getWindow();
        progressDialog.setContentView(view);
        window.setGravity(Gravity.CENTER);
        ImageView dialog_img = view.findViewById(R.id.dialog_img);
        TextView dialog_tipTextView = view.findViewById(R.id.dialog_tipTextView);
        //加载动画
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialogloading);
        // The animation starts on the image before the dialog is shown; its timing and repetition
        // come from R.anim.dialogloading.
        dialog_img.startAnimation(animation);
        dialog_tipTextView.setText(text);
        // Not cancelable, so only hideProgressDialog closes it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 关闭加载弹窗
     */
    public void hideProgressDialog() {
        // Does nothing when no loading dialog is showing; after dismissing, it drops the reference
        // so the next showProgressDialog builds a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
