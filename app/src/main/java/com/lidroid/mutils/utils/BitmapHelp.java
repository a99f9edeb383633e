package com.lidroid.mutils.utils;

import android.view.View;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class BitmapHelp extends BitmapUtils {

	/**
	 * Cache directory with trailing slash; it stays empty until setImgPath is called.
	 */
	private static String imgPath = "";
	/**
	 * URLs whose probe failed; they are skipped on later calls and never retried.
	 */
	private static Map<String, Boolean> map404 = new HashMap<String, Boolean>();

	@Override
	public <T extends View> void display(T container, String url) {
		super.display(container, display(url, container, null));
	}

	public <T extends View> void display(T container, String url, boolean limit) {
		if (limit) {
			String display = display(url, container, null);
			if (display != null && display.lastIndexOf("file:///") == 0) {
				super.display(container, display);
			}
		} else {
			super.display(container, url);
		}
	}

	@Override
	public <T extends View> void display(T container, String url, BitmapDisplayConfig config) {
		super.display(container, display(url, container, null), config);
	}

	@Override
	public <T extends View> void display(T container, String url, BitmapDisplayConfig config, BitmapLoadCallBack<T> callBack) {
		super.display(container, display(url, container, null), config, callBack);
	}

	@Override
	public <T extends View> void display(T container, String url, BitmapLoadCallBack<T> callBack) {
		super.display(container, display(url, container, null), callBack);
	}

	public <T extends View> void display(T container, String url, BitmapLoadCallBack<T> callBack, boolean limit) {
		if (limit) {
			String display = display(url, container, callBack);
			if (display != null && display.lastIndexOf("file:///") == 0) {
				super.display(container, display, callBack);
			}
		} else {
			super.display(container, url, callBack);
		}
	}

	/**
	 * Sets the cache directory; images are stored under savePath + "/img/".
	 */
	public static void setImgPath(String savePath) {
		imgPath = savePath + "/img/";
		File file = new File(imgPath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	private <T extends View> String display(String url, T container, BitmapLoadCallBack<T> callBack) {

		// With the limit off, URLs go to the loader untouched and nothing is cached.
		if (!LimitConfig.getLimitConfig().isLimit()) {
			return url;
		}

		if (url == null) {
			return url;
		}
		if (url.indexOf("://") == -1) {
			Log.e("图片URL错误" + url);
			return null;
		}
		if (url.indexOf("://") != url.lastIndexOf("://")) {
			Log.e("图片URL错误" + url);
			return null;
		}
		if (url.indexOf("_") != -1) {
			String host_text = url.substring(url.indexOf("://") + 3);
			int hostEnd = host_text.indexOf("/");
			String host = hostEnd == -1 ? host_text : host_text.substring(0, hostEnd);
			if (host.indexOf("_") != -1) {
				Log.e("图片URL错误有下划线" + url);
				return null;
			}
		}

		if (url.lastIndexOf("file:///") == 0) {
			return url;
		}

		int indexOf = url.lastIndexOf("/");

		if (indexOf == -1) {
			return url;
		}

		// The null check comes first because unboxing a missing entry would throw.
		if (map404.get(url) != null && map404.get(url)) {
			Log.e(url + "    404");
			return null;
		}

		// Cache name is the hash of the whole URL in hex, then the last path segment reduced to
		// word characters and dots, plus "x", e.g. ".../b-c.png" becomes imgPath + hash + "bc.pngx".
		// URLs in other folders that end in the same segment get their own file.
		final String path = imgPath + Integer.toHexString(url.hashCode()) + url.substring(indexOf).replaceAll("[^\\w.]", "") + "x";

		File file = new File(path);
		// Returning the original URL below lets the base loader fetch it meanwhile; the thread
		// fills the cache for next time.
		if (file.exists()) {
			return "file:///" + path;
		} else {
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// The probe blocks, so it runs here and not on the calling (UI) thread;
						// any failure to open the URL counts as 404.
						if (isReu(url) == 404) {
							map404.put(url, true);
							Log.e(url + "    404");
							return;
						}
						downloadFile(path, url);
						MUtils.getMUtils().getHandler().post(new Runnable() {

							@Override
							public void run() {
								if (callBack != null) {
									display(container, display(url, container, null), callBack);
								} else {
									display(container, display(url, container, null));
								}
							}
						});
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}

		return url;
	}

	/**
	 * 从服务器下载图片到本地
	 * 
	 * @throws IOException
	 */
	public static synchronized void downloadFile(String path, String url) throws IOException {
		File file2 = new File(imgPath);
		if (!file2.exists()) {
			file2.mkdirs();
		}

		DefaultHttpClient client = null;
		BufferedOutputStream bos = null;
		try {

			client = new DefaultHttpClient();
			StringBuffer parm = new StringBuffer(url);

			// 1.HttpGet 对象
			HttpGet get = new HttpGet(parm.toString());

			// 2.执行访问服务器
			HttpResponse httpResponse = client.execute(get);

			// 3.获得反馈信息
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				// Only a 200 writes the file; other statuses are logged and thrown as IOException.
				byte[] responseBody = EntityUtils.toByteArray(httpResponse.getEntity());

				try {
					File file = new File(path);
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					bos = new BufferedOutputStream(new FileOutputStream(path));
					bos.write(responseBody);
					bos.flush();
				} catch (Exception e) {
					Log.e("保存文件错误,path=" + path + ",url=" + url);
					// Deleting the partly written file keeps the exists check in the rewrite step
					// from treating it as a cached image.
					new File(path).delete();
					throw new IOException("保存文件错误,path=" + path + ",url=" + url);
				} finally {
					try {
						if (bos != null) {
							bos.close();
							bos = null;
						}
					} catch (Exception e) {
						Log.e("finally BufferedOutputStream shutdown close");
					}
				}

			} else { // 请求失败
				StringBuffer errorString = new StringBuffer();
				errorString.append("httpStatus:");
				errorString.append(httpResponse.getStatusLine().getStatusCode());
				errorString.append(httpResponse.getStatusLine().getReasonPhrase());
				errorString.append(", Header: ");
				for (Header head : httpResponse.getAllHeaders()) {
					errorString.append(head.getName() + ":" + head.getValue());
				}
				Log.e("HttpResonse Error:" + errorString);
				throw new IOException("HttpResonse Error:" + errorString);
			}
		} catch (ClientProtocolException e1) {// HTTP异常
			Log.e("下载文件保存到本地,http连接异常,path=" + path + ",url=" + url);
			throw e1;
		} catch (IOException e1) {// 文件操作异常
			Log.e("下载文件保存到本地,文件操作异常,path=" + path + ",url=" + url);
			throw e1;
		} finally {
			try {
				// Runs on success and on failure; a failure here is only logged, so it never hides
				// the download's own exception.
				client.getConnectionManager().shutdown();
			} catch (Exception e) {
				Log.e("finally HttpClient shutdown error");
			}
		}
	}

	/**
	 * Returns 200 when the URL opens and 404 on any exception. It waits by checking every 100 ms
	 * until the worker thread stores a result, so the caller blocks for the whole probe.
	 */
	private int isReu(final String url) {
		final AtomicInteger result = new AtomicInteger(-1);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					new URL(url).openStream().close();
					result.set(200);
				} catch (Exception e) {
					result.set(404);
				}
			}
		}).start();
		while (result.get() == -1) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
		return result.get();
	}

}
