// Stand-in for com.like.LikeButton (jd-alexander LikeButton, not served): an image button showing
// a filled star when liked and an empty one when not; a tap toggles the state and tells the
// OnLikeListener. setLiked changes the state without telling it.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class LikeButton extends ImageView implements View.OnClickListener {

    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
        setOnClickListener(this);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        setLiked(!liked);
        if (listener != null) {
            if (liked) listener.liked(this);
            else listener.unLiked(this);
        }
    }
}
