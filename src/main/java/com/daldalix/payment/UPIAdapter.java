/*
 * Turns a list of UpiOptionsModel entries into RecyclerView rows, each a TextView built in code
 * with the app icon above its name. The click handler lives in upiClick and is set through setUp.
 * Taps made before setUp, or after it is given null, do nothing. A null list counts as zero items.
 */
package com.daldalix.payment;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel;

import java.util.List;

/**
 * The UPI apps installed on the phone as a grid of icons with names; a tap picks that app to pay
 * with.
 */
public class UPIAdapter extends RecyclerView.Adapter<UPIAdapter.AppHolder> {

    private final List<UpiOptionsModel> apps;
    private UpiClick upiClick;

    public UPIAdapter(List<UpiOptionsModel> apps) {
        this.apps = apps;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Converts 8 dp to pixels. At density 2.0 that is 16 px of padding, and the icon-to-name
        // gap is half of it, 8 px.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        text.setCompoundDrawablePadding(pad / 2);
        return new AppHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        UpiOptionsModel app = apps.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(app.getAppName());
        if (app.drawable != null) {
            // setCompoundDrawables draws only within explicit bounds, so the icon is sized to a 40
            // dp square, 120 px at density 3.0. A null drawable leaves the top slot empty.
            int side = (int) (40 * text.getResources().getDisplayMetrics().density);
            app.drawable.setBounds(0, 0, side, side);
        }
        text.setCompoundDrawables(null, app.drawable, null, null);
        // Each bind replaces the listener with one that captures this position's model, so a
        // recycled holder reports the app it now shows.
        text.setOnClickListener(v -> {
            if (upiClick != null) {
                upiClick.click(app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    public void setUp(UpiClick upiClick) {
        this.upiClick = upiClick;
    }

    public interface UpiClick {
        void click(UpiOptionsModel model);
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        AppHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
