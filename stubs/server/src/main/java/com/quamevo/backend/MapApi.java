package com.quamevo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Map tab: spot detail (getScenicById) and the offline map-tile package (getAppMap), plus the files they and
 * the spot rows name under /files/, made here: spot images, spot audio guides and the tile zip.
 */
final class MapApi {

    private static final String FILES = "/files/";
    private static final int[] COLOURS = {0x8BC34A, 0xFF9800, 0x03A9F4, 0xE91E63, 0x9C27B0, 0x795548};

    private MapApi() {
    }

    static void register(BackendServer server) throws IOException {
        Store store = server.store;
        synchronized (store) {
            for (JsonObject spot : store.table("scenic")) {
                int colour = COLOURS[spot.get("id").getAsInt() % COLOURS.length];
                generate(store, text(spot, "img"), png(160, 120, colour));
                generate(store, text(spot, "mp3url"), silentMp3(2));
            }
            for (JsonObject detail : store.table("scenicDetail")) {
                int colour = COLOURS[(detail.get("id").getAsInt() + 3) % COLOURS.length];
                for (JsonElement image : detail.getAsJsonArray("images")) {
                    generate(store, image.getAsString(), png(160, 120, colour));
                }
            }
            for (JsonObject map : store.table("appMap")) {
                generate(store, text(map, "url"), tileZip(map));
            }
        }

        server.on("getScenicById", request -> {
            synchronized (store) {
                JsonObject spot = store.find("scenic", "id", request.get("id", ""));
                if (spot == null) {
                    return Replies.fail("景点不存在");
                }
                JsonObject detail = store.find("scenicDetail", "id", spot.get("id").getAsString());
                Map<String, Object> data = new LinkedHashMap<>();
                for (String key : new String[]{"topicid", "shopid", "proid", "opentime", "content"}) {
                    data.put(key, detail == null ? null : text(detail, key));
                }
                data.put("scenicname", text(spot, "scenicname"));
                data.put("scenicarea", text(spot, "scenicarea"));
                data.put("latitude", spot.get("latitude").getAsDouble());
                data.put("longitude", spot.get("longitude").getAsDouble());
                List<Map<String, String>> images = new ArrayList<>();
                for (JsonElement image : detail == null ? Arrays.asList(spot.get("img")) : detail.getAsJsonArray("images")) {
                    Map<String, String> path = new LinkedHashMap<>();
                    path.put("path", image.getAsString());
                    images.add(path);
                }
                data.put("images", images);
                return Replies.ok(data);
            }
        });
        // The tile packages released by the given time, newest first (times are "yyyy-MM-dd HH:mm:ss").
        server.on("getAppMap", request -> {
            String time = request.get("time", "9999");
            List<Map<String, String>> maps = new ArrayList<>();
            synchronized (store) {
                for (JsonObject map : store.table("appMap")) {
                    if (text(map, "updateTime").compareTo(time) <= 0) {
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("updateTime", text(map, "updateTime"));
                        row.put("url", text(map, "url"));
                        maps.add(row);
                    }
                }
            }
            maps.sort((a, b) -> b.get("updateTime").compareTo(a.get("updateTime")));
            return Replies.ok(maps);
        });
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    /** Keeps a made file under the name it is served by, its URL's last segment (URLs outside /files/ are left alone). */
    static void generate(Store store, String url, byte[] content) {
        if (url != null && url.contains(FILES)) {
            store.generated.put(url.substring(url.lastIndexOf('/') + 1), content);
        }
    }

    static byte[] png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), rgb);
        return png(image);
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Silent MPEG-1 Layer III audio: 64 kbit/s, 44.1 kHz, mono frames of 208 bytes (1152 samples each) whose
     * side information and main data are all zero, which decodes to silence.
     */
    private static byte[] silentMp3(int seconds) {
        int size = 208;
        int frames = seconds * 44100 / 1152 + 1;
        byte[] mp3 = new byte[frames * size];
        for (int i = 0; i < frames; i++) {
            mp3[i * size] = (byte) 0xFF;
            mp3[i * size + 1] = (byte) 0xFB;
            mp3[i * size + 2] = (byte) 0x50;
            mp3[i * size + 3] = (byte) 0xC4;
        }
        return mp3;
    }

    /**
     * The tile package of a map row: 256-px Web Mercator tiles over its bounds [south, west, north, east] at
     * each of its levels, as LocalTileImage/{z}/{z}_{x}_{y}.png, the folder the app reads once it has unzipped
     * the package into savePath/LocalTileImage. Neighbouring tiles take two shades, so each one shows.
     */
    private static byte[] tileZip(JsonObject map) throws IOException {
        double[] bounds = new double[4];
        for (int i = 0; i < 4; i++) {
            bounds[i] = map.getAsJsonArray("bounds").get(i).getAsDouble();
        }
        byte[][] shades = {png(256, 256, 0xCFE8B0), png(256, 256, 0xBBDD99)};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (JsonElement level : map.getAsJsonArray("levels")) {
                int z = level.getAsInt();
                for (int x = tileX(bounds[1], z); x <= tileX(bounds[3], z); x++) {
                    for (int y = tileY(bounds[2], z); y <= tileY(bounds[0], z); y++) {
                        zip.putNextEntry(new ZipEntry("LocalTileImage/" + z + "/" + z + "_" + x + "_" + y + ".png"));
                        zip.write(shades[(x + y) % 2]);
                        zip.closeEntry();
                    }
                }
            }
        }
        return out.toByteArray();
    }

    private static int tileX(double longitude, int z) {
        return (int) Math.floor((longitude + 180) / 360 * (1 << z));
    }

    private static int tileY(double latitude, int z) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (int) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * (1 << z));
    }
}
