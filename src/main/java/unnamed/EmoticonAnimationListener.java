/*
 * Ties an emoticon image's visibility to its animation, so the image is seen only while the
 * animation plays.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Kind 0: an emoticon floating across the result screen shows while it moves, then hides.
 */
public class EmoticonAnimationListener implements Animation.AnimationListener {

    public final ImageView view;

    public EmoticonAnimationListener(ImageView view, int kind) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE also frees the image's space in the layout once the animation
        // ends.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
