/*
 * Shows the record page for a search started in KPKActivity: onCreate reads vnum, type and
 * district from the intent extras, builds a query with the parameters dname, dtype and reg_no, and
 * loads it into a WebView with JavaScript, images and zoom controls on. The title stays blank
 * until KPKWebViewClient sets it when a page finishes.
 */
package com.dorsaren.vehicle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class KPKWebActivity extends Activity {

	private WebView webView;
	Bundle extras;
	Activity activity;
	String url;
	Integer loadCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_kpk_web);
		extras = getIntent().getExtras();
		webView = findViewById(R.id.webViewKPK);
		webView.setWebViewClient(new KPKWebViewClient());
		// Held so the inner client can set the title after each page.
		activity = this;
		activity.setTitle("");
		webView.setWebChromeClient(new KpkWebChromeClient(this));

		d_2.a_2 adRequest = new d_2.a_2();
		AdView adView = findViewById(R.id.adViewKPK);
		adView.a(adRequest.a());

		webView.getSettings().setBuiltInZoomControls(true);

		String vnum = extras.getString("vnum");
		String type = extras.getString("type");
		String district = extras.getString("district");
		// Only the exact string Temporary becomes temp; Registered, any other text or a missing
		// type becomes reg.
		String dtype = ("Temporary".equals(type)) ? "temp" : "reg";

		String encUrl = "";
		try {

			// Only the number is encoded, e.g. AB 12 becomes AB+12; district goes in as is. vnum
			// must be present, since encode rejects null.
			encUrl = URLEncoder.encode(vnum, "UTF-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		url = "http://www.kpexcise.gov.pk/mvrecords/getmvr.php?dname="
				+ district + "&dtype=" + dtype + "&reg_no=" + encUrl;

		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadUrl(url);
	}

	private class KPKWebViewClient extends WebViewClient {

		/**
		 * Returns true after loading the URL itself, so followed links stay in this WebView
		 * instead of opening another app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		/**
		 * Runs after every finished page, including pages reached by links; it sets the kpk title
		 * and shows the view if it was hidden.
		 */
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			activity.setTitle(R.string.kpk);
			if (view.getVisibility() != View.VISIBLE) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

}
