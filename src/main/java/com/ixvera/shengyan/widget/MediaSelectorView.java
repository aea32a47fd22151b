// Grid of picked photos/videos with an add cell (while under the maximum); a long press removes an item.
package com.ixvera.shengyan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvera.shengyan.R;
import com.ixvera.shengyan.utils.PhotoSelectUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picked items in three columns. The adapter adds one trailing add cell while data holds
 * fewer than max items.
 */
public class MediaSelectorView extends RecyclerView {
    public interface OnSelectorListener {
        void onSelector(int position);
    }

    /**
     * The live selection: addData clears and refills it, a long press shrinks it, and getData
     * hands out this same list.
     */
    private final List<LocalMedia> data = new ArrayList<>();
    /**
     * Upper bound on items, 9 by default; it caps addData, the add cell and the gallery's
     * selection count.
     */
    private int max = 9;
    private OnSelectorListener listener;

    public MediaSelectorView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                // Cells are square, a third of the parent's width; before the parent is laid out
                // (width 0), a 300-pixel side is used.
                int side = parent.getWidth() > 0 ? parent.getWidth() / 3 : 300;
                View cell;
                // View type 1 is the add cell, built as a grey "+" text; type 0 gets a
                // centre-cropped image view.
                if (type == 1) {
                    TextView add = new TextView(parent.getContext());
                    add.setText("+");
                    add.setTextSize(36);
                    add.setTextColor(Color.GRAY);
                    add.setGravity(Gravity.CENTER);
                    add.setBackgroundResource(R.drawable.shape_grey_22radius);
                    cell = add;
                } else {
                    ImageView iv = new ImageView(parent.getContext());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setBackgroundColor(Color.LTGRAY);
                    cell = iv;
                }
                cell.setLayoutParams(new LayoutParams(side, side));
                return new ViewHolder(cell) {};
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // Reports the position at tap time, so a tap on the add cell passes data.size();
                // the owner decides what each position means.
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) listener.onSelector(holder.getAdapterPosition());
                });
                // The add cell has no image and no long press, so binding stops after its click
                // listener.
                if (getItemViewType(position) == 1) return;
                Glide.with(holder.itemView).load(data.get(position).getPath()).into((ImageView) holder.itemView);
                // A long press removes that item and redraws the whole grid; once the count drops
                // below max, the add cell comes back.
                holder.itemView.setOnLongClickListener(v -> {
                    data.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();
                    return true;
                });
            }

            @Override
            public int getItemViewType(int position) {
                // Only position data.size() is the add cell; when data is full, getItemCount never
                // reaches that position, so no add cell is shown.
                return position == data.size() ? 1 : 0;
            }

            @Override
            public int getItemCount() {
                // With max 9, four items give five cells (four images plus add), and nine items
                // give nine.
                return data.size() < max ? data.size() + 1 : data.size();
            }
        });
    }

    public void setMaxSelector(int max) {
        this.max = max;
    }

    public void setOnSelectorListener(OnSelectorListener listener) {
        this.listener = listener;
    }

    /** Opens the gallery (photos and videos) with the current selection; the whole selection comes back on request 188. */
    public void selectorPhoto(int position, Activity activity) {
        // The current selection is passed in so the gallery opens with it already checked; the
        // result goes back to the activity under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofAll()).imageEngine(PhotoSelectUtils.GLIDE_ENGINE)
                .maxSelectNum(max).selectionData(data).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public List<LocalMedia> getData() {
        return data;
    }

    /** Replaces the shown items by the given selection. */
    public void addData(List<LocalMedia> list) {
        // Copying first keeps this working when list is data itself, as returned by getData, which
        // clear() would empty; items past max are dropped, so 12 items with max 9 keep the first
        // 9.
        List<LocalMedia> copy = new ArrayList<>(list);
        data.clear();
        data.addAll(copy.subList(0, Math.min(copy.size(), max)));
        getAdapter().notifyDataSetChanged();
    }
}
