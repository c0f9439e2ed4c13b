/*
 * A view that draws a progress ring with a percentage label in its centre. setProgress clamps the
 * value to 0–100 and schedules a redraw. onDraw paints a faint full circle, then a solid white arc
 * for the progress starting at 12 o'clock, then the text.
 */
package com.jalberen.marriage.commonlib.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条, 中间显示百分比
 */
public class RingProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private int progress;

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The stroke width is 4 dp converted to pixels. At density 2 it is 8 px, and the text size
        // is 28 px.
        ringWidth = 4 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 0~100
     */
    public void setProgress(int progress) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0. postInvalidate lets
        // this be called off the UI thread.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // A stroke is centred on its path, so the radius is pulled in by half the stroke width to
        // keep the ring inside the view. A 100×80 px view with an 8 px stroke gives centre (50,40)
        // and radius 36.
        float radius = Math.min(cx, cy) - ringWidth / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setColor(0x55FFFFFF);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFFFFFFFF);
        // The one Paint is recoloured between the two arcs, so the track must be drawn first. The
        // sweep is computed in float as 360*progress/100f, so 25 gives 90 degrees, running
        // clockwise from -90.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, ringPaint);
        // Ascent is negative, so subtracting half of descent+ascent lowers the baseline and
        // centres the text vertically.
        canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
