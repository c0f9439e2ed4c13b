package com.jalberen.marriage.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalberen.marriage.R;

/**
 * Text field of an invitation card (inflated from layout_border_text_left/center/right):
 * draws a dashed border marking it as editable until setBorderVisible(false)
 */
public class BorderTextView extends TextView
{
    private boolean borderVisible = true;
    private Paint paint;

    public BorderTextView(Context context)
    {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.photo_border_width));
        paint.setColor(getResources().getColor(R.color.photo_border));
        paint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
    }

    public void setBorderVisible(boolean visible)
    {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (borderVisible)
        {
            // the text may be scrolled: draw the border where the view is
            float half = paint.getStrokeWidth() / 2;
            canvas.drawRect(getScrollX() + half, getScrollY() + half,
                    getScrollX() + getWidth() - half, getScrollY() + getHeight() - half, paint);
        }
    }
}
