/*
 * Connects MeikeContentFragment's five layout fields to their views. bind looks up the list, the
 * swipe layout, and the overlay's background, photo view and parent frame by id, fails if any is
 * missing, and casts each view to its field's type.
 */
package com.jalberen.marriage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.jalberen.marriage.R;

public class MeikeContentFragment$$ViewBinder<T extends MeikeContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");

        // These three views make up the photo overlay that the fragment fades out on resume.
        view = finder.findRequiredView(source, R.id.bg, "field 'mBg'");
        target.mBg = finder.castView(view, R.id.bg, "field 'mBg'");
        view = finder.findRequiredView(source, R.id.img, "field 'mPhotoView'");
        target.mPhotoView = finder.castView(view, R.id.img, "field 'mPhotoView'");
        view = finder.findRequiredView(source, R.id.parent, "field 'mParent'");
        target.mParent = finder.castView(view, R.id.parent, "field 'mParent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the fragment's null checks on mParent see that the views are
        // gone.
        target.recyclerView = null;
        target.swipeLayout = null;

        target.mBg = null;
        target.mPhotoView = null;
        target.mParent = null;
    }
}
