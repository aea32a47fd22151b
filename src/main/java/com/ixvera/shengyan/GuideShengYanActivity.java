/*
 * Guide screen that pages through three full-screen images in a ViewPager, each image in its own
 * GuideShengYanFragment. The fragment at index 2, the last image, leads on to the choose-method
 * screen.
 */
package com.ixvera.shengyan;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.shengyan.common.BaseShengYanActivity;
import com.example.framwork.widget.tabandviewpage.ViewpagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideShengYanActivity extends BaseShengYanActivity {

    @BindView(R.id.guideViewPager)
    ViewPager mViewPager;
    ViewpagerFragmentAdapter adapter;
    private final List<Fragment> fragmentList = new ArrayList<Fragment>();
    int[] pics = new int[]{R.mipmap.img_guide_1,
            R.mipmap.img_guide_2,
            R.mipmap.img_guide_3};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViewsAndEvents() {
        for (int i = 0; i < pics.length; i++) {
            // The index is passed as a string ("0", "1", "2") so the fragment can tell the last
            // page from the others.
            fragmentList.add(new GuideShengYanFragment(i + "", pics[i]));
        }
        adapter = new ViewpagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        // A limit of 3 covers all three pages, so no guide fragment is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void getIntentData(Intent intent) {

    }
}
