/*
 * Stand-in for Banner 1.4 (com.youth.banner), which no registry serves: shows its images one at a
 * time through the image loader and moves to the next every few seconds. No indicator is drawn.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final long DELAY_TIME = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % images.size();
            display();
            handler.postDelayed(this, DELAY_TIME);
        }
    };
    private ImageLoaderInterface imageLoader;
    private List<?> images = new ArrayList<>();
    private int indicatorGravity;
    private View imageView;
    private int current;
    private boolean started;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    /**
     * The gravity is stored but nothing reads it, since no indicator is drawn; Banner 1.4 places
     * its dot indicator with it.
     */
    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type;
        return this;
    }

    public Banner start() {
        removeAllViews();
        imageView = imageLoader.createImageView(getContext());
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = 0;
        display();
        started = true;
        // Images change with no slide, and touches neither swipe nor pause the rotation, unlike
        // Banner 1.4's ViewPager.
        startRotation();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void display() {
        if (!images.isEmpty()) {
            imageLoader.displayImage(getContext(), images.get(current), imageView);
        }
    }

    private void startRotation() {
        handler.removeCallbacks(next);
        if (started && images.size() > 1) {
            handler.postDelayed(next, DELAY_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }
}
