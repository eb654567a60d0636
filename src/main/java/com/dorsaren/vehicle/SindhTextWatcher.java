/*
 * Text watcher that ties a SindhActivity's clearButton visibility to the watched text's length;
 * its other two callbacks do nothing.
 */
package com.dorsaren.vehicle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SindhTextWatcher implements TextWatcher {
    /**
     * Its clearButton must already be set when the text first changes, since afterTextChanged
     * reads it.
     */
    final SindhActivity activity;

    SindhTextWatcher(SindhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button shows only while the number field holds text.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
