/*
 * Loads images into ImageView widgets by first caching each remote URL as a file under a shared
 * folder, then handing that local file to the inherited BitmapUtils display. A request goes
 * through URL checks, then start, which waits for the view's first layout when no sample size is
 * given, then info. On a background thread, info probes reachability, downloads the file once and
 * reads its bounds, then posts the display back through the MUtils handler. Static maps shared by
 * every instance record probe results per URL, URLs being downloaded right now, and rounded-corner
 * bitmaps per file. setImgPath should run before any display call, since every cache file name
 * starts with its folder.
 */
package com.lidroid.mutils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.LimitConfig;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 图片 处理类
 *
 */

public class ImageUtils extends BitmapUtils {
    /**
     * Cache folder ending in "img/", set by setImgPath; it stays empty until then, so cache file
     * names would be relative.
     */
    private static String imgPath = "";
    /**
     * URL to probe result from isReu, 200 or 404; entries are never removed here, so a URL once
     * counted as missing is not probed again while its file is absent.
     */
    private static Map<String, Integer> map404 = Collections.synchronizedMap(new HashMap<String, Integer>());
    /**
     * URL to target path for downloads in progress; an entry exists only between a thread claiming
     * the URL in downloadFile and that method's finally block, and other threads wait on it.
     */
    private static Map<String, String> mapDownload = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Rounded copy of each decoded bitmap, keyed by local file path, so toRoundCorner runs once
     * per file; unlike the other maps it is not synchronized and is only touched inside the
     * display callback.
     */
    private static Map<String, Bitmap> mapBitmap = new HashMap<String, Bitmap>();

    /**
     * 需要在程序入口设置
     */
    public static void setImgPath(String path) {
        // The path is joined as given, so it should end with a separator; for example
        // "/sdcard/app/" gives "/sdcard/app/img/".
        imgPath = path + "img/";
        File file = new File(imgPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public ImageUtils() {
        super();
    }

    /**
     * 显示圆角图片 <br >
     * 1.先从网络/本地中找是否已存在此路径的图片，有则显示 <br >
     * 2.没有，则到网络下，并保存到本地 <br >
     * 3.如果第2步没下载成功，则显示默认图片 <br >
     *
     * @param iv
     * @param url
     */
    private void displayRound(ImageView iv, String url) {
        // Calls the eight-argument form directly with the rounding flag set, so unlike the other
        // overloads a rejected URL leaves the view untouched instead of falling back to display.
        displayIU(iv, url, null, Bitmap.Config.RGB_565, 0, 0, true, true);
    }

    /**
     * 显示指定缺省图片
     *
     * @param iv
     * @param url
     * @param defaultResourceID
     */
    private void displayDefault(ImageView iv, String url, int defaultResourceID) {
        displayIU(iv, url, null, Bitmap.Config.RGB_565, 0, defaultResourceID, true);
    }

    /**
     * 显示图片 <br >
     * 1.先从网络/本地中找是否已存在此路径的图片，有则显示 <br >
     * 2.没有，则到网络下，并保存到本地 <br >
     * 3.如果第2步没下载成功，则显示默认图片 <br >
     *
     * @param iv
     * @param url 格式示例：http+":"//+profile/t_c.png,其中t_c.png前面一定要有"/"
     */
    private void displayIU(ImageView iv, String url) {
        // The short overloads fill in RGB_565, no sample size, no default resource and backup on.
        displayIU(iv, url, null, Bitmap.Config.RGB_565, 0, 0, true);
    }

    /**
     * 显示图片
     *
     * @param iv       显示该图片的ImageView
     * @param url      格式示例：http+":"//+profile/t_c.png,其中t_c.png前面一定要有"/"
     * @param isBackUp 是否备份到本地
     */
    private void displayIU(ImageView iv, String url, boolean isBackUp) {
        displayIU(iv, url, null, Bitmap.Config.RGB_565, 0, 0, isBackUp);
    }

    /**
     * 显示图片
     *
     * @param iv                       显示该图片的ImageView
     * @param url                      格式示例：http+":"//+profile/t_c.png,其中t_c.png前面一定要有"/"
     * @param defaultBackgroundImageid 默认图片id
     */
    private void displayIU(ImageView iv, String url, int defaultBackgroundImageid) {
        displayIU(iv, url, null, Bitmap.Config.RGB_565, 0, defaultBackgroundImageid, true);
    }

    /**
     * 显示图片
     *
     * @param iv
     * @param url
     * @param config 样式 BALCK_AND_WHITE,ALPHA_8,ARGB_4444,ARGB_8888,RGB_565
     */
    private void displayIU(ImageView iv, String url, Bitmap.Config config) {
        displayIU(iv, url, null, config, 0, 0, true);
    }

    /**
     * 显示图片
     *
     * @param iv
     * @param url
     * @param imageCallBack 回调方法
     */
    private void displayIU(ImageView iv, String url, ImageCallBack imageCallBack) {
        displayIU(iv, url, imageCallBack, Bitmap.Config.RGB_565, 0, 0, true);
    }

    /**
     * 显示图片
     *
     * @param iv
     * @param url
     * @param imageCallBack     回调方法
     * @param config            样式 BALCK_AND_WHITE,ALPHA_8,ARGB_4444,ARGB_8888,RGB_565
     * @param inSampleSize      图片压缩倍率
     * @param defaultResourceID 默认的图片id
     * @param isBackUp          是否备份到本地
     */
    private void displayIU(ImageView iv, String url, ImageCallBack imageCallBack, Bitmap.Config config, int inSampleSize, int defaultResourceID, boolean isBackUp) {
        // A false result means the limit switch is off or the input failed the checks; the request
        // then goes to the inherited display with the raw URL, skipping the local file cache.
        if (!displayIU(iv, url, imageCallBack, config, inSampleSize, defaultResourceID, isBackUp, false)) {
            display(iv, url);
        }
    }

    /**
     * 显示图片
     *
     * @param iv
     * @param url
     * @param config            样式 BALCK_AND_WHITE,ALPHA_8,ARGB_4444,ARGB_8888,RGB_565
     * @param inSampleSize      图片压缩倍率
     * @param defaultResourceID 默认的图片id
     * @param isBackUp          是否备份到本地
     */
    private boolean displayIU(ImageView iv, String url, ImageCallBack imageCallBack, Bitmap.Config config, int inSampleSize, int defaultResourceID, boolean isBackUp, boolean isCornerRadius) {
        // When LimitConfig reports no limit, this whole file-caching path is bypassed.
        if (!LimitConfig.getLimitConfig().isLimit()) {
            return false;
        }
        //ImageView不能为空
        if (iv == null) {
            Log.e("ImageView null");
            return false;
        }
        //URL不能为空
        if (TextUtils.isEmpty(url)) {
            Log.e("图片URL为空");
            return false;
        }
        //URL必须含有/否则肯定有错误
        if (url.lastIndexOf("/") == -1) {
            Log.e("图片URL错误" + url);
            return false;
        }
        //URL必须含有://
        if (url.indexOf("://") == -1) {
            Log.e("图片URL错误" + url);
            return false;
        }
        // Exactly one "://" is allowed, so a URL that embeds a second URL, such as one in a query,
        // is rejected.
        if (url.indexOf("://") != url.lastIndexOf("://")) {
            Log.e("图片URL错误" + url);
            return false;
        }
        //得到URL的域名部分
        if (url.indexOf("_") != -1) {
            String host = url.substring(url.indexOf("://") + 3);
            if (host.indexOf("/") != -1) {
                host = host.substring(0, host.indexOf("/"));
            }
            if (host.indexOf("_") != -1) {
                Log.e("图片URL错误有下划线" + url);
                return false;
            }
        }
        // The hash of the whole URL keeps apart URLs in other folders that end in the same name.
        String path = imgPath + Integer.toHexString(url.hashCode()) + url.substring(url.lastIndexOf("/")).replaceAll("[^\\w.]", "") + "x";
        if (url.lastIndexOf("file:///") == 0) {
            path = url.substring(8);
        }

        // True only means loading was scheduled; the outcome arrives later through the load
        // callback.
        start(iv, url, path, imageCallBack, config, inSampleSize, defaultResourceID, isBackUp, isCornerRadius);
        return true;
    }

    /**
     * 得到显示图片需要的length和height
     * @param iv
     * @param url
     * @param path
     * @param imageCallBack
     * @param config
     * @param inSampleSize
     * @param defaultResourceID
     * @param isBackUp
     * @param isCornerRadius
     */
    private void start(final ImageView iv, final String url, final String path, final ImageCallBack imageCallBack, final Bitmap.Config config, final int inSampleSize, final int defaultResourceID, final boolean isBackUp, final boolean isCornerRadius) {
        // An explicit sample size sizes the image from the file itself, so the view's size is not
        // needed and loading starts at once.
        if (inSampleSize != 0) {
            info(iv, url, path, imageCallBack, config, inSampleSize, isBackUp, isCornerRadius);
        } else if (iv.getWidth() != 0 && iv.getHeight() != 0) {
            info(iv, url, path, imageCallBack, config, inSampleSize, isBackUp, isCornerRadius);
        } else {
            try {
                // An unmeasured view, with width or height still 0, waits for its next global
                // layout so info can read real dimensions.
                ViewTreeObserver vto = iv.getViewTreeObserver();
                ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        info(iv, url, path, imageCallBack, config, inSampleSize, isBackUp, isCornerRadius);
                        try {
                            ViewTreeObserver viewTreeObserver = iv.getViewTreeObserver();
                            // Removing the listener after the first call keeps later layout passes
                            // from starting another download and decode.
                            viewTreeObserver.removeGlobalOnLayoutListener(this);
                        } catch (Exception e) {

                        }

                    }
                };
                vto.addOnGlobalLayoutListener(onGlobalLayoutListener);
            } catch (Exception e) {
                // If the observer cannot be used, loading proceeds without a measured view size.
                info(iv, url, path, imageCallBack, config, inSampleSize, isBackUp, isCornerRadius);
            }
        }
    }

    /**
     * 图片处理
     *
     * @param iv
     * @param url
     * @param path
     * @param imageCallBack
     * @param config
     * @param inSampleSize
     * @param isBackUp
     * @param isRound
     */
    private void info(final ImageView iv, final String url, final String path, final ImageCallBack imageCallBack, final Bitmap.Config config, final int inSampleSize, final boolean isBackUp, final boolean isRound) {
        // Each call gets its own thread because probing and downloading block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An existing file, from an earlier download or a local URL, skips the network
                // entirely.
                if (!new File(path).exists()) {
                    try {
                        //页面缓存404请求
                        int reu = isReu(url);
                        // A URL that failed the probe ends the request with nothing shown and no
                        // callback.
                        if (reu == 404) {
                            Log.e(url + "    404");
                            return;
                        }
                        downloadFile(path, url);

                    } catch (IOException e) {
                        // A failed download is only printed; decoding below still runs against
                        // whatever is at the path.
                        e.printStackTrace();
                    }
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads only the image dimensions from the file header without allocating pixels,
                // for the size limit below.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                final BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
                //得到图片压缩倍率
                if (inSampleSize != 0) {
                    // The limit is the file size divided by the factor with integer division: an
                    // 800x600 file with inSampleSize 2 is capped at 400x300.
                    BitmapSize bitmapSize = new BitmapSize(options.outWidth / inSampleSize, options.outHeight / inSampleSize);
                    bitmapDisplayConfig.setBitmapMaxSize(bitmapSize);
                } else if (iv.getWidth() != 0 && iv.getHeight() != 0) {
                    BitmapSize bitmapSize = new BitmapSize(iv.getWidth(), iv.getHeight());
                    bitmapDisplayConfig.setBitmapMaxSize(bitmapSize);
                }
                // The display call is posted to the handler obtained from MUtils rather than made
                // on this worker thread.
                MUtils.getMUtils().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        display(iv, "file:///" + path, bitmapDisplayConfig, new BitmapLoadCallBack<ImageView>() {

                            @Override
                            public void onLoadCompleted(ImageView view, String uri, Bitmap bitmap, BitmapDisplayConfig displayConfig, BitmapLoadFrom from) {
                                setBitmap(view, bitmap);
                                // The config's animation, if set, plays after the bitmap is set on
                                // the view.
                                Animation anima = displayConfig.getAnimation();
                                if (anima != null) {
                                    animationDisplay(view, anima);
                                }
                                if (isRound) {
                                    // The rounded copy is made once per file path and reused; it
                                    // replaces the bitmap setBitmap just set, and the callback
                                    // then receives the rounded copy rather than the original.
                                    if (mapBitmap.get(path) == null) {
                                        mapBitmap.put(path, Utils.getUtils().toRoundCorner(bitmap));
                                    }
                                    iv.setImageBitmap(mapBitmap.get(path));
                                    if (imageCallBack != null) {
                                        imageCallBack.onImageCallBack(mapBitmap.get(path));
                                    }
                                } else {
                                    if (imageCallBack != null) {
                                        imageCallBack.onImageCallBack(bitmap);
                                    }
                                }

                            }


                            @Override
                            public void onLoadFailed(ImageView view, String uri, Drawable drawable) {
                                // On failure the loader's drawable is shown and the ImageCallBack
                                // is not called.
                                setDrawable(view, drawable);
                            }

                            private void animationDisplay(ImageView imageView, Animation anima) {
                                try {
                                    // Animation.clone is protected, so reflection gives each view
                                    // its own copy; if that fails, the shared animation object is
                                    // started directly.
                                    Method m_clone = Animation.class.getDeclaredMethod("clone");
                                    m_clone.setAccessible(true);
                                    imageView.startAnimation((Animation) m_clone.invoke(anima));
                                } catch (Throwable e) {
                                    // some thing wrong with getDeclaredMethod
                                    imageView.startAnimation(anima);
                                }
                            }
                        });
                    }
                });

            }
        }).start();

    }

    /**
     * 下载文件,并保存本地
     *
     * @param path
     * @param url
     * @throws IOException
     */
    private void downloadFile(final String path, final String url) throws IOException {
        //当前正在下载--不再重复请求
        boolean downloading;
        // Checking and claiming the URL under one lock means only one thread downloads a given URL
        // at a time; the rest see a non-empty entry and wait.
        synchronized (mapDownload) {
            downloading = !TextUtils.isEmpty(mapDownload.get(url));
            if (!downloading) {
                mapDownload.put(url, path);
            }
        }
        if (downloading) {
            while (true) {
                try {
                    // Waiters poll every 500 ms and stop when the file appears or the downloader's
                    // finally removes the entry, which also happens after a failed download, so a
                    // waiter may return with no file.
                    if (new File(path).exists() || mapDownload.get(url) == null) {
                        break;
                    } else {
                        Thread.sleep(500);
                    }
                } catch (Exception e) {

                }
            }
            return;
        }
        HttpClient httpClient = null;
        try {
            StringBuffer frontURL = new StringBuffer(url);
            // 创建连接
            httpClient = new DefaultHttpClient();
            // The response body is read whole into memory before anything is written.
            HttpResponse httpResponse = httpClient.execute(new HttpGet(frontURL.toString()));
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // 请求成功
                byte[] responseByte = EntityUtils.toByteArray(httpResponse.getEntity());
                //数据流
                BufferedOutputStream content = null;
                // The body goes to a ".tmp" sibling and is renamed into place afterwards, so any
                // thread checking that the final path exists only ever sees a complete file.
                File tmp = new File(path + ".tmp");
                boolean saved = false;
                try {
                    // 创建文件
                    File file = new File(path);
                    // Parent folders are created here as well, so the write does not depend on
                    // setImgPath having created them.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    content = new BufferedOutputStream(new FileOutputStream(tmp));
                    content.write(responseByte);
                    content.close();
                    content = null;
                    // saved turns true only after a successful close, so a partly written temp
                    // file is never renamed.
                    saved = true;
                } catch (Exception ex) {
                    Log.e("保存文件错误,path=" + path + ",url=" + url);
                } finally {
                    if (null != content) {
                        try {
                            content.close();
                        } catch (Exception e) {
                            Log.e("finally BufferedOutputStream shutdown close");
                        }
                    }
                }
                // A failed write or rename discards the temp file, and the final path stays
                // absent.
                if (!saved || !tmp.renameTo(new File(path))) {
                    tmp.delete();
                }
            } else {
                //检查Http Connect错误
                StringBuffer rep = new StringBuffer();
                // 取得错误码
                rep.append("httpStatus:").append(httpResponse.getStatusLine().getStatusCode());
                // 获取错误信息
                rep.append(httpResponse.getStatusLine().getReasonPhrase());
                // 取得响应头
                rep.append(", Header: ");
                // A non-200 status is logged with its reason phrase and every header, and no file
                // is written, so the method returns normally and info goes on to decode a missing
                // file.
                Header[] header = httpResponse.getAllHeaders();
                for (Header h : header) {
                    rep.append(h.getName()).append(":").append(h.getValue());
                }
                Log.e("HttpResonse Error:" + rep);
            }
        } catch (ClientProtocolException clientProtocolException) {
            Log.e("下载文件保存到本地,http连接异常," + "path=" + path + ",url=" + url);
            // Protocol and I/O failures are logged with both path and URL, then rethrown to info,
            // which only prints them.
            throw clientProtocolException;
        } catch (IOException ioException) {
            Log.e("下载文件保存到本地,文件操作异常,path=" + path + ",url=" + url);
            throw ioException;
        } finally {
            try {
                httpClient.getConnectionManager().shutdown();
            } catch (Exception ex) {
                Log.e("finally HttpClient shutdown error");
            }
            // Removing the entry here, after success, error status or exception alike, is what
            // releases threads waiting in the loop above.
            mapDownload.remove(url);
        }
    }


    /**
     * 起线程判断页面是否为404页面
     *
     * @param url
     * @return
     */
    private int isReu(final String url) {
        // A cached result answers at once; two calls that miss the cache at the same moment both
        // probe.
        if (map404.get(url) != null) {
            return map404.get(url);
        }
        // The worker thread writes the result back; -1 means no answer yet.
        final AtomicInteger result = new AtomicInteger(-1);
        // Opening and closing the stream is the whole probe: any exception, including a timeout or
        // an unknown host, is recorded as 404, not only an HTTP 404.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL urlwap = new URL(url);
                    urlwap.openStream().close();
                    result.set(200);
                } catch (Exception e) {
                    result.set(404);
                }
                // The cache entry is written after the result is set, so the caller may return
                // just before the entry appears.
                map404.put(url, result.get());
            }
        }).start();

        // The calling thread polls every 100 ms until the worker writes an answer, so this method
        // blocks for as long as the probe takes; info calls it from its own background thread.
        while (true) {
            if (result.get() == -1) {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
            } else {
                return result.get();
            }
        }

    }
}
