package com.jalberen.marriage.photoview;

import android.graphics.RectF;
import android.widget.ImageView;

import com.jalberen.marriage.utils.MatrixTransformUtil;

/**
 * The app's attacher: chrisbanes' attacher whose matrix listener also gets the transform as a string
 * (MatrixTransformUtil.matrixToString of the display matrix, the form saved as an invitation photo's transInfo)
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher
{
    public PhotoViewAttacher(ImageView imageView)
    {
        super(imageView);
    }

    public void setOnMatrixChangeListener(final OnMatrixChangedListener listener)
    {
        if (listener == null)
        {
            super.setOnMatrixChangeListener((uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener) null);
            return;
        }
        super.setOnMatrixChangeListener(new uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener()
        {
            @Override
            public void onMatrixChanged(RectF rect)
            {
                listener.onMatrixChanged(rect, MatrixTransformUtil.matrixToString(getImageView().getContext(), getDisplayMatrix()));
            }
        });
    }

    public interface OnMatrixChangedListener
    {
        /**
         * @param rect          the photo's displayed rect
         * @param transformInfo the display matrix as MatrixTransformUtil.matrixToString writes it
         */
        void onMatrixChanged(RectF rect, String transformInfo);
    }
}
