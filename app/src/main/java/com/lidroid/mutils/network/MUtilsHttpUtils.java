/*
 * Each request gets a cache key made from its URL plus every non-ignored body and query parameter.
 * The key is hashed to 32 hex characters, which name a file under the static cache directory. With
 * no connection or a failed request, and caching on, the stored text goes to onSuccess, otherwise
 * onFailure gets a message. Successful replies starting with "{" are saved first, so setPath
 * should run before any request.
 */
package com.lidroid.mutils.network;

import android.text.TextUtils;

import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 重写Http请求类
 * 1.优化添加cacheExpiry默认缓存过期时间
 * 2.http请求
 * 3.返回结果以{开头时保存到本地
 * 4.无网络情况下，从本地读取缓存，如果为null，返回友好提示
 * 5.封装Method、监听回调接口
 */
public class MUtilsHttpUtils extends HttpUtils {
	/**
	 * Default method used by the three shorter send overloads.
	 */
	private HttpMethod method;
	/**
	 * Default cache flag for the overloads that take no isCache argument.
	 */
	private boolean isCache;
	
	/**
	 * 
	 * @param threadPoolSize Http线程池大小
	 * @param cacheExpiry 默认缓存过期时间
	 * @param method 默认请求
	 * @param isCache 无网络或请求失败时是否读取本地缓存
	 */
	public MUtilsHttpUtils(int threadPoolSize,long cacheExpiry,HttpMethod method,boolean isCache){
		super(threadPoolSize);
		configCurrentHttpCacheExpiry(cacheExpiry);
		this.method = method;
		this.isCache = isCache;
	}
	/**
	 * Static, so every instance shares one cache directory; only setPath assigns it.
	 */
	private static String path;
	/**
	 * Names marked by put are left out of the cache key, so requests differing only in those
	 * values share one cache file.
	 */
	private Map<String, Boolean> ignoreMap = new HashMap<>();
	/**
	 * 网络存取路径
	 * @param appPath
	 */
	public static void setPath(String appPath) {
		// The folder name is appended directly, so appPath needs its own trailing separator:
		// "/sdcard/app/" gives "/sdcard/app/NetWork/".
		path = appPath + "NetWork" + File.separator;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}
	/**
	 * Only the presence of the name matters; the stored true is never read.
	 */
	protected void put(String key){
		ignoreMap.put(key, true);
	}
	
	public <T> HttpHandler<String> send(String url, RequestParams params,HttpBack httpBack) {
		return send(isCache, url, params, method, httpBack);
	}
	public <T> HttpHandler<String> send(boolean isCache,String url, RequestParams params,HttpBack httpBack) {
		return send(isCache, url, params, method, httpBack);
	}
	public <T> HttpHandler<String> send(String url, RequestParams params,HttpMethod method,HttpBack httpBack) {
		return send(isCache, url, params, method, httpBack);
	}
	
	/**
	 * 加密，所有参数为key=value字符串，并且累加
	 * @param isCache 无网络或请求失败时是否返回缓存结果
	 * @param url 请求url
	 * @param params 请求参数
	 * @param method 请求参数（POST/GET）
	 * @param httpBack 成功/失败回调接口
	 * @return 请求句柄，无网络时为null
	 */
	public synchronized <T> HttpHandler<String> send(final boolean isCache, String url, RequestParams params,HttpMethod method,final HttpBack httpBack) {

		// 缓存键由url和未忽略的参数拼接而成，请求本身仍使用原url
		String cacheKey = url;
		List<NameValuePair> bodyParams = params.getBodyParams();
		if (null != bodyParams) {
			Iterator<NameValuePair> iterator = bodyParams.iterator();
			while (iterator.hasNext()) {
				NameValuePair nameValuePair = iterator.next();
				
				if (!ignoreMap.containsKey(nameValuePair.getName())) {
					cacheKey += "[" + nameValuePair.getName() + "=" + nameValuePair.getValue() + "]";
				}
				Log.e(nameValuePair.getName() + "=" + nameValuePair.getValue());
			}
		}
		
		List<NameValuePair> queryStringParams = params.getQueryStringParams();
		if (null != queryStringParams) {
			for (NameValuePair nameValuePair : queryStringParams) {
				if (!ignoreMap.containsKey(nameValuePair.getName())) {
					cacheKey += "[" + nameValuePair.getName() + "=" + nameValuePair.getValue() + "]";
				}
				Log.e(nameValuePair.getName() + "=" + nameValuePair.getValue());
			}
		}
		// Final so the callback below reads and writes the same cache file.
		final String md5Key = string2MD5(cacheKey);
		
		// Offline, the callback runs on this calling thread and null is returned instead of a
		// handle.
		if (!Utils.getUtils().isNetworkConnected()) {
			if (isCache) {
				String read = read(md5Key);
				if (!TextUtils.isEmpty(read)) {
					httpBack.onSuccess(read);
				}else {
					httpBack.onFailure("请检查网络连接是否正常");
				}
			}else {
				httpBack.onFailure("请检查网络连接是否正常");
			}
			return null;
		}
		
		return super.send(method, url,params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// This is the method parameter, which shadows the field.
				if (isCache) {
					String read = read(md5Key);
					if (!TextUtils.isEmpty(read)) {
						httpBack.onSuccess(read);
					}else {
						httpBack.onFailure(msg);
					}
				}else {
					httpBack.onFailure(msg);
				}
				error.printStackTrace();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// Only text starting with "{" is stored. A null result throws here and is
					// reported as a parse failure, as is any exception thrown by
					// httpBack.onSuccess.
					if (responseInfo.result.indexOf("{") == 0) {
						write(md5Key, responseInfo.result);
					}
					httpBack.onSuccess(responseInfo.result);
				} catch (Exception e) {
					httpBack.onFailure("数据解析失败");
					e.printStackTrace();
				}
			}
		});
	}
	private String string2MD5(String inStr) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			return "";
		}
		char[] charArray = inStr.toCharArray();
		byte[] byteArray = new byte[charArray.length];

		// Each char is narrowed to its low 8 bits, so only that byte of a character affects the
		// hash.
		for (int i = 0; i < charArray.length; i++)
			byteArray[i] = (byte) charArray[i];
		byte[] md5Bytes = md5.digest(byteArray);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			// Masking turns a byte of -1 into 255; values below 16 get a leading zero, keeping two
			// digits per byte.
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16)
				hexValue.append("0");
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}
	
	private void write(String resultKey, String resultValue) {
		try {
			byte[] data = resultValue.getBytes("GBK");
			// false overwrites any earlier entry for this key.
			FileOutputStream fos = new FileOutputStream(path + resultKey, false);
			try {
				DataOutputStream dos = new DataOutputStream(fos);
				dos.write(data);
				dos.close();
			} finally {
				fos.close();
			}
		} catch (IOException e) {
		}
	}
	private String read(String md5) {
		try {
			FileInputStream fis = new FileInputStream(path + md5);
			try {
				DataInputStream dis = new DataInputStream(fis);
				// The buffer is sized by available(), then one read call is made.
				byte[] data = new byte[dis.available()];
				dis.read(data);
				dis.close();
				// Decodes with GBK, the charset write used.
				String result = new String(data, "GBK");
				return result;
			} finally {
				fis.close();
			}
		} catch (Exception e) {
			// A missing file or any other error gives null, which callers treat as empty and
			// answer with onFailure.
			return null;
		}
	}
}
