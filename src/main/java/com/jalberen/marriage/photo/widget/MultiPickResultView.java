/*
 * A FrameLayout holding a four-column RecyclerView of photo tiles, built from a private copy of a
 * path list. init sets the mode, the list and the delete listener. onActivityResult replaces the
 * list with a PhotoPickUtils.selectPhoto result. In ACTION_SELECT mode each tile's delete button
 * removes its photo and tells the listener. An add tile, shown while fewer than MAX_PHOTOS photos
 * are present, calls PhotoPickUtils.startPick with the current list. getPhotos hands out a copy.
 */
package com.jalberen.marriage.photo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalberen.marriage.R;
import com.jalberen.marriage.photo.PhotoPickUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of picked photos. ACTION_SELECT: each photo has a delete button and a last tile adds photos
 * (PhotoPickUtils.startPick); ACTION_ONLY_SHOW: the photos only
 */
public class MultiPickResultView extends FrameLayout
{
    public static final int ACTION_SELECT = 1;
    public static final int ACTION_ONLY_SHOW = 2;
    private static final int SPAN_COUNT = 4;

    private RecyclerView recyclerView;
    private PhotoAdapter adapter;
    /**
     * Set by init, and the add tile passes it to startPick, so init has to run before that tile is
     * tapped.
     */
    private Activity activity;
    private int action;
    private ArrayList<String> photos = new ArrayList<>();
    private OnPhotoDeleteListener onPhotoDeleteListener;

    public MultiPickResultView(Context context)
    {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // The grid does not scroll on its own, so an enclosing scrolling view moves it with the
        // rest of the page.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PhotoAdapter();
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param photos shown photos (copied: the caller's list stays its own); null for none
     */
    public void init(Activity activity, int action, ArrayList<String> photos, OnPhotoDeleteListener listener)
    {
        this.activity = activity;
        this.action = action;
        this.onPhotoDeleteListener = listener;
        // The view keeps its own list, so the deletions below do not change the caller's list.
        this.photos = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        adapter.notifyDataSetChanged();
    }

    /**
     * A copy of the shown photos
     */
    public ArrayList<String> getPhotos()
    {
        return new ArrayList<>(photos);
    }

    /**
     * Takes the photos of a PhotoPickUtils result
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Other request codes, cancels and empty intents leave the grid as it is.
        if (requestCode == PhotoPickUtils.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null)
        {
            ArrayList<String> picked = data.getStringArrayListExtra(PhotoPickUtils.KEY_SELECTED_PHOTOS);
            if (picked != null)
            {
                // The picked photos replace the shown ones rather than being appended.
                photos = new ArrayList<>(picked);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private boolean showAddTile()
    {
        // Example: 3 photos show 4 tiles, with the add tile at position 3; at 9 photos the add
        // tile is gone. ACTION_ONLY_SHOW never shows it.
        return action == ACTION_SELECT && photos.size() < PhotoPickUtils.MAX_PHOTOS;
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder>
    {
        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_pick_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(final PhotoHolder holder, int position)
        {
            // This position exists only when showAddTile() is true, because getItemCount adds the
            // extra slot only then.
            if (position == photos.size())
            {
                // the add tile
                Glide.clear(holder.ivPhoto);
                // The Glide.clear above cancels any load still pending from this holder's earlier
                // photo, so it cannot replace the add icon.
                holder.ivPhoto.setImageResource(R.drawable.photo_ic_add);
                holder.ivDelete.setVisibility(GONE);
                holder.ivPhoto.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The live list is passed, not a copy; startPick opens
                        // SendNewerSayActivity with these photos and returns no result to this
                        // view.
                        PhotoPickUtils.startPick(activity, photos);
                    }
                });
                return;
            }
            Glide.with(getContext()).load(Uri.fromFile(new File(photos.get(position))))
                    .centerCrop()
                    .placeholder(R.drawable.__picker_default_weixin)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(holder.ivPhoto);
            // Clears the add tile's click listener, which a recycled holder may still carry.
            holder.ivPhoto.setOnClickListener(null);
            holder.ivDelete.setVisibility(action == ACTION_SELECT ? VISIBLE : GONE);
            holder.ivDelete.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at click time rather than captured at bind, because
                    // earlier deletions shift the photos; -1 means the holder no longer has a
                    // position.
                    int index = holder.getAdapterPosition();
                    if (index < 0 || index >= photos.size())
                    {
                        return;
                    }
                    photos.remove(index);
                    // The whole grid is refreshed, so the add tile comes back when the count drops
                    // below MAX_PHOTOS.
                    notifyDataSetChanged();
                    if (onPhotoDeleteListener != null)
                    {
                        // The listener gets the index the photo had before it was removed.
                        onPhotoDeleteListener.onPhotoDelete(index);
                    }
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // The number of photos, plus one slot for the add tile when it is shown.
            return photos.size() + (showAddTile() ? 1 : 0);
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder
    {
        ImageView ivPhoto;
        ImageView ivDelete;

        PhotoHolder(View itemView)
        {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_pick_photo);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_pick_delete);
        }
    }

    public interface OnPhotoDeleteListener
    {
        void onPhotoDelete(int position);
    }
}
