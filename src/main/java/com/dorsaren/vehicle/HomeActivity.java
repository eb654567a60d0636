/*
 * Home screen whose four buttons each open one search screen; onCreate registers the activity
 * itself as their shared click listener, and onClick maps the tapped button to the activity class
 * it starts.
 */
package com.dorsaren.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class HomeActivity extends Activity implements View.OnClickListener {

	public void onClick(View v) {
		// Stays null for any view other than the four buttons, so such a click starts nothing.
		Class<?> screen = null;
		if (v.getId() == R.id.btn_punjab) {
			screen = PunjabActivity.class;
		}
		if (v.getId() == R.id.btn_sindh) {
			screen = SindhActivity.class;
		}
		if (v.getId() == R.id.btn_kpk) {
			screen = KPKActivity.class;
		}
		if (v.getId() == R.id.btn_isb) {
			screen = ISBActivity.class;
		}
		if (screen != null) {
			startActivity(new Intent(this, screen));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		findViewById(R.id.btn_punjab).setOnClickListener(this);
		findViewById(R.id.btn_sindh).setOnClickListener(this);
		findViewById(R.id.btn_kpk).setOnClickListener(this);
		findViewById(R.id.btn_isb).setOnClickListener(this);
	}
}
