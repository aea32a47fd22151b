// Picked-image grid with a trailing "add" cell (until selectMax images) and a delete mark per image.
package com.ixvera.shengyan.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvera.shengyan.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {
    private final Context context;
    private final onAddPicClickListener listener;
    /**
     * Replaced by reference in setList; the adapter neither copies it nor notifies, so the caller
     * must refresh after changes.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of 9; the add cell disappears once the list reaches it.
     */
    private int selectMax = 9;
    private OnIvDelClick onIvDelClick;

    public interface onAddPicClickListener {
        void onAddPicClick();

        void onPicClick(List<LocalMedia> data, int position);
    }

    public interface OnIvDelClick {
        void onDel(View view, int position);
    }

    /** type is the caller's use of the grid (2: report); it does not change the cells. */
    public GridImageAdapter(Context context, int type, onAddPicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setOnIvDelClick(OnIvDelClick onIvDelClick) {
        this.onIvDelClick = onIvDelClick;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * The add cell always sits just past the last image, and only exists while the list is under
     * the cap.
     */
    private boolean isAdd(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, three images give four cells (the fourth is add), and
        // nine images give nine cells with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (isAdd(position)) {
            holder.image.setImageResource(R.drawable.shape_add_image);
            holder.del.setVisibility(View.GONE);
            // The add cell hides the delete mark and gives clicks to onAddPicClick, since it has
            // no image behind it.
            holder.itemView.setOnClickListener(v -> listener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Prefers the compressed file and falls back to the original path when there is none.
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).into(holder.image);
        holder.del.setVisibility(View.VISIBLE);
        holder.del.setOnClickListener(v -> {
            // The position is read at click time, so it stays correct after earlier rows are
            // removed; the click is ignored when no delete listener is set.
            if (onIvDelClick != null) onIvDelClick.onDel(v, holder.getAdapterPosition());
        });
        // Passes the whole list with the position so the listener can preview from the tapped
        // image.
        holder.itemView.setOnClickListener(v -> listener.onPicClick(list, holder.getAdapterPosition()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image, del;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            del = view.findViewById(R.id.iv_del);
        }
    }
}
