/*
 * Shows either all greetings or the subset that search last found. greetings is the full list
 * given to the constructor, shown is what the rows bind, and both start as the same list object.
 * Each bind rebuilds the row's images from the greeting's image array. A click reports the
 * greeting's index in the full list, so callers can look it up there even while a filter is
 * active.
 */
package com.daldalix.seasonalGreetingsNew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.SeasonalGreeatingNewResponse;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per greeting: its title and its card backgrounds side by side. Tapping a background
 * reports the greeting's position in the full list and that background.
 */
public class ListMainGreetingAdapter extends RecyclerView.Adapter<ListMainGreetingAdapter.GreetingHolder> {

    private final Context context;
    private final List<SeasonalGreeatingNewResponse.SeasonalGreeting> greetings;
    /**
     * search replaces this with a new list and leaves greetings unchanged.
     */
    private List<SeasonalGreeatingNewResponse.SeasonalGreeting> shown;
    private MainGreetingClick mainGreetingClick;

    public ListMainGreetingAdapter(Context context, List<SeasonalGreeatingNewResponse.SeasonalGreeting> greetings) {
        this.context = context;
        this.greetings = greetings;
        this.shown = greetings;
    }

    public void SetUpInterface(MainGreetingClick mainGreetingClick) {
        this.mainGreetingClick = mainGreetingClick;
    }

    /** Keeps the greetings whose title contains the text (any case); shows noData when none is left. */
    public void search(CharSequence text, View noData, RecyclerView list) {
        // Both sides are lowercased in the default locale. An empty query keeps every greeting
        // with a title; greetings with a null title are dropped even then.
        String query = text.toString().toLowerCase();
        List<SeasonalGreeatingNewResponse.SeasonalGreeting> found = new ArrayList<>();
        for (SeasonalGreeatingNewResponse.SeasonalGreeting greeting : greetings) {
            String title = greeting.getSeasonalGreetTitle();
            if (title != null && title.toLowerCase().contains(query)) {
                found.add(greeting);
            }
        }
        shown = found;
        // noData and list swap visibility, so one or the other shows after each search.
        noData.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        list.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
        // The whole list is redrawn, since any row may have come or gone.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @NonNull
    @Override
    public GreetingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GreetingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_greeting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GreetingHolder holder, int position) {
        SeasonalGreeatingNewResponse.SeasonalGreeting greeting = shown.get(position);
        holder.title.setText(greeting.getSeasonalGreetTitle());
        // Recycled rows still hold the previous greeting's images, so those are removed before
        // this greeting's are added.
        holder.images.removeAllViews();
        // With no image array, the row shows only its title.
        if (greeting.getImageArray() == null) {
            return;
        }
        // This is 120 dp in pixels: at density 2.0, each image is 240 by 240 pixels, and the cast
        // drops any fraction.
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        // Looked up once per bind, with equals deciding the match; with equal duplicates, the
        // first one's position is reported.
        int fullPosition = greetings.indexOf(greeting);
        for (SeasonalGreeatingNewResponse.ImageArray imageArray : greeting.getImageArray()) {
            ImageView image = new ImageView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Tools.displayImage(context, image, imageArray.getBackgroundImage());
            image.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after binding is still used.
                if (mainGreetingClick != null) {
                    mainGreetingClick.MainClick(fullPosition, imageArray);
                }
            });
            holder.images.addView(image);
        }
    }

    public interface MainGreetingClick {
        void MainClick(int position, SeasonalGreeatingNewResponse.ImageArray imageArray);
    }

    static class GreetingHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout images;

        GreetingHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvGreetingTitle);
            images = itemView.findViewById(R.id.linGreetingImages);
        }
    }
}
