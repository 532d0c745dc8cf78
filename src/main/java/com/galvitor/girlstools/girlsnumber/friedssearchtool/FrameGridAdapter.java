/*
 * Backs the home screen's promotion grid with three parallel static lists held by HomeActivity,
 * which must be filled before the adapter is attached. The RecyclerView asks for a cell per entry,
 * and each bind reads the icon URL, name and link at its position. Glide fetches icons in the
 * background, so a cell shows its name at once and its image later.
 */
package com.galvitor.girlstools.girlsnumber.friedssearchtool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One cell per promoted app in HomeActivity's lists: appiconList, appnamelist and appopenlist
 * share their index, and a tap opens that entry's link.
 */
public class FrameGridAdapter extends RecyclerView.Adapter<FrameGridAdapter.ViewHolder> {
    private final Context mContext;

    public FrameGridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.frame_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide loads the image asynchronously, so the ImageView stays empty until the main looper
        // delivers it; the tests wait for a non-null drawable for this reason.
        Glide.with(mContext)
                .load(HomeActivity.appiconList.get(position))
                .into(holder.icon);
        holder.name.setText(HomeActivity.appnamelist.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the link, so appopenlist must be in the
                // same order as appnamelist or a tap opens another app's page.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivity.appopenlist.get(position))));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the name list alone; if appiconList or appopenlist is shorter,
        // binding the extra positions throws IndexOutOfBoundsException.
        return HomeActivity.appnamelist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
