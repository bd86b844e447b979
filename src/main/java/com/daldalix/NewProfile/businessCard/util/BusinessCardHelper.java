package com.daldalix.NewProfile.businessCard.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.NewProfile.businessCard.CardsAdapter;
import com.daldalix.NewProfile.businessCard.ChooseCardFragment;
import com.daldalix.R;
import com.daldalix.networkResponce.CardResponse;
import com.daldalix.utils.Tools;

/**
 * Business card helpers: fills the card template picker, shows a picked template behind the card
 * preview, and turns a laid-out view into a bitmap (for sharing a card or a result).
 */
public class BusinessCardHelper {

    private ChooseCard chooseCard;

    /** Lists the card templates in two columns; a pick is passed on to the listener. */
    public BusinessCardHelper(Context context, RecyclerView rvCards, ChooseCardFragment chooseCardFragment, CardResponse cardResponse) {
        CardsAdapter adapter = new CardsAdapter(context, chooseCardFragment, cardResponse);
        rvCards.setLayoutManager(new GridLayoutManager(context, 2));
        rvCards.setAdapter(adapter);
        adapter.setUpInterFace(() -> {
            if (chooseCard != null) {
                chooseCard.chooseCard();
            }
        });
    }

    public void setUpInterFace(ChooseCard chooseCard) {
        this.chooseCard = chooseCard;
    }

    /**
     * Shows the picked template (numbered from 1) behind the card preview of the screen that
     * opened the picker.
     */
    public static void initializeCardLayout(Context context, int cardBg, CardResponse.VisitCard visitCard) {
        if (context instanceof Activity) {
            ImageView preview = ((Activity) context).findViewById(R.id.activityBusinessCardBg_card_demo);
            if (preview != null) {
                preview.setTag(cardBg);
                Tools.displayImage(context, preview, visitCard.getCardBg());
            }
        }
    }

    /** Draws the view as it is laid out now into a bitmap of its size, on white. */
    public static Bitmap getLayoutScreenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public interface ChooseCard {
        void chooseCard();
    }
}
