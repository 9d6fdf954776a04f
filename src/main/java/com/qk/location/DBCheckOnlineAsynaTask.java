/*
 * Checks an online config for the locate database version on an AsyncTask worker. When that
 * version is newer than the local version passed to the constructor, it downloads the database
 * into a temporary folder under the app's files directory. doInBackground returns a status code.
 * onPostExecute, on the UI thread, hands the path and version of a successful download to the
 * LocationDbInstaller, logs when the database is already current, and shows a toast when the
 * version could not be fetched.
 */
package com.qk.location;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class DBCheckOnlineAsynaTask extends AsyncTask<String, Void, Integer> {

	private String localDbPath = null;
	private Context context = null;
	private LocationDbInstaller listener = null;
	private float versionOnline = -1f;
	private float versionLocal = -1f;

	public DBCheckOnlineAsynaTask(Context ctx, LocationDbInstaller listener,
			float versionLocal) {
		this.context = ctx;
		this.listener = listener;
		this.versionLocal = versionLocal;
		// Downloads go to <filesDir>/7KersTmp/local_data.db. onPostExecute rebuilds the same path,
		// so the two must stay in sync.
		localDbPath = context.getFilesDir().getPath() + "/" + "7KersTmp";
	}

	/**
	 * Returns the response body stream, or null on a network error. Connecting and reading each
	 * time out after 6000 ms. The caller owns the stream and must close it.
	 */
	private InputStream openDownloadStream(String urlStr) {
		InputStream inputStream = null;

		HttpClient httpclient = new DefaultHttpClient(); // 初始化httpClient
		HttpGet httpget = new HttpGet(urlStr); // 从指定url创建Get请求

		HttpParams httpParameters = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParameters, 6000);
		HttpConnectionParams.setSoTimeout(httpParameters, 6000);
		httpget.setParams(httpParameters);

		try {
			HttpResponse response = httpclient.execute(httpget);
			// An error answer gives no stream, so its body is never saved as the database.
			if (response.getStatusLine().getStatusCode() != 200) {
				return null;
			}
			// 获取response返回信息
			HttpEntity entity = response.getEntity();
			long fileSize = entity.getContentLength();

			// The content length is converted through a string into an Integer. An unknown length
			// reads as -1 and is only printed.
			int fileSizeInt = Integer.valueOf(fileSize + "");
			System.out.println("online db size = " + fileSizeInt);

			inputStream = entity.getContent();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return inputStream;
	}

	/**
	 * Returns 1 on a completed copy, -11 if the file cannot be opened, -12 on any other I/O error
	 * and -13 when no stream came back. Any earlier local_data.db is deleted first, so a failed
	 * copy leaves a partial file or none.
	 */
	int downloadDb(String string) {

		String newDbPath = null;
		FileOutputStream fileout = null;
		InputStream inputStream = openDownloadStream(string);
		int result = -1;
		if (null != inputStream) {
			try {
				newDbPath = localDbPath + "/" + "local_data.db";

				File tmpLocal = new File(newDbPath);
				if (tmpLocal.exists()) {
					tmpLocal.delete();
				}

				File tmpDir = new File(localDbPath);
				if (!tmpDir.exists()) {
					tmpDir.mkdirs();
				}

				fileout = new FileOutputStream(newDbPath);

				// Copies in 10,000-byte chunks until read returns -1.
				byte[] tmpBuf = new byte[10 * 1000];

				int bytesRead;

				while (-1 != (bytesRead = inputStream.read(tmpBuf))) {
					fileout.write(tmpBuf, 0, bytesRead);
				}
				Log.i("QK_Locate", "local_data.db 下载完毕");

				// Set before flush, so a flush failure still lands in the IOException branch and
				// turns the result into -12.
				result = 1;

				fileout.flush();
			} catch (FileNotFoundException e) {
				result = -11;
			} catch (IOException e) {
				result = -12;
			} finally {
				if (fileout != null) {
					try {
						fileout.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			result = -13;
		}

		return result;
	}

	@Override
	protected Integer doInBackground(String... data) {
		int retVer = getLocateDataOnlineVersionCode();
		return retVer;

	}

	/**
	 * Returns -1 when the config cannot be fetched, -2 when it has no parsable locate_db_version,
	 * 0 when the local version is not older, and otherwise the downloadDb code. For example, local
	 * 1.0 and online 1.2 trigger a download, while 1.2 and 1.2 give 0.
	 */
	public int getLocateDataOnlineVersionCode() {
		int result = 0;

		// The qk.locate.data system property can override the base URL. config.txt and
		// local_data.db are fetched from the same base.
		String url = System.getProperty("qk.locate.data", "https://203.0.113.10/locateData/") + "config.txt";
		WebAccessTools webAccesserHelper = new WebAccessTools(this.context);
		String re = webAccesserHelper.getWebContent(url);
		if (null == re) {
			result = -1;
			return result;
		}
		try {

			JSONObject json = new JSONObject(re);
			double tmp = json.getDouble("locate_db_version");
			versionOnline = (float) tmp;

			System.out.println("versionOnline = " + versionOnline);
			Log.i("QK_Locate", "versionOnline = " + versionOnline);
			if (versionLocal < versionOnline) {
				String urlDownload = System.getProperty("qk.locate.data", "https://203.0.113.10/locateData/") + "local_data.db";
				result = downloadDb(urlDownload);// 开始下载

			} else {
				result = 0;
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
			result = -2;
		}

		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {

		// Only 1, 0 and -1 are acted on; -2 and the download failures -11 to -13 pass silently.
		if (result == 1) {
			String newDbPath = localDbPath + "/" + "local_data.db";
			listener.markDbUpdated(versionOnline, newDbPath);
		} else if (result == 0) {
			Log.i("QK_Locate", "已是最新，无需下载");
		} else if (result == -1) {
			Log.i("QK_Locate", "未能获取数据版本信息，网络可能异常");
			Toast.makeText(context, "未能获取数据版本信息，网络可能异常.", Toast.LENGTH_SHORT).show();
		}

	}

}
