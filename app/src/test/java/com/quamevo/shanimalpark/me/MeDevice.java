/*
 * Supplies the me screens' photo upload tests with a device gallery and a way to fetch what a URL
 * serves. galleryPhoto writes a small JPEG into the app's files directory. It then registers
 * Gallery as the provider for the MediaStore authority, so media store queries get one row for
 * that file. read loads a URL's whole body into memory so a test can compare bytes.
 */
package com.quamevo.shanimalpark.me;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** The device parts the me screens' photo uploads need under Robolectric: a gallery, reading a URL. */
public final class MeDevice {

    private MeDevice() {
    }

    /** A 40x30 photo in the device's media store (as the image picker lists it). */
    static File galleryPhoto(Context context) throws Exception {
        // Each call writes over the same photo.jpg in the app's files directory.
        File photo = new File(context.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40x30 RGB_565 bitmap, compressed as JPEG at quality 90.
            Bitmap.createBitmap(40, 30, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registering under MediaStore.AUTHORITY routes any resolver query against the media store
        // to this one-photo provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(photo));
        return photo;
    }

    static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at the end of the stream, writing only the bytes each
            // call filled.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The device's media store holding one photo. */
    static class Gallery extends ContentProvider {
        private final File photo;

        Gallery(File photo) {
            this.photo = photo;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The uri, selection and order are ignored. The row is path then name, so callers must
            // ask for exactly two columns in that order; MatrixCursor.addRow rejects a row whose
            // length differs from the column count.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{photo.getAbsolutePath(), photo.getName()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the JPEG type, matching the one photo this provider holds.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The gallery is read-only here: insert returns null, and delete and update change no
            // rows and return 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
