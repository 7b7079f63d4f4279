package com.soltanex.pushnotification;

import android.content.Context;
import android.util.Log;

import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Tells the app's server about this device's push registration id. */
public final class ServerUtilities {

	private ServerUtilities() {
	}

	public static void register(Context context, String regId) {
		post(MiddlewareInterface.strApiHost + "/gcm/register", regId);
	}

	public static void unregister(Context context, String regId) {
		post(MiddlewareInterface.strApiHost + "/gcm/unregister", regId);
	}

	private static void post(String endpoint, String regId) {
		HttpURLConnection conn = null;
		try {
			byte[] body = ("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(endpoint).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			Log.d("ServerUtilities", endpoint + " answered " + conn.getResponseCode());
		} catch (IOException e) {
			Log.e("ServerUtilities", "posting the registration failed", e);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
