// The messages tab: a title over the conversation and notice lists (AllMessageFragment).
package com.ixvera.shengyan.ui.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixvera.shengyan.R;

/**
 * A host tab that only places the list fragment into its container.
 */
public class MessageFragment extends Fragment {

    /**
     * Returns a new fragment on every call, with no arguments.
     */
    public static MessageFragment getInstance() {
        return new MessageFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message, container, false);
        // Adds the child only on first creation. After the fragment is recreated, the child
        // manager restores AllMessageFragment itself, and adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_message, new AllMessageFragment()).commit();
        }
        return root;
    }
}
