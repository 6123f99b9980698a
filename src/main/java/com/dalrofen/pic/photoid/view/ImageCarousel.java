/*
 * Drives a ViewPager over a list of ImageViews. init installs an adapter over the list,
 * startAutoPlay arms autoplay, and start schedules turn on a main-thread handler, which moves
 * forward one page every ms milliseconds. turn schedules itself again only while the page it
 * reached is before the last one. When the last page is selected, the page listener also cancels
 * turn and shows replayButton. Call init before any page change, because the listener reads views
 * and replayButton, and call startAutoPlay before start, or start only clears pending turns.
 * reload swaps in a new list, jumps back to page 0 and restarts.
 */
package com.dalrofen.pic.photoid.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Turns the pager's pages every ms; at the last page it stops and shows the replay button.
 */
public class ImageCarousel {
    private ViewPager viewPager;
    private int ms;
    private List<ImageView> views;
    private View replayButton;
    private boolean autoPlay;
    /**
     * Bound to the main looper so turn runs on the UI thread that owns the pager.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Example with 3 views: starting on page 0, the first run moves to page 1 and
            // schedules again; the second run moves to page 2, the last, and stops.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            if (viewPager.getCurrentItem() < views.size() - 1) {
                handler.postDelayed(this, ms);
            }
        }
    };

    public ImageCarousel(Context context, ViewPager viewPager, int ms) {
        this.viewPager = viewPager;
        this.ms = ms;
        // The listener is added only once, here, so it survives reload; it depends on init having
        // set views and replayButton.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == views.size() - 1) {
                    handler.removeCallbacks(turn);
                    replayButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public ImageCarousel init(List<ImageView> views, View replayButton) {
        this.views = views;
        this.replayButton = replayButton;
        // Each call installs a new adapter, so the list passed to reload fully replaces the old
        // one.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key is its view itself, because instantiateItem returns that view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each ImageView sits in the container only while its page is instantiated;
                // destroyItem removes it so the view can be added again later.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public void startAutoPlay() {
        autoPlay = true;
    }

    public void start() {
        // Pending turns are cleared first, so repeated calls never leave two chains of turn
        // running at once.
        handler.removeCallbacks(turn);
        if (autoPlay) {
            handler.postDelayed(turn, ms);
        }
    }

    /** Starts again at page 0. */
    public void reload(List<ImageView> views, View replayButton) {
        init(views, replayButton);
        // Passing false jumps to page 0 without a scroll animation.
        viewPager.setCurrentItem(0, false);
        start();
    }
}
