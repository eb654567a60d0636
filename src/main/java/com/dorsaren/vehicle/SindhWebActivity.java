/*
 * Downloads vehicle details for the vhlno extra from a JSON web service and passes the
 * details_table string on for display. onCreate prepares the banner, title and WebView and then
 * starts FetchDetailsTask. That task shows a dialog Back cannot cancel, fetches and parses on a
 * background thread, and gives its result, possibly null or empty, to a SindhHtmlLoadTask run on
 * the UI thread. fetchContent and readStream block while reading the whole response into one
 * string.
 */
package com.dorsaren.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SindhWebActivity extends Activity {

	WebView webView;
	private Bundle extras;

	Dialog progressDialog;

    class FetchDetailsTask extends AsyncTask<Void, Integer, String> {

        final SindhWebActivity activity = SindhWebActivity.this;

        private FetchDetailsTask() {
        }

        protected void onPreExecute() {
            progressDialog = new Dialog(SindhWebActivity.this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.dialog);
            progressDialog.show();
        }

        /**
         * Three outcomes: null if the download failed, an empty string if the body is not JSON or
         * lacks details_table, otherwise the details_table string. Spaces in the number become +,
         * e.g. AB 12 gives AB+12, and nothing else is encoded; a missing vhlno throws outside the
         * catch.
         */
        protected String doInBackground(Void... arg0) {
			String sourceString = "";
			JSONObject obj;
            try {
                sourceString = fetchContent("http://vehicle-records.example/ovvs/api/sindh/?vhlno="
                                + extras.getString("vhlno").replace(' ', '+'));
				if (sourceString == null) {
					return null;
				}
				obj = new JSONObject(sourceString);
				sourceString = obj.getString("details_table");
            } catch (JSONException e) {
               e.printStackTrace();
               sourceString = "";
            }
            return sourceString;
        }

        protected void onProgressUpdate(Integer... values) {
        }

        /**
         * Already runs on the UI thread, so runOnUiThread executes the task immediately.
         */
        protected void onPostExecute(String response) {
           runOnUiThread(new SindhHtmlLoadTask(this, response));
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_sindh_web);

		extras = getIntent().getExtras();
		webView = findViewById(R.id.webViewSindh);

		d_2.a_2 adRequest = new d_2.a_2();
		AdView adView = findViewById(R.id.adViewSindhWeb);
		adView.a(adRequest.a());

		// The title shows the searched number.
		setTitle(extras.getString("vhlno"));

		webView.setWebViewClient(new WebViewClient());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// enable hardware acceleration
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else {
			// older android version, disable hardware acceleration
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Launched after extras is set, since doInBackground reads it off the UI thread.
        new FetchDetailsTask().execute();
	}

	/**
	 * Gives the full body, or null on any exception, for example a bad URL, a network error or an
	 * HTTP error status that makes getInputStream throw. Disconnect runs in every case, while the
	 * stream is closed inside readStream only on success.
	 */
	private static String fetchContent(String url)
	{
		InputStream is = null;
		HttpURLConnection conn = null;
		String html = null;
		try
		{
			URL furl = new URL(url);
			conn = (HttpURLConnection) furl.openConnection();
			is = new BufferedInputStream(conn.getInputStream());
			html = readStream(is);

		} catch (Exception e)
		{
			Log.d("InputStream", e.getLocalizedMessage());
		} finally
		{
			if (conn != null)
			{
				conn.disconnect();
			}
		}
		return html;

	}

	/**
	 * Concatenates lines with no separator, dropping line breaks, e.g. a and b give ab; decoding
	 * uses the platform default charset.
	 */
	private static String readStream(InputStream is) throws IOException
	{
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		String line = "";
		String result = "";
		while ((line = rd.readLine()) != null)
		{
			result += line;

		}
		is.close();
		return result;
	}
}
