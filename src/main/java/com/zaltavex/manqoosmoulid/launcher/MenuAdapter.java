/*
 * Binds the menu list to card rows inflated from row_menu and forwards each card tap to the
 * ItemClickListener with the item and its position. AppHelper is asked to play roll_in on the icon
 * both when a row is bound and after each tap. Item ids are positions and are declared stable,
 * which holds while the list is not reordered.
 */
package com.zaltavex.manqoosmoulid.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.manqoosmoulid.AppHelper;
import com.zaltavex.manqoosmoulid.R;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    private Context context;
    private ArrayList<ItemMn> items;
    private ItemClickListener listener;
    private final AppHelper animator;

    MenuAdapter(Context context, ArrayList<ItemMn> items, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        animator =  new AppHelper(this.context);
        init();
    }

    private void init() {
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(final MenuViewHolder holder, int p) {
        // The position is read from the holder and captured in the click listener, so the tap
        // reports the item that was bound here.
        final int position = holder.getAdapterPosition();
        final ItemMn item = items.get(position);
        animator.playAnimation(holder.icon, R.anim.roll_in, null);
        holder.label.setText(item.name);
        holder.icon.setImageDrawable(item.icon);
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(items.get(position), position);
                animator.playAnimation(holder.icon,R.anim.roll_in, null);
            }
        });
    }

    /**
     * Returning the position makes every row its own view type, so a view built for one position
     * is never recycled for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.row_menu, parent, false));
    }

    /**
     * Holds the label, the clickable card and the icon, found once in each inflated row.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private CardView card;
        private ImageView icon;

        MenuViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tvName);
            card = itemView.findViewById(R.id.rlMain);
            icon = itemView.findViewById(R.id.ivIcon);
        }
    }

    public interface ItemClickListener {
        void onItemClick(ItemMn item, int position);
    }
}
