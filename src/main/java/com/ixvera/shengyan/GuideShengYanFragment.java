/*
 * Shows one guide page using the image resource it was given. Only the page whose position string
 * is "2" makes the login text visible. On that page, tapping either the image or the text opens
 * the choose-method screen and finishes the host activity; on other pages taps do nothing.
 */
package com.ixvera.shengyan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.shengyan.common.BaseShengYanFragment;
import com.ixvera.shengyan.common.Goto;

public class GuideShengYanFragment extends BaseShengYanFragment {

    private String postion;
    private int bg;
    @BindView(R.id.imgPic)
    ImageView imgPic;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    /** Used by the framework when it recreates the page; position and image come back from the arguments. */
    public GuideShengYanFragment() {
    }

    public GuideShengYanFragment(String postion, int bg) {
        Bundle args = new Bundle();
        args.putString("postion", postion);
        args.putInt("bg", bg);
        setArguments(args);
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        postion = getArguments().getString("postion");
        bg = getArguments().getInt("bg");
        imgPic.setImageResource(bg);
        // Other pages leave tvLogin's visibility as the layout sets it.
        if ("2".equals(postion)) {
            tvLogin.setVisibility(View.VISIBLE);
        }
        imgPic.setOnClickListener(v -> {
            if ("2".equals(postion)) {
                Goto.goChooseMethodActivity(getActivity());
                // Finishing the host activity removes the guide from the back stack, so pressing
                // back does not return to it.
                getActivity().finish();
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("2".equals(postion)) {
                    Goto.goChooseMethodActivity(getActivity());
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_guide;
    }

    /**
     * Nothing is deferred here; all setup happens in initViewsAndEvents.
     */
    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }
}
