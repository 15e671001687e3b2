// Stand-in for the com.youth.banner 1.4 SDK: a frame that holds one image view per image, shows
// one at a time, moves to the next every DELAY_MILLIS while auto-play runs and reports clicks by
// position.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Pages change by visibility, with no sliding, swiping or indicator, unlike the real Banner, which
 * pages through a ViewPager.
 */
public class Banner extends FrameLayout {

    private static final long DELAY_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private OnBannerListener bannerListener;
    private int current;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            // Cycling ends when there is nothing to cycle, so the chain never runs idle.
            if (getChildCount() > 1) {
                showPage((current + 1) % getChildCount());
                handler.postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
    }

    /**
     * Replaces the pages with one child view per entry, made and filled by the image loader, and
     * shows the first one.
     */
    public void update(List<?> imageUrls) {
        removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = imageLoader.createImageView(getContext());
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), imageUrls.get(i), imageView);
        }
        showPage(0);
    }

    public void startAutoPlay() {
        handler.removeCallbacks(nextTask);
        handler.postDelayed(nextTask, DELAY_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A banner that left the window stops cycling, so its Handler no longer holds it.
        handler.removeCallbacks(nextTask);
        super.onDetachedFromWindow();
    }

    private void showPage(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }
}
