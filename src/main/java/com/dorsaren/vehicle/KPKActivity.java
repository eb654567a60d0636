/*
 * Search form for a vehicle number, with a registration type and a district chosen from two
 * spinners; a search opens KPKWebActivity with the extras vnum, type and district. Searches save
 * the typed number in default shared preferences under num_kpk, and onCreate puts it back into the
 * field, so the last number reappears. onCreate fills both spinners from inline JSON and sets
 * every field the other methods read, so it must run before onClick, loadAdRequest or startSearch.
 * onClick checks network, input and district in turn; startSearch launches the same intent without
 * those checks.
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
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPKActivity extends Activity implements View.OnClickListener {

	/**
	 * Default shared preferences, set in onCreate before the saved num_kpk value is read back.
	 */
	private SharedPreferences preferences;
	private EditText vehicleNumberInput;
	private Spinner districtSpinner, typeSpinner;
	private Button searchButton;
	Button clearButton;
	OptionAdapter optionAdapter;
	/**
	 * District sent as the district extra; this class never assigns it, and onClick shows a toast
	 * instead of searching while it is null.
	 */
	SelectOption selectedDistrict;
	com.google.android.gms.ads.h interstitialAd;

	/**
	 * Returns true whenever the connectivity service reports any active network and false when
	 * there is none; it does not ask whether that network is connected.
	 */
	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Builds a request with d_2.a_2 and passes it to interstitialAd; interstitialAd is only
	 * created in onCreate, so an earlier call throws NullPointerException.
	 */
	final void loadAdRequest() {
		d_2.a_2 adRequest = new d_2.a_2();
		interstitialAd.a(adRequest.a());
	}

	/**
	 * Saves the number and opens KPKWebActivity the way onClick does, but with no network,
	 * empty-number or district check; selectedDistrict must be non-null, since its getId is called
	 * unguarded.
	 */
	final void startSearch() {
		String vNumber = vehicleNumberInput.getText().toString();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("num_kpk", vNumber);
		editor.apply();
		Intent intent = new Intent(KPKActivity.this, KPKWebActivity.class);
		intent.putExtra("vnum", vNumber);
		// The type extra is the option's display name, Registered or Temporary, not its id;
		// KPKWebActivity turns Temporary into temp and anything else into reg.
		intent.putExtra("type", ((SelectOption) typeSpinner.getSelectedItem()).getName());
		intent.putExtra("district", selectedDistrict.getId());
		startActivity(intent);
	}

	/**
	 * Each call replaces optionAdapter, so after onCreate it holds the district spinner's adapter,
	 * not the type spinner's.
	 */
	public void populateSpinner(ArrayList<SelectOption> list, Spinner spinner) {

		optionAdapter = new OptionAdapter(this,
				android.R.layout.simple_spinner_dropdown_item, list);

		optionAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(optionAdapter);
	}


	/**
	 * Dispatches by view id. For search, the checks run in the order network, non-empty number,
	 * selected district, and the first one that fails shows its own long toast. The number is
	 * saved before the district check, so it is kept even when the district is missing.
	 */
	public void onClick(View v) {

		if (v.getId() == R.id.btn_searchKPK) {
			if (isNetworkAvailable()) {
				String vNumber = vehicleNumberInput.getText().toString();
				if (!vNumber.isEmpty()) {
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("num_kpk", vNumber);
					editor.apply();
					Intent intent = new Intent(this, KPKWebActivity.class);
					intent.putExtra("vnum", vNumber);
					intent.putExtra("type", ((SelectOption) typeSpinner.getSelectedItem())
							.getName());

					if (selectedDistrict != null) {
						intent.putExtra("district", selectedDistrict.getId());
						startActivity(intent);
					} else {
						Toast.makeText(getApplicationContext(),
								"Please select district", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Please enter vehicle number", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Internet Connection Not Found", Toast.LENGTH_LONG)
						.show();
			}
		}
		if (v.getId() == R.id.btn_clear_txtKPK) {
			// Only empties the field; the saved num_kpk value stays until the next search.
			vehicleNumberInput.setText("");
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kpk);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Set up before the views are looked up, so interstitialAd exists when loadAdRequest runs
		// just below.
		interstitialAd = new com.google.android.gms.ads.h(this);
		interstitialAd.a("YOUR_AD_UNIT_ID");
		interstitialAd.a(new KpkAdListener(this));
		loadAdRequest();

		districtSpinner = findViewById(R.id.distSpinner);
		typeSpinner = findViewById(R.id.typeSpinner);

		ArrayList<SelectOption> objList = new ArrayList<SelectOption>();
		SelectOption obj;
		JSONArray jobj;
		String jstr = "";
		try {
			// The org.json parser accepts single-quoted JSON; each entry becomes a SelectOption,
			// e.g. {'id':'temp','name':'Temporary'} gives id temp and name Temporary.
			jstr = "[" + "{'id':'reg','name':'Registered'},"
					+ "{'id':'temp','name':'Temporary'}" + "]";

			jobj = new JSONArray(jstr);
			int s_ln = jobj.length();
			for (int i = 0; i < s_ln; i++) {
				// Each element is turned back into text and parsed again as a JSONObject rather
				// than cast.
				JSONObject type1 = new JSONObject(jobj.get(i).toString());
				obj = new SelectOption();
				obj.setId(type1.getString("id"));
				obj.setName(type1.getString("name"));
				objList.add(obj);
			}
			populateSpinner(objList, typeSpinner);

		} catch (JSONException e) {
			e.printStackTrace();
		}


		// A new list is needed because the type spinner's adapter keeps a reference to the
		// previous one and would show any items added to it.
		objList = new ArrayList<SelectOption>();
		try {
			// District labels come from the value key and are stored as the option's name; the id
			// is what later travels as the district extra. The first entry, id select, is an
			// ordinary item in this list.
			jstr = "["
					+ "{'id':'select','value':'-- Select District --'},"
					+ "{'id':'abbotabad','value':'Abbottabad'},"
					+ "{'id':'bannu','value':'Bannu'},"
					+ "{'id':'battagram','value':'Battagram'},"
					+ "{'id':'buner','value':'Buner'},"
					+ "{'id':'charsadda','value':'Charsadda'},"
					+ "{'id':'chitral','value':'Chitral'},"
					+ "{'id':'dikhan','value':'Dera Ismail Khan'},"
					+ "{'id':'hangu','value':'Hangu'},"
					+ "{'id':'haripur','value':'Haripur'},"
					+ "{'id':'karak','value':'Karak'},"
					+ "{'id':'kohat','value':'Kohat'},"
					+ "{'id':'kohistan','value':'Kohistan'},"
					+ "{'id':'lmarwat','value':'Lakki Marwat'},"
					+ "{'id':'lower_dir','value':'Lower Dir (PATA)'},"
					+ "{'id':'malakand','value':'Malakand (PATA)'},"
					+ "{'id':'mansehra','value':'Mansehra'},"
					+ "{'id':'mardan','value':'Mardan'},"
					+ "{'id':'nowshera','value':'Nowshera'},"
					+ "{'id':'peshawar','value':'Peshawar'},"
					+ "{'id':'shangla','value':'Shangla'},"
					+ "{'id':'swabi','value':'Swabi'},"
					+ "{'id':'swat','value':'Swat '},"
					+ "{'id':'tank','value':'Tank'},"
					+ "{'id':'torghar','value':'Tor Ghar'},"
					+ "{'id':'uper_dir','value':'Upper Dir'}" + "]";
			jobj = new JSONArray(jstr);
			int s_ln = jobj.length();
			for (int i = 0; i < s_ln; i++) {
				JSONObject d = new JSONObject(jobj.get(i).toString());
				obj = new SelectOption();
				obj.setId(d.getString("id"));
				obj.setName(d.getString("value"));
				objList.add(obj);
			}
			populateSpinner(objList, districtSpinner);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		districtSpinner.setOnItemSelectedListener(new KpkItemSelectedListener(this));

		searchButton = findViewById(R.id.btn_searchKPK);
		clearButton = findViewById(R.id.btn_clear_txtKPK);
		vehicleNumberInput = findViewById(R.id.num_txtKPK);

		// Added before the saved number is restored below, so that setText also reaches
		// KpkTextWatcher.
		vehicleNumberInput.addTextChangedListener(new KpkTextWatcher(this));

		searchButton.setOnClickListener(this);

		clearButton.setOnClickListener(this);

		// With no saved value, the empty default leaves the field as the layout defines it.
		String vnum = preferences.getString("num_kpk", "");
		if (!vnum.equals("")) {
			vehicleNumberInput.setText(vnum);
		}

		// Separate request for the banner view adViewKPK, independent of interstitialAd.
		d_2.a_2 adRequest = new d_2.a_2();
		AdView adView = findViewById(R.id.adViewKPK);
		adView.a(adRequest.a());

	}

	@Override
	public void onRestart()
	{
		super.onRestart();
	}

}
