/*
 * Backs the settings screen: confirmation dialogs for calling the help line and for clearing the
 * cache, and navigation to the two password screens and to agreement pages in WebActivity. Each
 * method acts at once on the stored Context, which must be able to show dialogs and start
 * activities. sendH5 appends "ch=1" to each web page address. When a "logt" token is stored, it
 * also appends the token.
 */
package com.quamevo.shanimalpark.persenter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.lidroid.mutils.utils.Log;
import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.home.WebActivity;
import com.quamevo.shanimalpark.me.MeSettingPayPwd;
import com.quamevo.shanimalpark.me.MeSettingUpdataPwd;
import com.quamevo.shanimalpark.utils.CustomDialog;
import com.quamevo.shanimalpark.utils.DataCleanManager;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.MeSettingView;

public class MeSettingPersenter extends BasePresenter<MeSettingView>{

    private Context context;
    private MeSettingView meSettingView;

    public MeSettingPersenter(Context context, MeSettingView meSettingView) {
        this.context = context;
        this.meSettingView = meSettingView;
    }

    /**
     * Shows the fixed number in a dialog; the positive button starts a direct call with
     * ACTION_CALL.
     */
    public void help(){
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("010-55501234");
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse
                        ("tel:" + "010-55501234"));
                // Without the CALL_PHONE permission the click does nothing: no call is started and
                // no permission request is made here.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    public void clear(){
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("确定要清除缓存？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The cache is cleared first and the size is read afterwards, so the view shows
                // what remains after clearing.
                DataCleanManager.clearAllCache(context);
                try {
                    Log.e("YQY1", DataCleanManager.getTotalCacheSize(context));
                    meSettingView.Esize(DataCleanManager.getTotalCacheSize(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    public void onclickyhxy(){
        String s = context.getResources().getString(R.string.service_host_address);
        // The two agreement pages differ only in the mark value. The "?" in this path lets sendH5
        // add its parameters with "&".
        sendH5(s + "/wap/showsetting/appagreement?mark=1"); // 用户协议
    }

    public void appJS(){
        String s = context.getResources().getString(R.string.service_host_address);
        sendH5(s + "/wap/showsetting/appagreement?mark=2");

    }


    /**
     * Opens the screen directly; no login check is made here.
     */
    public void onupdatepwd(){

        context.startActivity(new Intent(context, MeSettingUpdataPwd.class));
    }


    public void onsetpaypwd(){

        context.startActivity(new Intent(context, MeSettingPayPwd.class));
    }


    /**
     * Expects url to carry a query string already, because it appends "&ch=1" rather than "?ch=1".
     * Example: host plus "/wap/showsetting/appagreement?mark=2" gains "&ch=1". If a token is
     * stored, it also gains "&token=" followed by the token. The token is read twice, once for the
     * check and once for the value.
     */
    private void sendH5(String url){

        Intent intent = new Intent(context, WebActivity.class);
        if (!TextUtils.isEmpty(Util.getDataOut(context, "logt"))) {
            intent.putExtra("url", url + "&ch=1&token=" + Util.getDataOut(context, "logt"));
        } else {
            intent.putExtra("url", url + "&ch=1");
        }
        context.startActivity(intent);
    }


}
