/*
 * Islamabad results screen: onCreate titles the screen with the "vhlno" extra and starts
 * FetchDetailsTask. The task shows a blocking progress dialog, fetches the record as JSON off the
 * main thread, and passes its "details_table" HTML to HtmlLoadTask on the UI thread.
 */
package com.dorsaren.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

import org.json.JSONException;
import org.json.JSONObject;

public class ISBWebActivity extends Activity {

    private Bundle extras;
    Dialog progressDialog;
    WebView webView;

    class FetchDetailsTask extends AsyncTask<Void, Integer, String> {

        final ISBWebActivity activity = ISBWebActivity.this;

        protected void onPreExecute() {
            progressDialog = new Dialog(ISBWebActivity.this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the dialog stays until code dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setContentView(R.layout.dialog);
            progressDialog.show();
        }

        /**
         * Spaces become '+' in the query, so "ICT 789" is sent as vhlno=ICT+789. A null fetch
         * result passes on as null, while JSON that can't be parsed or lacks "details_table"
         * passes on as an empty string.
         */
        protected String doInBackground(Void... arg0) {
            String sourceString = PunjabWebActivity.fetchContent(
                    "http://vehicle-records.example/ovvs/api/islamabad/?vhlno="
                    + extras.getString("vhlno").replace(' ', '+'));
            if (sourceString == null) {
                return null;
            }
            try {
                return new JSONObject(sourceString).getString("details_table");
            } catch (JSONException e) {
                return "";
            }
        }

        protected void onPostExecute(String response) {
            runOnUiThread(new HtmlLoadTask(this, response));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isb_web);

        // Read before the task starts, since doInBackground reads "vhlno" from it.
        extras = getIntent().getExtras();
        webView = findViewById(R.id.webViewISB);

        d_2.a_2 adRequest = new d_2.a_2();
        AdView adView = findViewById(R.id.adViewISBWeb);
        adView.a(adRequest.a());

        setTitle(extras.getString("vhlno"));
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        new FetchDetailsTask().execute();
    }
}
