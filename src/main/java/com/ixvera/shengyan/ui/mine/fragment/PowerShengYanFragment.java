// One page of the VIP privilege pager: the privilege's title and description.
package com.ixvera.shengyan.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvera.shengyan.R;

public class PowerShengYanFragment extends Fragment {
    /**
     * The fragment framework recreates the page through this public no-argument constructor after
     * a configuration change or process restart, and restores the arguments bundle it saved.
     */
    public PowerShengYanFragment() {
    }

    /**
     * Values go into the arguments rather than fields so they survive that recreation; the id is
     * stored but this class never reads it.
     */
    public PowerShengYanFragment(String title, String intro, String id) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("intro", intro);
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself; requireArguments throws if no arguments were ever set.
        View view = inflater.inflate(R.layout.fragment_power, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(requireArguments().getString("title"));
        ((TextView) view.findViewById(R.id.tv_intro)).setText(requireArguments().getString("intro"));
        return view;
    }
}
