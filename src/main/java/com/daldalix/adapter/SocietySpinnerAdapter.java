/*
 * Supplies a spinner with one row per string in the given list, inflating a row layout and showing
 * the string in its title view.
 */
package com.daldalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldalix.R;

import java.util.List;

/**
 * Spinner adapter over a plain list of labels; the row count follows the list size, so an empty
 * list gives an empty spinner.
 */
public class SocietySpinnerAdapter extends BaseAdapter {

    Context context;
    List<String> list;
    private final LayoutInflater inflter;

    public SocietySpinnerAdapter(Context applicationContext, List<String> list) {
        this.context = applicationContext;
        this.list = list;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view passed in is not reused.
        view = inflter.inflate(R.layout.spinner_item_unit, null);
        TextView name = view.findViewById(R.id.tv_spi_title);
        name.setText(list.get(i));
        return view;
    }
}
