/*
 * Shows up to three small square images in one frame, offset so they overlap like a stack. The
 * constructor creates all three slots hidden. Each setter puts a drawable in its slot and shows or
 * hides it, and each getter reads the drawable back from the same slot.
 */
package com.evmelin.android.ui.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Up to three images drawn over each other, each shifted right of the one before; an image with
 * no drawable is hidden.
 */
public class StackedImageView extends FrameLayout {
    private final ImageView[] images = new ImageView[3];

    public StackedImageView(Context context) {
        this(context, null);
    }

    public StackedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each image is 24 dp square; the same size also sets the horizontal step between images.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.length; i++) {
            ImageView image = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            // Each image starts two thirds of a size after the one before: at density 2.0, a size
            // of 48 px gives margins of 0, 32 and 64 px, so neighbours overlap by a third.
            params.leftMargin = i * size * 2 / 3;
            image.setVisibility(GONE);
            // Adding at index 0 puts each new image under the earlier ones, so the first image is
            // drawn on top.
            addView(image, 0, params);
            images[i] = image;
        }
    }

    @Nullable
    public Drawable getFirstImageDrawable() {
        return images[0].getDrawable();
    }

    public void setFirstImageDrawable(@Nullable Drawable drawable) {
        set(0, drawable);
    }

    @Nullable
    public Drawable getSecondImageDrawable() {
        return images[1].getDrawable();
    }

    public void setSecondImageDrawable(@Nullable Drawable drawable) {
        set(1, drawable);
    }

    @Nullable
    public Drawable getThirdImageDrawable() {
        return images[2].getDrawable();
    }

    public void setThirdImageDrawable(@Nullable Drawable drawable) {
        set(2, drawable);
    }

    private void set(int index, @Nullable Drawable drawable) {
        images[index].setImageDrawable(drawable);
        images[index].setVisibility(drawable == null ? GONE : VISIBLE);
    }
}
