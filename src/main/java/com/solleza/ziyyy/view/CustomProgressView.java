/*
 * Draws a progress ring in the largest square that fits inside the padding, centred in the view.
 * The stroke is inset by half its width so the ring stays inside that square, and onDraw reads the
 * config fields and progress on every pass. ProgressConfig is an inner class so that updateConfig
 * can invalidate the owning view. Its fields are changed directly and show only after that call or
 * some other redraw.
 */
package com.solleza.ziyyy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a background circle (optional) and an arc from 12 o'clock, clockwise, covering
 * progress percent of the ring. Its look is set through getConfig() followed by updateConfig().
 */
public class CustomProgressView extends View {
    private final ProgressConfig config = new ProgressConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /** 0 to 100. */
    private float progress;

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default stroke is 3 dp truncated to whole pixels: at density 2.75 that is 8 px.
        config.strokeWidth = (int) (3 * getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public ProgressConfig getConfig() {
        return config;
    }

    /**
     * Percent of the ring to fill, kept within 0 to 100 (NaN counts as 0).
     */
    public void setProgress(float percent) {
        progress = Float.isNaN(percent) ? 0 : Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = config.strokeWidth / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square in the padded area: in a 200 by 100 view without padding, size is 100
        // and left is 50.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // Half-stroke inset: with an 8 px stroke, the oval runs from 4 to 96 within a 100 px
        // square, so the stroke's outer edge is not clipped.
        oval.set(left + half, top + half, left + size - half, top + size - half);
        paint.setStrokeWidth(config.strokeWidth);
        if (config.showBackground) {
            paint.setColor(config.backgroundColor);
            canvas.drawArc(oval, 0, 360, false, paint);
        }
        if (progress > 0) {
            paint.setColor(config.progressColor);
            // Angles are degrees with 0 at 3 o'clock, so -90 starts at 12 o'clock; 25 percent
            // sweeps 90 degrees clockwise.
            canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
        }
    }

    /**
     * Look of the ring; changes show after updateConfig().
     */
    public class ProgressConfig {
        public int strokeWidth;
        public int progressColor = Color.parseColor("#4072FC");
        public int backgroundColor = Color.LTGRAY;
        public boolean showBackground = true;

        public void updateConfig() {
            invalidate();
        }
    }
}
