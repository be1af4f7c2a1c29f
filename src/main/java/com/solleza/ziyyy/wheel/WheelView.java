/*
 * A self-drawn vertical picker whose whole state is one float offset in pixels, which drawing,
 * touch and settling all read or write. Touch moves the offset directly. Release starts a
 * ValueAnimator toward a whole row, and only that animation's uncancelled end snaps the offset to
 * the normalized row and calls the listener. normalize and clampOffset hold the wrap-or-clamp
 * rule, so cyclic and bounded modes differ only there and in the draw loop. Any new gesture,
 * adapter or programmatic move cancels a running settle first.
 */
package com.solleza.ziyyy.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.solleza.ziyyy.R;

/**
 * A vertical wheel of adapter items. The item under the two divider lines is the current one.
 * Dragging or flinging moves the wheel; when it comes to rest on an item, the listener gets that
 * item's index. In cyclic mode the first item follows the last one, so the wheel never stops.
 * setCurrentItem moves the wheel without reporting.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final long SETTLE_MS = 250;
    /** How far a fling carries: pixels per (pixels per second) of release velocity. */
    private static final float FLING_FACTOR = 0.15f;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;

    private final Paint paintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of one row in pixels, fixed at construction; the offset, measurement and drawing all
     * step by it.
     */
    private final float itemHeight;
    private final int gravity;

    /** Scroll position in pixels: the item at the centre is offset / itemHeight. */
    private float offset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private final int minFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.wheelView);
        float textSize = a.getDimension(R.styleable.wheelView_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paintCenter.setColor(a.getColor(R.styleable.wheelView_textColorCenter, Color.parseColor("#2A2A2A")));
        paintOut.setColor(a.getColor(R.styleable.wheelView_textColorOut, Color.parseColor("#A8A8A8")));
        paintDivider.setColor(a.getColor(R.styleable.wheelView_dividerColor, Color.parseColor("#D5D5D5")));
        float multiplier = a.getFloat(R.styleable.wheelView_lineSpacingMultiplier, 2.0f);
        gravity = a.getInt(R.styleable.wheelView_gravity, Gravity.CENTER);
        a.recycle();

        paintCenter.setTextSize(textSize);
        // Rows away from the centre use 90 percent of the text size, so the centre row stands out
        // in size as well as colour.
        paintOut.setTextSize(textSize * 0.9f);
        paintDivider.setStrokeWidth(density);
        // Gravity picks the text alignment here and the x anchor in onDraw; any value other than
        // LEFT or RIGHT centres the text.
        Paint.Align align = gravity == Gravity.LEFT ? Paint.Align.LEFT
                : gravity == Gravity.RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER;
        paintCenter.setTextAlign(align);
        paintOut.setTextAlign(align);
        // Row height never drops below the text size or below 1 px, so dividing by it is always
        // defined. For example, 18 sp at density 3 is 54 px of text; times the default 2.0, that
        // gives 108 px rows.
        itemHeight = Math.max(1f, textSize * Math.max(1f, multiplier));
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        stopSettling();
        // Keeps the current row number but re-normalizes it against the new count: a wheel on row
        // 7 given a 5-item adapter moves to row 4 when bounded, or to row 2 when cyclic.
        offset = normalize(Math.round(offset / itemHeight)) * itemHeight;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Moves the wheel to index without calling the listener. An index outside the items wraps in
     * cyclic mode and is clamped otherwise.
     */
    public void setCurrentItem(int index) {
        stopSettling();
        // With 12 items, index -1 lands on row 11 in cyclic mode and on row 0 otherwise.
        offset = normalize(index) * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        // Rounds to the nearest row, so a half-scrolled wheel reports the row nearer the centre;
        // in cyclic mode the offset can lie far outside the item range and is wrapped here.
        return normalize(Math.round(offset / itemHeight));
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * A missing or empty adapter maps every index to 0. floorMod keeps cyclic results non-negative
     * where % would not: -3 with 10 items gives 7.
     */
    private int normalize(int index) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        if (cyclic) {
            return Math.floorMod(index, n);
        }
        return Math.max(0, Math.min(n - 1, index));
    }

    private float clampOffset(float value) {
        if (cyclic) {
            return value;
        }
        // Bounded mode keeps the offset between the first and last rows; with no items the upper
        // bound is 0, so the offset stays at 0.
        return Math.max(0, Math.min(Math.max(0, count() - 1) * itemHeight, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The preferred height is five rows plus padding; resolveSize honours a smaller or exact
        // height from the parent.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        // The dividers are drawn even when there are no items, bracketing the centre row.
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paintDivider);
        int n = count();
        if (n == 0) {
            return;
        }
        float x = gravity == Gravity.LEFT ? getPaddingLeft()
                : gravity == Gravity.RIGHT ? getWidth() - getPaddingRight() : getWidth() / 2f;
        // Covers the five visible rows plus a margin so rows partly scrolled into view are drawn.
        // For example, offset 250 with 100 px rows gives first = 2 - 2 - 1 = -1 and last = 6.
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = first + VISIBLE_ITEMS + 2;
        for (int i = first; i <= last; i++) {
            // Bounded mode skips rows outside the adapter, leaving blank space above the first
            // item and below the last.
            if (!cyclic && (i < 0 || i >= n)) {
                continue;
            }
            // Screen y of row i: the row at offset / itemHeight lands on centerY, and each row
            // before or after it shifts by one row height.
            float y = centerY + i * itemHeight - offset;
            // A row counts as the centre row only within half a row of the middle, so at most one
            // row is drawn with paintCenter while scrolling.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            Paint paint = center ? paintCenter : paintOut;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // floorMod wraps row numbers in cyclic mode. Shifting the baseline by half of ascent
            // plus descent centres the glyphs vertically on y.
            canvas.drawText(String.valueOf(adapter.getItem(Math.floorMod(i, n))), x,
                    y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items the wheel does not take the gesture and falls back to View's own handling.
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels a pending settle without reporting it. The parent is asked
                // not to intercept later moves, so a scrolling container leaves the drag to the
                // wheel.
                stopSettling();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes lastY minus y positive, which raises the offset and
                // brings later rows to the centre.
                offset = clampOffset(offset + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second. The tracker is freed here, so the next
                // gesture obtains a new one.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float target = offset;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // An upward fling has negative velocity, so subtracting moves forward: -3000
                    // px/s carries 450 px, about four 108 px rows.
                    target -= velocity * FLING_FACTOR;
                }
                // The target is clamped before rounding, so a bounded fling stops at the first or
                // last row. CANCEL takes this path too, so an interrupted gesture still lands on a
                // whole row and reports it.
                settleTo(Math.round(clampOffset(target) / itemHeight));
                return true;
            default:
                return true;
        }
    }

    /**
     * Animates to the item at raw position index (not yet wrapped), then reports it.
     */
    private void settleTo(int index) {
        stopSettling();
        // Animates to the raw row, not the wrapped one, so a cyclic wheel keeps scrolling past the
        // end instead of spinning back to the start.
        settleAnimator = ValueAnimator.ofFloat(offset, index * itemHeight);
        settleAnimator.setDuration(SETTLE_MS);
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // Each settle gets its own flag because ValueAnimator.cancel is followed by
            // onAnimationEnd, and only an uncancelled end should report.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                int selected = normalize(index);
                // Rewriting the offset to the wrapped row keeps the number small in cyclic mode;
                // the wheel looks the same because wrapped rows draw the same items.
                offset = selected * itemHeight;
                invalidate();
                // The listener fires after every completed settle, even when the row did not
                // change.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(selected);
                }
            }
        });
        settleAnimator.start();
    }

    private void stopSettling() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the animator from updating the offset and reporting for a
        // view that is no longer attached.
        stopSettling();
        super.onDetachedFromWindow();
    }
}
