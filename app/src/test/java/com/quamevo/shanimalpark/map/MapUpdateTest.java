/*
 * Checks the offline tile update: once the map tab opens, the main screen raises a prompt.
 * Confirming it downloads and unzips a tile package under MyApplication.savePath, and the map then
 * draws those tiles. NATIVE graphics mode makes MapView.draw produce real pixels to sample.
 * updatePrompt finds the prompt among all shown dialogs, and centreTile finds the tile file under
 * the map's centre.
 */
package com.quamevo.shanimalpark.map;

import static com.quamevo.shanimalpark.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The offline map-tile update the main screen runs, and the tile layer the map tab draws from it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapUpdateTest {

    /**
     * The prompt's text, matched exactly.
     */
    private static final String UPDATE = "地图已升级\n请您立即更新！";

    private static Dialog updatePrompt() {
        Dialog prompt = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.tv_dlgtoast_content);
            // Keeps the last showing dialog with that text; null when there is none, which the
            // second start asserts.
            if (dialog.isShowing() && text != null && UPDATE.equals(text.getText().toString())) {
                prompt = dialog;
            }
        }
        return prompt;
    }

    /** The tile file the map's tile layer reads for the map's centre at level 18 (256-px Web Mercator z/x/y). */
    private static File centreTile(MapView map) {
        LatLng centre = map.getMap().getMapStatus().target;
        // 2^18 = 262144 tiles along each axis at level 18.
        int n = 1 << 18;
        // Longitude maps linearly: -180 gives column 0 and 0 gives column 131072.
        int x = (int) Math.floor((centre.longitude + 180) / 360 * n);
        double sin = Math.sin(Math.toRadians(centre.latitude));
        // Mercator row, counted from the north edge; at the equator sin is 0, the log term is 0
        // and y is n / 2 = 131072.
        int y = (int) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * n);
        // Tiles are named level_x_y.png inside the level's folder.
        return new File(MyApplication.savePath, "LocalTileImage/LocalTileImage/18/18_" + x + "_" + y + ".png");
    }

    @Test
    public void newTilePackageIsDownloadedUnzippedAndDrawnUnderTheMap() throws Exception {
        TestSupport.server();
        MainActivity main = MapScreens.openMap();
        MapView map = MapScreens.mapView(main);
        // Zoom 18 matches the level centreTile computes for.
        assertEquals(18, map.getMap().getMapStatus().zoom, 0);
        // No tile exists before the update runs.
        assertFalse(centreTile(map).exists());
        waitUntil(() -> updatePrompt() != null);

        updatePrompt().findViewById(R.id.btn_dlgtoast_determine).performClick();
        waitUntil(() -> "地图更新完成".equals(ShadowToast.getTextOfLatestToast()));
        File tiles = new File(MyApplication.savePath, "LocalTileImage/LocalTileImage/18");
        // the park's box at level 18: 15 x 12 tiles
        assertEquals(15 * 12, tiles.list().length);
        // The zip is deleted once unpacked.
        assertFalse(new File(MyApplication.savePath, "LocalTileImage/LocalTileImage.zip").exists());
        assertTrue(centreTile(map).isFile());
        // drawn in the start's graphics mode: the corner shows a tile's shade, not the map's background
        Bitmap drawn = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(drawn));
        // The corner pixel must be one of the two tile shades; the failure message shows it in
        // hex.
        assertTrue(Integer.toHexString(drawn.getPixel(1, 1)), Arrays.asList(0xFFCFE8B0, 0xFFBBDD99).contains(drawn.getPixel(1, 1)));

        // the next start knows this package
        MainActivity again = MapScreens.openMap();
        assertTrue(again.findViewById(R.id.bmapView) != null);
        // On the second start the stored package is current, so no prompt appears.
        assertTrue(updatePrompt() == null);
    }
}
