package com.dorsaren.vehicle;

class PunjabHtmlLoadTask implements Runnable {

    final PunjabWebActivity.FetchDetailsTask owner;
    final String html;

    PunjabHtmlLoadTask(PunjabWebActivity.FetchDetailsTask owner, String html) {
        this.owner = owner;
        this.html = html;
    }

    @Override
    public void run() {

        // Touches the WebView and dialog, so it must run on their UI thread. An empty html string
        // shows the no-record notice instead, a null one (the lookup failed) an error notice.
        owner.activity.webView.loadData(html == null ?
                "<h3 style='color: red;'>Lookup failed!</h3>" +
                        "<h4>The records server could not be reached, please try again later.</h4>" :
                html.equals("") ?
                "<h3 style='color: red;'>No record found!</h3>" +
                        "<h4>Your vehicle record does not exist in database please contact excise department for further details.</h4>" +
                        "<h4><span style='color: green;'>Tip:</span> " +
                        owner.activity.getString(R.string.txt_info) + "</h4>" :
                html, "text/html; charset=utf-8", "UTF-8");

        // Dismissed only after loadData, so the dialog stays up until content is handed over.
        owner.activity.progressDialog.dismiss();
    }
}
