// Profile tab: a user's photo album in a 3-column grid.
package com.ixvera.shengyan.ui.family.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.glide.ImageLoaderUtils;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.ui.family.persenter.Req;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole album comes back in one request, as a list of image URLs.
 */
public class OtherPhotoAlbumFragment extends ListFragment<String> {

    /**
     * The empty constructor lets the system re-create the fragment; its arguments then come back
     * from the saved state.
     */
    public OtherPhotoAlbumFragment() {
    }

    /** taskId: the task the page was opened for, handed on by the caller. */
    public OtherPhotoAlbumFragment(String userId, String taskId) {
        Bundle b = new Bundle();
        b.putString("userId", userId);
        b.putString("taskId", taskId);
        setArguments(b);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        // Three photos per row.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected BaseQuickAdapter<String, BaseViewHolder> makeAdapter() {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo) {
            @Override
            protected void convert(BaseViewHolder helper, String url) {
                ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.iv_photo), url);
            }
        };
    }

    @Override
    protected void load(int page) {
        Req.post(getActivity(), "/api/v1/user/album", false, new Req<List<String>>() {
            // Always applied as page 1, so each load replaces the grid; with 20 or more photos,
            // load-more is enabled, and pulling up loads and replaces the same album again.
            public void ok(List<String> data) { onPage(1, data == null ? new ArrayList<>() : data); }

            // Failure skips super.fail and only shows an empty grid.
            public void fail(int code, String msg) { onPage(1, new ArrayList<>()); }
        }, "userId", requireArguments().getString("userId"));
    }
}
