// Fragment pager with a bottom tab bar; the tab before the last carries the unread-message badge.
package com.example.framwork.widget.tabandviewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.example.framwork.R;
import com.example.framwork.utils.ScreenUtils;
import com.example.framwork.widget.tabandviewpage.model.CustomTabAndViewpageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical stack: the pager takes the remaining height, then a 1px divider and a 54dp tab bar.
 * Tabs, beans and pages are linked only by index, and select recolours the tabs whenever a page is
 * chosen, by a tap or by setCurrentItem.
 */
public class CustomTabAndTabAndViewpagerViewPager extends LinearLayout {
    public interface MyOnPageChangeListener {
        void onPageSelected(int position);
    }

    private final CustomViewPager viewPager;
    private final LinearLayout tabBar;
    /**
     * Tab views in bar order; index i pairs with beans.get(i) and page i.
     */
    private final List<View> tabs = new ArrayList<>();
    /**
     * Starts empty, so select does nothing before init.
     */
    private List<CustomTabAndViewpageBean> beans = new ArrayList<>();
    private MyOnPageChangeListener pageListener;

    public CustomTabAndTabAndViewpagerViewPager(Context context) {
        this(context, null);
    }

    public CustomTabAndTabAndViewpagerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new CustomViewPager(context);
        // FragmentPagerAdapter requires its ViewPager to have an id, which it uses in the tags of
        // the fragments it adds; a generated id avoids clashes with ids in the layout.
        viewPager.setId(View.generateViewId());
        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        viewPager.setCanScroll(false);
        // Height 0 with weight 1 gives the pager whatever the divider and the tab bar leave.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(context);
        line.setBackgroundResource(R.color.fw_line);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(0xFFFFFFFF);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 54)));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs on every page change, including ones made by setCurrentItem, so the outer
                // listener hears about tab taps too.
                select(position);
                if (pageListener != null) pageListener.onPageSelected(position);
            }
        });
    }

    public void init(FragmentManager fm, List<Fragment> fragments, List<CustomTabAndViewpageBean> list) {
        // fragments and list must have the same length and order, since select reads beans.get(i)
        // for every tab.
        beans = list;
        // Clearing both lists first lets init run again without doubling the tabs.
        tabBar.removeAllViews();
        tabs.clear();
        for (int i = 0; i < list.size(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.fw_item_tab, tabBar, false);
            ((TextView) tab.findViewById(R.id.fw_tv_title)).setText(list.get(i).getContent());
            final int pos = i;
            // pos is a fresh copy on each pass, so each tab's lambda keeps its own index.
            tab.setOnClickListener(v -> setCurrentItem(pos));
            tabBar.addView(tab);
            tabs.add(tab);
        }
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // rebuild a fragment's view.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new ViewpagerFragmentAdapter(fm, fragments));
        // Highlights the pager's current page, which is 0 on a fresh pager.
        select(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        // Jumps without animation. select also runs here because the page-change callback does not
        // fire when the position is already the current one.
        viewPager.setCurrentItem(position, false);
        select(position);
    }

    public void setMyOnPageChangeListener(MyOnPageChangeListener l) {
        pageListener = l;
    }

    /** Shows the unread count (99+ above 99) on the message tab, hidden at 0. */
    public void refreshMessage(int unread) {
        // The badge sits on the tab before the last; with five tabs that is index 3. With fewer
        // than two tabs, nothing is touched.
        if (tabs.size() < 2) return;
        TextView badge = tabs.get(tabs.size() - 2).findViewById(R.id.fw_tv_badge);
        // For example, 5 shows "5", 150 shows "99+", and 0 or a negative count hides the badge.
        badge.setVisibility(unread > 0 ? VISIBLE : GONE);
        badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            boolean on = i == position;
            CustomTabAndViewpageBean b = beans.get(i);
            ((ImageView) tabs.get(i).findViewById(R.id.fw_iv_icon)).setImageResource(on ? b.getImageSelectorID() : b.getImageID());
            ((TextView) tabs.get(i).findViewById(R.id.fw_tv_title)).setTextColor(
                    ContextCompat.getColor(getContext(), on ? R.color.fw_tab_selected : R.color.fw_text_gray));
            // The selected state lets any state-list drawables or colours in fw_item_tab follow
            // the tab as well.
            tabs.get(i).setSelected(on);
        }
    }
}
