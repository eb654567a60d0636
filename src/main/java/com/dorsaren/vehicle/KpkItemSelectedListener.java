/*
 * Keeps the KPK activity's selectedDistrict in step with the spinner's current choice.
 */
package com.dorsaren.vehicle;

import android.view.View;
import android.widget.AdapterView;

class KpkItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final KPKActivity activity;

    KpkItemSelectedListener(KPKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Rows with an id of 0 or below store null, counting as no district chosen.
        activity.selectedDistrict = id > 0 ? activity.optionAdapter.getItem(position) : null;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
