package com.quamevo.shanimalpark.platform;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.quamevo.shanimalpark.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** db.MyProvider, registered with res/xml/file_paths, shares a file of the app's storage as a content URI. */
@RunWith(AppTestRunner.class)
public class FileProviderTest {

    @Test
    public void providerServesAFileOfTheAppsStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "share.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("园区地图".getBytes(StandardCharsets.UTF_8));
        }
        Uri uri = FileProvider.getUriForFile(app, "com.quamevo.shanimalpark.fileprovider", file);
        assertEquals("content", uri.getScheme());
        // Left open: Robolectric's close of a provider stream needs java.io opened to it on Java 17.
        InputStream in = app.getContentResolver().openInputStream(uri);
        assertEquals("园区地图", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }
}
