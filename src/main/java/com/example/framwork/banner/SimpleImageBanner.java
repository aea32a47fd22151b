// Image carousel over BannerBean slides: pages by swipe and on a timer, reports taps by position.
package com.example.framwork.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.framwork.glide.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter reads straight from items, setSource refills that list and redraws every page, and
 * startScroll runs a self-reposting timer that turns one page each 4000 ms.
 */
public class SimpleImageBanner extends ViewPager {
    public interface OnItemClickL {
        void onItemClick(int position);
    }

    private final List<BannerBean> items = new ArrayList<>();
    private OnItemClickL clickL;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps after the last page, e.g. 3 slides at page 2 give (2 + 1) % 3 = 0; with one
            // slide or none the page stays put but the timer still reposts.
            if (items.size() > 1) setCurrentItem((getCurrentItem() + 1) % items.size());
            // Posting itself again keeps the loop alive until removeCallbacks in startScroll or
            // onDetachedFromWindow stops it.
            postDelayed(this, 4000);
        }
    };

    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            public int getCount() {
                return items.size();
            }

            public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
                return v == o;
            }

            @NonNull
            public Object instantiateItem(@NonNull ViewGroup c, int pos) {
                ImageView iv = new ImageView(c.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setContentDescription(items.get(pos).getTitle());
                ImageLoaderUtils.display(c.getContext(), iv, items.get(pos).getImageUrl());
                iv.setOnClickListener(v -> {
                    // pos is fixed when the page view is made, so listeners get the index into the
                    // list last passed to setSource.
                    if (clickL != null) clickL.onItemClick(pos);
                });
                c.addView(iv);
                return iv;
            }

            public void destroyItem(@NonNull ViewGroup c, int pos, @NonNull Object o) {
                c.removeView((View) o);
            }

            public int getItemPosition(@NonNull Object o) {
                // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so new
                // images appear after setSource instead of old views staying.
                return POSITION_NONE;
            }
        });
    }

    public SimpleImageBanner setSource(List<BannerBean> list) {
        items.clear();
        if (list != null) items.addAll(list);
        getAdapter().notifyDataSetChanged();
        return this;
    }

    public void setOnItemClickL(OnItemClickL l) {
        clickL = l;
    }

    public void startScroll() {
        // Removing first means repeated calls never stack timers that would turn pages faster than
        // once per 4000 ms.
        removeCallbacks(next);
        postDelayed(next, 4000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
