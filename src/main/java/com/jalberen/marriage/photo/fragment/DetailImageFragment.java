/*
 * The pager's adapter reads the photos list, which setPhotos replaces with a copy, and
 * startPosition records the page to open on. setPhotos works both before and after onCreateView.
 * Called before, it only stores the list and position, which onCreateView then applies. Called
 * after, it moves the pager at once. The "n/count" label is refreshed on every page selection and
 * whenever the list or position changes.
 */
package com.jalberen.marriage.photo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalberen.marriage.R;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a post's photos, with "n/count" over them
 */
public class DetailImageFragment extends Fragment
{
    private ViewPager viewPager;
    private TextView tvIndex;
    /**
     * Starts empty, so until setPhotos runs the pager has no pages and showIndex hides the label,
     * since a size of 0 is not above 1.
     */
    private List<String> photos = new ArrayList<>();
    private ImagePagerAdapter adapter = new ImagePagerAdapter();
    private int startPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_detail_image, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_detail_image);
        tvIndex = (TextView) view.findViewById(R.id.tv_detail_image_index);
        // The adapter must be set before setCurrentItem, because a pager without items ignores the
        // move and startPosition would be lost.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPosition, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                showIndex(position);
            }
        });
        showIndex(viewPager.getCurrentItem());
        return view;
    }

    /**
     * Shows photos (urls or paths), from the one at position
     */
    public void setPhotos(List<String> photos, int position)
    {
        // Copies the list so later changes to the caller's list can't alter what getCount reports
        // behind the adapter's back.
        this.photos = new ArrayList<>(photos);
        startPosition = position;
        // Notifies first so the pager knows the new count before it is moved. With POSITION_NONE
        // from getItemPosition, every page is rebuilt for the new photos.
        adapter.notifyDataSetChanged();
        if (viewPager != null)
        {
            viewPager.setCurrentItem(position, false);
            showIndex(viewPager.getCurrentItem());
        }
    }

    private void showIndex(int position)
    {
        if (tvIndex == null)
        {
            return;
        }
        // The label shows only when there is more than one photo: for 3 photos at position 1 it
        // reads "2/3", and for a single photo it is hidden.
        tvIndex.setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
        tvIndex.setText((position + 1) + "/" + photos.size());
    }

    private class ImagePagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PicassoUtils.setImage(imageView, photos.get(position));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Pages are the ImageViews returned by instantiateItem, so the object itself is the
            // view to remove, which matches isViewFromObject.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object)
        {
            // pages are rebuilt when the photos change
            return POSITION_NONE;
        }
    }
}
