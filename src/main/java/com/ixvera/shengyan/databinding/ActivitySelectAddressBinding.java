// View binding of activity_select_address.
package com.ixvera.shengyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps2d.MapView;

import androidx.viewbinding.ViewBinding;

import com.ixvera.shengyan.R;

/**
 * Binds activity_select_address: a search field, an address list, cancel and send labels and a 2D
 * MapView, each found once by id.
 */
public final class ActivitySelectAddressBinding implements ViewBinding {
    private final View root;
    public final EditText editSearch;
    public final RecyclerView rlvAddress;
    public final TextView tvCancel;
    public final TextView tvSend;
    /**
     * Must be the maps2d MapView class or the constructor's cast throws ClassCastException.
     */
    public final MapView mapView;

    private ActivitySelectAddressBinding(View root) {
        this.root = root;
        // Five lookups run under root; any id missing from the layout leaves its field null.
        editSearch = root.findViewById(R.id.edit_search);
        rlvAddress = root.findViewById(R.id.rlv_address);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvSend = root.findViewById(R.id.tv_send);
        mapView = root.findViewById(R.id.map_view);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivitySelectAddressBinding bind(View root) {
        return new ActivitySelectAddressBinding(root);
    }

    /**
     * Inflates with no parent and attach false.
     */
    public static ActivitySelectAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySelectAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true LayoutInflater returns p, so the lookups then search all of p.
        return bind(inflater.inflate(R.layout.activity_select_address, parent, attach));
    }
}
