/*
 * An ImageView whose drawing matrix belongs to the app's PhotoViewAttacher, which handles pinch,
 * drag and double tap. The class forwards scale type, matrix access and the matrix listener to the
 * attacher, and refreshes the attacher whenever a new image is set. Taps reported by the attacher
 * become performClick calls. onDraw adds a dashed border over the image while borderVisible is
 * true. The image path is only stored for callers; nothing here reads it.
 */
package com.jalberen.marriage.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jalberen.marriage.R;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

/**
 * Zoomable, movable photo of an invitation card's hole (pinch, drag, double tap through PhotoViewAttacher).
 * Keeps the local path of its picture and draws a dashed border until setBorderVisible(false);
 * a tap goes to the OnClickListener.
 */
public class PhotoView extends ImageView
{
    private PhotoViewAttacher mAttacher;
    /**
     * Holds a scale type set while the superclass constructor runs, before mAttacher exists; the
     * field has no initializer, so a value set then survives field initialisation.
     */
    private ScaleType mPendingScaleType;
    private String imagePath;
    private boolean borderVisible = true;
    private Paint borderPaint;

    public PhotoView(Context context)
    {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // the attacher draws through the image matrix
        super.setScaleType(ScaleType.MATRIX);
        mAttacher = new PhotoViewAttacher(this);
        mAttacher.setOnViewTapListener(new OnViewTapListener()
        {
            @Override
            public void onViewTap(View view, float x, float y)
            {
                // The attacher takes the view's touches, so a tap reaches the OnClickListener only
                // through this call.
                performClick();
            }
        });
        // Applies a scale type from the layout attributes once the attacher exists.
        if (mPendingScaleType != null)
        {
            mAttacher.setScaleType(mPendingScaleType);
            mPendingScaleType = null;
        }
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDimension(R.dimen.photo_border_width));
        borderPaint.setColor(getResources().getColor(R.color.photo_border));
        borderPaint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    public void setBorderVisible(boolean visible)
    {
        borderVisible = visible;
        invalidate();
    }

    /**
     * Copies the current display matrix into matrix
     */
    public void getDisplayMatrix(Matrix matrix)
    {
        // matrix.set copies the values, so later zooming does not change the caller's matrix.
        matrix.set(mAttacher.getDisplayMatrix());
    }

    public boolean setDisplayMatrix(Matrix matrix)
    {
        return mAttacher.setDisplayMatrix(matrix);
    }

    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener listener)
    {
        mAttacher.setOnMatrixChangeListener(listener);
    }

    @Override
    public void setScaleType(ScaleType scaleType)
    {
        // mAttacher is null only during the superclass constructor.
        if (mAttacher != null)
        {
            mAttacher.setScaleType(scaleType);
        } else
        {
            mPendingScaleType = scaleType;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        if (mAttacher != null)
        {
            // The attacher recomputes its base matrix for the new drawable; the null check covers
            // images set from XML during the superclass constructor.
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        if (mAttacher != null)
        {
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri)
    {
        super.setImageURI(uri);
        if (mAttacher != null)
        {
            mAttacher.update();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (borderVisible)
        {
            float half = borderPaint.getStrokeWidth() / 2;
            // Drawn after the image, with the half-width inset keeping the dashed stroke inside
            // the bounds.
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }
}
