/*
 * Spinner adapter over a list of SelectOption that shows each option's name as centered black
 * text. The closed view and each dropdown row are new TextViews made on every call, ignoring any
 * recycled view, and dropdown rows get a fixed height of 150 pixels.
 */
package com.dorsaren.vehicle;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class OptionAdapter extends ArrayAdapter<SelectOption>{

	private List<SelectOption> items;
	private Context context;
	
	 public OptionAdapter(Context context, int textViewResourceId,
             List<SelectOption> objects)
	 {
		 super(context, textViewResourceId, objects);
        this.context = context;
        // Reads go to this list directly, so it must not be null and positions must lie within its
        // size.
        this.items= objects;
    }

@Override
public SelectOption getItem(int i)
{
    return items.get(i);
}

@Override
public long getItemId(int i)
{
    // The position doubles as the id.
    return i;
}

@Override
public int getCount() 
{
    return items.size();
}

@Override
public View getView(int i, View view, ViewGroup viewGroup)
{
    TextView t = new TextView(context);
    t.setTextColor(Color.BLACK);
    t.setGravity(Gravity.CENTER);
    t.setText(items.get(i).getName());

    return t;
}

@Override
public View getDropDownView(int position, View convertView, ViewGroup parent)
{
    TextView t = new TextView(context);
    t.setTextColor(Color.BLACK);
    t.setGravity(Gravity.CENTER);
    t.setHeight(150);
    t.setText(items.get(position).getName());
    return t;
}

}
