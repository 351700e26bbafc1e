/*
 * Runs blocking HTTP GET and multipart POST requests with Apache HttpClient and returns the
 * response body as a string. Each call builds a fresh client with a 15 s connect timeout and a 20
 * s read timeout, and keeps the request and client in fields so abort() can cancel them. The
 * finally block then calls abort() to shut the client down. A body is returned only for status
 * 200; any other status or any exception gives null. Because these fields are shared, an instance
 * should run one request at a time.
 */
package com.teldavia.http;

import android.content.Context;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpRequest {
	private Context context;
	private HttpGet get;
	private HttpPost post;
	private DefaultHttpClient client;

	public HttpRequest(Context context) {
		this.context = context;
	}

	/**
	 * The client field is replaced on every call, so abort() only reaches the most recent client.
	 */
	private DefaultHttpClient getClient() {
		client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();	
		httpParams.setParameter("http.connection.timeout", 15 * 1000);// 连接超时
		httpParams.setParameter("http.socket.timeout", 20 * 1000);// 读取超时
		return client;
	}

	// 终止请求
	@SuppressWarnings("deprecation")
	public void abort() {
		// Each field is null-checked, so abort() also works before any request has been made.
		if (get != null) {
			get.abort();
		}
		if (post != null) {
			post.abort();
		}
		if (client != null) {
			client.getConnectionManager().shutdown();
		}
	}

	public String get(String url, Map<String, String> params) {
		String str = null;
		try {
			// Pairs are appended as given, each followed by '&'. For example, {a=1} gives
			// "url?a=1&". Values are URL-encoded as UTF-8; any space left in the final URL is then
			// removed.
			StringBuffer sb = new StringBuffer(url);
			if (params != null) {	
				sb.append("?");
				Set<Entry<String, String>> set = params.entrySet();
				for (Entry<String, String> ets : set) {
					sb.append(ets.getKey() + "=" + URLEncoder.encode(String.valueOf(ets.getValue()), "UTF-8") + "&");
				}
			}
			get = new HttpGet(sb.toString().replace(" ",""));
			
			DefaultHttpClient client = getClient();
			HttpResponse response = client.execute(get);
			if (response != null&& response.getStatusLine().getStatusCode() == 200) {
				HttpEntity resEntity = response.getEntity();
				// GET bodies are decoded as GBK, while POST bodies are read as UTF-8.
				str = EntityUtils.toString(resEntity, "GBK");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {		
			// Runs after the body has been read into str, so shutting the connection manager down
			// here does not cut the response short.
			abort();
		}
		return str;
	}

	// mime post 提交参数和文件
	public String post(String url, Map<String, String> params,File file) {
		String str = null;
		try {
			// params must not be null, or the call returns null through the catch; entries with
			// null values are skipped rather than sent.
			MultipartEntity me = new MultipartEntity();
			Charset char_set = Charset.forName("UTF-8");
			// 文本参数部分
			for (Map.Entry<String, String> en : params.entrySet()) {
				if (en.getValue() != null) {
					me.addPart(en.getKey(), new StringBody(en.getValue(), char_set));
				}
			}
			// 添加二进制文件
			if (file != null) {
				// The file goes in a single part named images; without a file, only text parts are
				// sent.
				me.addPart("images", new FileBody(file));
			}
			post = new HttpPost(url);
			post.setEntity(me);
			
			DefaultHttpClient client = getClient();
			HttpResponse response = client.execute(post);
			if (response != null&& response.getStatusLine().getStatusCode() == 200) {	
				HttpEntity resEntity = response.getEntity();
				str = EntityUtils.toString(resEntity, "utf-8");
			}	
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {		
			abort();
		}
		return str;
	}
}
