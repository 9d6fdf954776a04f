/*
 * Fetches a URL with HTTP GET and returns the response body as a string, or null if no attempt
 * succeeds. The Context argument is ignored.
 */
package com.qk.location;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;

public class WebAccessTools {

	public WebAccessTools(Context context) {}

	public String getWebContent(String szUrl) {
		HttpGet httpGetRequest = new HttpGet(szUrl);
		String szResult = null;
		BasicHttpParams httpParam = new BasicHttpParams();
		HttpClient httpClient = new DefaultHttpClient(httpParam);
		// Only status 200 ends the loop early. Any other status or an exception uses up one of the
		// three attempts, with no pause between them.
		int tryCount = 3;
		while (tryCount > 0) {

			try {
				HttpResponse httpResponse = httpClient
						.execute(httpGetRequest);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					szResult = EntityUtils.toString(httpResponse.getEntity());
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			tryCount--;
		}

		// The connection manager is shut down on every path, so each call builds a fresh client.
		httpClient.getConnectionManager().shutdown();
		return szResult;

	}
}
