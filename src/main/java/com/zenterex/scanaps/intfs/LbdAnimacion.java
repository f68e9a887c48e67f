/*
 * Holds three BiConsumers that load an animation resource with AnimationUtils and start it on the
 * given view; ScanCode blinks its camera button with one of them. Each call loads a new Animation,
 * so the context must be able to resolve R.anim resources.
 */
package com.zenterex.scanaps.intfs;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zenterex.scanaps.R;

import java.util.function.BiConsumer;

public interface LbdAnimacion {
    BiConsumer<Context, ImageView> Animation_flip_img = (context, img) -> {
        Animation flip = AnimationUtils.loadAnimation(context, R.anim.flip);
        img.startAnimation(flip);
    };

    BiConsumer<Context, ImageView> Animation_bounce_img = (context, img) -> {
        Animation bounce = AnimationUtils.loadAnimation(context, R.anim.bounce);
        img.startAnimation(bounce);
    };

    /**
     * ImageButton is an ImageView, so the flip and bounce consumers accept it too.
     */
    BiConsumer<Context, ImageButton> Animation_blink_imgbtn = (context, img) -> {
        Animation blink = AnimationUtils.loadAnimation(context, R.anim.blink);
        img.startAnimation(blink);
    };

}
