/*
 * Shows one card background image for each entry of the card response and applies the card the
 * user taps. onCreateViewHolder inflates item_cards and binds ivCard. onBindViewHolder sets the
 * image and a click listener. That listener calls the chooseCard listener, stores the choice in
 * preferences, passes the entry to BusinessCardHelper.initializeCardLayout and dismisses the
 * hosting bottom sheet.
 */
package com.daldalix.NewProfile.businessCard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.NewProfile.businessCard.util.BusinessCardHelper;
import com.daldalix.R;
import com.daldalix.networkResponce.CardResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.ImageViewHolder> {
    Context context;
    /**
     * Null until setUpInterFace runs; the tap handler calls it without a check, so it must be set
     * before any card is tapped.
     */
    ChooseCard chooseCard;
    ChooseCardFragment chooseCardFragment;
    private final CardResponse cardResponseNew;

    public CardsAdapter(Context context, ChooseCardFragment chooseCardFragment, CardResponse cardResponse) {
        this.context = context;
        this.chooseCardFragment = chooseCardFragment;
        this.cardResponseNew = cardResponse;
    }

    @Override
    public int getItemCount() {
        // Item count is the size of getVisitCard(), read through cardResponseNew on every call.
        return cardResponseNew.getVisitCard().size();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cards, parent, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(view);
        // ButterKnife.bind fills holder.ivCard; the holder's constructor does not.
        ButterKnife.bind(imageViewHolder, view);
        return imageViewHolder;

    }

    public void setUpInterFace(ChooseCard chooseCard) {
        this.chooseCard = chooseCard;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Tools.displayImage(context, holder.ivCard, cardResponseNew.getVisitCard().get(position).getCardBg());
        holder.ivCard.setOnClickListener(view -> {
            chooseCard.chooseCard();
            PreferenceManager preferenceManager = new PreferenceManager(context);
            // Stores a 1-based index: tapping the first card, position 0, saves 1 under
            // positionLogo and passes 1 as cardBg.
            preferenceManager.setKeyValueInt("positionLogo", position + 1);
            int cardBg = position + 1;
            BusinessCardHelper.initializeCardLayout(context, cardBg, cardResponseNew.getVisitCard().get(position));
            chooseCardFragment.dismiss();
        });
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCard)
        ImageView ivCard;

        public ImageViewHolder(View view) {
            super(view);
        }
    }

    public interface ChooseCard {
        void chooseCard();
    }
}
