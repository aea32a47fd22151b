// Women's "约会" tab: a titled page listing the users active now, to pick a date from.
package com.ixvera.shengyan.ui.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.home.NearbyShengYanFragment;

/**
 * Reuses the home container layout with its own title and fills the container with a nearby list.
 */
public class AppointmentShengYanFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_container, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("约会");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The list is added only when the container is empty. After re-creation the restored child
        // fragment is kept instead of a second one being stacked on it.
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
            // commitNow makes the child fragment present at once rather than on a later pass of
            // the fragment manager.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, NearbyShengYanFragment.get(2, "appointment")).commitNow();
        }
    }
}
