/*
 * Draws a solid outline in the focus colour, without dashes, around the view's own bounds.
 */
package com.jalberen.marriage.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.jalberen.marriage.R;

/**
 * Outline laid over a card photo's hole while that photo is selected; touches pass through it
 */
public class BorderView extends View
{
    private Paint paint;

    public BorderView(Context context)
    {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.photo_border_focus_width));
        paint.setColor(getResources().getColor(R.color.photo_border_focus));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        // The stroke is centred on the rect's edges, so the half-width inset keeps the whole line
        // inside the view.
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
