// Stand-in for LikeButton (com.github.jd-alexander:LikeButton), which no registry serves:
// a star that shows filled when liked and empty when not.
package com.like;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LikeButton extends AppCompatImageView {

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
    }

    public void setLiked(Boolean liked) {
        setSelected(liked);
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
