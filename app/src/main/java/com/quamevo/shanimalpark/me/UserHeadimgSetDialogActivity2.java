/*
 * Lets the user pick one picture through ImagePicker's grid screen and returns it to the caller as
 * a downsampled Bitmap. onCreate() wires the album and cancel views. onActivityResult() decodes
 * the first picked path with decode(), and sets RESULT_OK with the Bitmap under "data" only if
 * decoding succeeded. In every case the screen closes after the picker returns, so a caller that
 * gets no usable picture sees RESULT_CANCELED with no data.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;

import java.util.ArrayList;

/**
 * 选择图片的小弹窗：从相册选一张，缩小后以 Bitmap 放在 "data" 中返回；取消则不带数据返回
 */
public class UserHeadimgSetDialogActivity2 extends MyBaseActivity {

    /**
     * Request code that ties the picker launch to its result.
     */
    private static final int REQUEST_ALBUM = 1;
    /**
     * 返回图的最长边，保证 Bitmap 能放进 Intent
     */
    private static final int MAX_SIDE = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userheadimgsetdialogactivity2);
        findViewById(R.id.headimg_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImagePicker is a shared instance, so single-pick and no-crop are set right
                // before each launch.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(false);
                startActivityForResult(new Intent(UserHeadimgSetDialogActivity2.this, ImageGridActivity.class), REQUEST_ALBUM);
            }
        });
        findViewById(R.id.headimg_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds whenever the picker hands back an Intent. Only the first item is used, which
        // matches single-pick mode.
        if (requestCode == REQUEST_ALBUM && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                Bitmap bitmap = decode(images.get(0).path);
                if (bitmap != null) {
                    Intent intent = new Intent();
                    // The Bitmap travels inside the Intent itself, which is why decode() caps its
                    // size at MAX_SIDE.
                    intent.putExtra("data", bitmap);
                    setResult(RESULT_OK, intent);
                }
            }
        }
        // Placed outside the checks, so the screen closes on every return from the picker, whether
        // or not a picture was picked.
        finish();
    }

    /**
     * Two-pass decode: read only the size, pick a power-of-two sample step, decode at that step in
     * RGB_565, then scale so that the longer side is at most MAX_SIDE. Returns null if the file
     * cannot be decoded.
     */
    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the step while the next step would still leave the longer side at least
        // MAX_SIDE. For a 3000x4000 image the step stops at 8, because 4000/16 = 250 is below 400,
        // giving about 375x500.
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Finishes what sampling left over: for 375x500 the scale is 400/500 = 0.8, giving
        // 300x400. An image already within 400 is returned without scaling.
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    @Override
    public String getActivityName() {
        return "选择图片Activity";
    }
}
