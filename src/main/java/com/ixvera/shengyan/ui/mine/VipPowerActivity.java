/*
 * Presents VIP privileges as a full-screen, dialog-style pager with one fragment per privilege and
 * a horizontal row of indicators above it. The caller supplies the privilege list under "data" and
 * the starting position as a string under "index". initViewpager builds a fragment and an
 * IndexChoseBean for each privilege in the same order, so position k means the same privilege in
 * the pager, in list and in the indicator data. MyOnPageChangeListener keeps the indicator
 * selection and the top image in step with the current page.
 */
package com.ixvera.shengyan.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.family.bean.VipPowerBean;
import com.ixvera.shengyan.ui.mine.bean.IndexChoseBean;
import com.ixvera.shengyan.ui.mine.fragment.PowerShengYanFragment;
import com.ixvera.shengyan.widget.AutoHeightViewPager;
import com.example.framwork.widget.tabandviewpage.ViewpagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipPowerActivity extends AppCompatActivity {


    /**
     * One fragment per privilege, kept in the same order as list.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private AutoHeightViewPager mViewPager;
    ViewpagerFragmentAdapter adapter;

    private RecyclerView rvIndex;


    List<VipPowerBean> list = new ArrayList<>();

    /**
     * Header image, swapped by privilege id whenever a page is selected.
     */
    ImageView imgTop;
    List<IndexChoseBean> IndexList = new ArrayList<>();
    private IndexAdapter indexAdapter;

    private ImageView img_close;

    /**
     * Starting page as a decimal string; when it is null the pager stays on page 0.
     */
    private String index = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, which is why it comes first here.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_vippower);
        // Stretches the window to the full screen, and setFinishOnTouchOutside closes the activity
        // on a touch outside its bounds.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setFinishOnTouchOutside(true);

        Intent intent = getIntent();
        // Unchecked cast of the Serializable extra, so the caller must put a serializable
        // List<VipPowerBean> under "data".
        list = (List<VipPowerBean>) intent.getSerializableExtra("data");
        index = intent.getStringExtra("index");

        img_close = findViewById(R.id.img_close);
        mViewPager = findViewById(R.id.mViewPager);
        imgTop = findViewById(R.id.imgTop);
        rvIndex = findViewById(R.id.rvIndex);

        img_close.setOnClickListener(view -> {
            finish();
        });


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIndex.setLayoutManager(manager);

        indexAdapter = new IndexAdapter();
        rvIndex.setAdapter(indexAdapter);
        initViewpager();
    }


    private void initViewpager() {

        // Builds the fragments and indicators in parallel; only the first indicator starts as
        // chosen.
        for (int i = 0; i < list.size(); i++) {
            PowerShengYanFragment shengyanChildFragment = new PowerShengYanFragment(list.get(i).getTitle(), list.get(i).getIntro(), list.get(i).getId());
            fragments.add(shengyanChildFragment);
            IndexChoseBean indexChoseBean = new IndexChoseBean();
            if (i == 0) {
                indexChoseBean.setIfChose(true);
            } else {
                indexChoseBean.setIfChose(false);
            }
            IndexList.add(indexChoseBean);
        }

        indexAdapter.addNewData(IndexList);

        adapter = new ViewpagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        //设置viewpage的滑动监听
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // Keeps up to 6 pages alive on each side, so with seven or fewer privileges no fragment is
        // rebuilt while paging.
        mViewPager.setOffscreenPageLimit(6);//缓存的页卡数量

        // Integer.valueOf turns "2" into the third page. MyOnPageChangeListener is registered
        // above, so a jump to a nonzero page also moves the indicator; for "0" the loop's defaults
        // already match.
        if (index!=null){
            mViewPager.setCurrentItem(Integer.valueOf(index));//重新设置当前页
        }

        // 切换到前两页时重新布局，以适应页面高度
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 and 1 ask AutoHeightViewPager to lay out again so it re-measures to
                // that page's height; other positions leave the layout as it is.
                if (position == 0) {
                    mViewPager.requestLayout();
                } else if (position == 1) {
                    mViewPager.requestLayout();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }


    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Exactly the selected position is flagged true, then notifyDataSetChanged redraws
            // every indicator.
            for (int k = 0; k < list.size(); k++) {
                if (position == k) {
                    indexAdapter.getData().get(k).setIfChose(true);
                } else {
                    indexAdapter.getData().get(k).setIfChose(false);
                }
            }
            indexAdapter.notifyDataSetChanged();
            // The top image follows the privilege id "1001" through "1006"; any other id leaves
            // the previous image in place.
            switch (list.get(position).getId()) {
                case "1001":
                    imgTop.setImageResource(R.mipmap.img_yellow_coins);
                    break;
                case "1002":
                    imgTop.setImageResource(R.mipmap.img_yellow_cup);
                    break;
                case "1003":
                    imgTop.setImageResource(R.mipmap.img_double_heart);
                    break;
                case "1004":
                    imgTop.setImageResource(R.mipmap.img_rocket);
                    break;
                case "1005":
                    imgTop.setImageResource(R.mipmap.img_double_message);
                    break;
                case "1006":
                    imgTop.setImageResource(R.mipmap.img_vip_gift);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
