/*
 * Islamabad search screen: it restores the last entered vehicle number, checks the network and the
 * number on search, and opens ISBWebActivity with the number as the "vhlno" extra. The number is
 * kept in default shared preferences under "isb_num_txt". It is written on each search tap and
 * read back in onCreate. When the interstitial reports an ad ready, the tap shows the ad instead,
 * and the search is left to the close listener registered in onCreate.
 */
package com.dorsaren.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

public class ISBActivity extends Activity implements View.OnClickListener {

	private EditText vehicleNumberInput;
	private SharedPreferences preferences;
	private Button searchButton;
	Button clearButton;
	com.google.android.gms.ads.h interstitialAd;

	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// True whenever an active network is reported; its connection state is not checked.
		return activeNetworkInfo != null;
	}

	final void loadAdRequest() {
		d_2.a_2 adRequest = new d_2.a_2();
		interstitialAd.a(adRequest.a());
	}

	/**
	 * Saves the number before starting the results screen, so reopening this screen shows it
	 * again.
	 */
	final void startSearch() {
		String vNumber = vehicleNumberInput.getText().toString();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("isb_num_txt", vNumber);
		editor.apply();
		Intent intent = new Intent(ISBActivity.this, ISBWebActivity.class);
		intent.putExtra("vhlno", vNumber);
		startActivity(intent);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btn_search_isb) {
			if (interstitialAd.b() && isNetworkAvailable() && vehicleNumberInput.length() > 0) {
				interstitialAd.c();
			} else {
				String vNumber = vehicleNumberInput.getText().toString();
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("isb_num_txt", vNumber);
				editor.apply();
				// The network is checked first, so with no network and an empty field the toast
				// reads "Internet Connection Not Found".
				if (!isNetworkAvailable() || vNumber.isEmpty()) {
					String s = (!isNetworkAvailable()) ?
							"Internet Connection Not Found" : "Please enter vehicle number";
					Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
				} else {
					startSearch();
				}
			}
		}
		if (v.getId() == R.id.btn_clear_txt_isb) {
			vehicleNumberInput.setText("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_isb);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		interstitialAd = new com.google.android.gms.ads.h(this);
		interstitialAd.a("YOUR_AD_UNIT_ID");
		interstitialAd.a(new AdClosedListener(this));
		loadAdRequest();

		searchButton = findViewById(R.id.btn_search_isb);
		clearButton = findViewById(R.id.btn_clear_txt_isb);
		vehicleNumberInput = findViewById(R.id.num_txt_isb);

		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		// Shows the number saved by the last search tap, or an empty field if none was saved.
		vehicleNumberInput.setText(preferences.getString("isb_num_txt", ""));

		d_2.a_2 adRequest = new d_2.a_2();
		AdView adView = findViewById(R.id.adViewIHome);
		adView.a(adRequest.a());
	}
}
