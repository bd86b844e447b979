/*
 * Fills ArrayAdapter's simple_list_item_1 rows with font names and sets each row's typeface from
 * the FontProvider by that name.
 */
package com.daldalix.seasonalGreetingsNew.motionview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daldalix.seasonalGreetingsNew.motionview.utils.FontProvider;

import java.util.List;

/** A list of font names, each written in its own typeface. */
public class FontsAdapter extends ArrayAdapter<String> {

    private final FontProvider fontProvider;

    public FontsAdapter(Context context, List<String> fontNames, FontProvider fontProvider) {
        super(context, android.R.layout.simple_list_item_1, fontNames);
        this.fontProvider = fontProvider;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The base class inflates or reuses the row and sets its text; the cast holds because that
        // layout's root is a TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Set on every call, because recycled rows keep their old typeface. FontProvider falls
        // back to its default font for an unknown name.
        view.setTypeface(fontProvider.getTypeface(getItem(position)));
        return view;
    }
}
