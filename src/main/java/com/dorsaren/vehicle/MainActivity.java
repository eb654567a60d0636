/*
 * Splash screen: shows activity_main, waits about one second on a background thread as 100 sleeps
 * of 10 ms, then opens HomeActivity and finishes so Back does not return here.
 */
package com.dorsaren.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;

public class MainActivity extends Activity {

	public class SplashTask extends AsyncTask<Void, Integer, Void> {

		protected void onPreExecute() {
		}


		protected Void doInBackground(Void... arg0) {
			for (int i = 0; i < 100; i++)
			{
				SystemClock.sleep(10);

			}
			return null;
		}


		protected void onProgressUpdate(Integer... values) {
		}


		protected void onPostExecute(Void result) {

			Intent intent = new Intent(getBaseContext(), HomeActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Started on each onCreate, so a recreated splash, such as after rotation, waits again.
		new SplashTask().execute();
	}
}
