/*
 * Shows a list of ItemDetails rows in a RecyclerView, each with a title and a favourite icon.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder hands the item at that position
 * to ViewHolder.bind. bind sets the icon from the item's favourite flag and makes the icon area
 * toggle that flag, both in memory and in the database through DataBaseHelper. A tap on the row
 * itself opens ItemDetailActivity with the item's id and the list mode given to the constructor.
 * The list is kept by reference, so a toggle changes the same ItemDetails objects the caller
 * holds.
 */
package com.belvetix.VitaminsWellness.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetix.VitaminsWellness.ItemDetailActivity;
import com.belvetix.VitaminsWellness.R;
import com.belvetix.VitaminsWellness.helper.DataBaseHelper;
import com.belvetix.VitaminsWellness.interfaces.Extras;
import com.belvetix.VitaminsWellness.models.ItemDetails;
import com.belvetix.VitaminsWellness.utils.Constant;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    /**
     * The caller's list, stored without copying; getItemCount and onBindViewHolder both index into
     * it, so rows follow later changes once the RecyclerView is notified.
     */
    private final ArrayList<ItemDetails> items;
    private final OnItemClickListener listener = null;
    Context context;
    /**
     * List mode from the constructor's from argument, put unchanged into the SELECTION extra of
     * every detail Intent; Extras names ALL_LIST and FAVOURITE_LIST as the values DataBaseHelper
     * tests for.
     */
    private int mSelection;
    private int lastPosition = -1;

    DisplayMetrics metrics = new DisplayMetrics();

    public ItemAdapter(Context con, ArrayList<ItemDetails> items, int from) {
        super();
        this.context = con;
        this.items = items;
        mSelection = from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's root use its layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private LinearLayout ll_favourite;
        private ImageView image;
        /**
         * Each holder makes its own helper from the adapter's context, but all helpers share
         * DataBaseHelper's static database handle.
         */
        final DataBaseHelper db = new DataBaseHelper(context);

        public ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.tvTitle);
            image = v.findViewById(R.id.ivFavorite);
            ll_favourite = v.findViewById(R.id.llFavoriteClcik);
        }

        public void bind(final ItemDetails item, final OnItemClickListener listener) {
            // Both branches set the icon because holders are recycled; a holder that last showed a
            // favourite would otherwise keep the filled icon for a non-favourite.
            if (item.isFavorite()) {
                image.setImageResource(R.drawable.ic_detail_favourite_icon);
            } else {
                image.setImageResource(R.drawable.ic_action_list_unfavourite);
            }
            // A new listener is set on every bind so that it captures the item now shown, not the
            // one a recycled holder showed before.
            ll_favourite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Icon, in-memory flag and database row are flipped together, so the row and
                    // the table stay in step; a tap on a favourite writes "0" for that id.
                    if (item.isFavorite()) {
                        image.setImageResource(R.drawable.ic_action_list_unfavourite);
                        item.setFavorite(false);
                        db.updateFavourite(item.getId(), false);
                    } else {
                        image.setImageResource(R.drawable.ic_detail_favourite_icon);
                        item.setFavorite(true);
                        db.updateFavourite(item.getId(), true);
                    }
                }
            });
            name.setText(item.getTitle());

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Static counter shared across the app, raised once per row tap before the
                    // detail screen starts.
                    Constant.itemClickCount++;
                    Intent i = new Intent(context, ItemDetailActivity.class);
                    i.putExtra("data", "data");
                    // NEW_TASK lets startActivity work when context is not an Activity, such as an
                    // application context.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The id string goes under the key "id" from Extras.DATA.
                    i.putExtra(Extras.DATA, item.getId());
                    i.putExtra(Extras.SELECTION, mSelection);
                    context.startActivity(i);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ItemDetails item);
    }

}
