/*
 * Hosts a two-page ViewPager under a pair of tabs, with filter at index 0 and search at index 1.
 * Tapping a tab restyles both tabs and switches the page. Swiping fires MyOnPageChangeListener,
 * which applies the same styling, so the tabs follow the page whichever way it changes. The back
 * button finishes the activity.
 */
package com.ixvera.shengyan.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.common.BaseShengYanActivity;
import com.ixvera.shengyan.common.BaseShengYanFragment;

import java.util.ArrayList;
import java.util.List;

public class FilterShengYanActivity extends BaseShengYanActivity {

  @BindView(R.id.vp)
  ViewPager viewPager;
  @BindView(R.id.tv_filter)
  TextView tvFilter;
  @BindView(R.id.view_filter_line)
  View viewFilterLine;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.view_search_line)
  View viewSearchLine;
  private String type = "";
  private List<BaseShengYanFragment> fragments = new ArrayList<>();

  @Override
  protected void getIntentData(Intent intent) {
    // getStringExtra returns null when the extra is absent, which replaces the empty default.
    type = intent.getStringExtra("type");
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_filter;
  }

  @Override
  protected void initViewsAndEvents() {
    // Insertion order fixes the page indices, and onClickView and onPageSelected hard-code them as
    // 0 for filter and 1 for search.
    fragments.add(new FilterShengYanFragment());
    fragments.add(new SearchShengYanFragment());
    viewPager.setAdapter(
        new MainViewPagerAdapter(getSupportFragmentManager(), fragments));
    viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    // With only two pages, a limit of 2 keeps both fragments retained, so switching tabs does not
    // re-create either one.
    viewPager.setOffscreenPageLimit(2);
  }

  @OnClick({R.id.img_back, R.id.tv_search, R.id.tv_filter})
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.tv_search:
        tvSearch.setTextColor(getResources().getColor(R.color.color_8f6bff));
        tvFilter.setTextColor(getResources().getColor(R.color.color_333333));
        viewSearchLine.setVisibility(View.VISIBLE);
        viewFilterLine.setVisibility(View.GONE);
        // When the page actually changes, setCurrentItem also fires onPageSelected with index 1,
        // which reapplies this same styling; keep the two blocks matching.
        viewPager.setCurrentItem(1);
        break;
      case R.id.tv_filter:
        tvSearch.setTextColor(getResources().getColor(R.color.color_333333));
        tvFilter.setTextColor(getResources().getColor(R.color.color_8f6bff));
        viewSearchLine.setVisibility(View.GONE);
        viewFilterLine.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(0);
        break;
    }
  }

  private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {

      // Indices other than 0 and 1 leave the tabs as they are.
      if (arg0 == 0) {
        tvSearch.setTextColor(getResources().getColor(R.color.color_333333));
        tvFilter.setTextColor(getResources().getColor(R.color.color_8f6bff));
        viewSearchLine.setVisibility(View.GONE);
        viewFilterLine.setVisibility(View.VISIBLE);
      } else if (arg0 == 1) {
        tvSearch.setTextColor(getResources().getColor(R.color.color_8f6bff));
        tvFilter.setTextColor(getResources().getColor(R.color.color_333333));
        viewSearchLine.setVisibility(View.VISIBLE);
        viewFilterLine.setVisibility(View.GONE);
      }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
  }
}
