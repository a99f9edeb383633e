// Replacement of lzy ImagePicker (com.lzy.imagepicker) for this project: a grid of the images in MediaStore;
// in single mode a tap picks one (cropped to the centred square when crop is on: the square around the
// crop frame, whatever its style), in multi mode taps mark several and "完成" returns them; the result is
// EXTRA_RESULT_ITEMS, an ArrayList<ImageItem>.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private final BitmapUtils bitmapUtils = new BitmapUtils();
    private TextView done;
    private int cell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImagePicker picker = ImagePicker.getInstance();
        // MediaStore is queried synchronously here, on the main thread. The library loads its
        // images in the background through a LoaderManager and groups them into folders, which
        // this stub does not do.
        loadImages();
        cell = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFF303135);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = barText("返回");
        TextView title = barText("图片");
        done = barText("完成");
        done.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final Adapter adapter = new Adapter();
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = images.get(position);
                if (picker.isMultiMode()) {
                    // Here a tap toggles the selection, with no limit on the count. In the library
                    // a tap on the image opens a preview, the check box selects it, and
                    // selectLimit (9 by default) caps the count.
                    if (!selected.remove(item)) {
                        selected.add(item);
                    }
                    done.setText("完成(" + selected.size() + ")");
                    adapter.notifyDataSetChanged();
                    return;
                }
                ArrayList<ImageItem> result = new ArrayList<>();
                // The centred square is cut automatically and scaled to at most 800 px. The
                // library instead opens ImageCropActivity, where the user moves and scales the
                // image under the crop frame, and the output size comes from
                // setOutPutX/setOutPutY.
                result.add(picker.isCrop() ? crop(item) : item);
                finishWith(result);
            }
        });
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setText(text);
        return view;
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                if (item.path != null && new File(item.path).exists()) {
                    images.add(item);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The centred square of the image written to cacheDir/cropTemp. */
    private ImageItem crop(ImageItem item) {
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) {
            return item;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        int out = Math.min(side, 800);
        Bitmap cropped = Bitmap.createBitmap(out, out, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cropped);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        int left = (source.getWidth() - side) / 2;
        int top = (source.getHeight() - side) / 2;
        canvas.drawBitmap(source, new Rect(left, top, left + side, top + side), new Rect(0, 0, out, out), paint);
        File dir = new File(getCacheDir(), "cropTemp");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return item;
        }
        ImageItem result = new ImageItem();
        result.name = file.getName();
        result.path = file.getAbsolutePath();
        return result;
    }

    private void finishWith(ArrayList<ImageItem> result) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Only the images are listed. The library also puts a camera cell first when
            // showCamera is on, which is its default.
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
            view.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageItem item = images.get(position);
            view.setPadding(2, 2, 2, 2);
            view.setBackgroundColor(selected.contains(item) ? 0xFF1AAD19 : Color.TRANSPARENT);
            BitmapDisplayConfig config = new BitmapDisplayConfig();
            config.setBitmapMaxSize(new BitmapSize(cell, cell));
            bitmapUtils.display(view, item.path, config);
            return view;
        }
    }
}
