/*
 * A CompoundButton that draws itself entirely in onDraw, using one shared Paint for the track, the
 * thumb and the label. The checked state comes from CompoundButton, and the drawing reads
 * isChecked() each time it runs. setShowText invalidates the view, so the label appears or
 * disappears on the next draw.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A small on/off switch: a rounded track (green when on, grey when off) with a white thumb at its
 * end, and "开"/"关" on the track unless the text is hidden. A tap toggles it.
 */
public class SmallTrackSwitch extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean showText = true;

    public SmallTrackSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // drawText centres on the x it is given. The text size is 10 scaled by density, so 20 px
        // at density 2.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public boolean isShowText() {
        return showText;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The wanted size is 36 × 20 dp, which is 108 × 60 px at density 3. resolveSize lets an
        // exact spec win and caps the size under an at-most spec.
        setMeasuredDimension(resolveSize((int) (36 * density), widthMeasureSpec),
                resolveSize((int) (20 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // r is half the height, so the track's corners are full semicircles, and both the thumb
        // and the label sit one r in from an end.
        float r = h / 2;
        track.set(0, 0, getWidth(), h);
        paint.setColor(isChecked() ? 0xFF2DBE60 : 0xFFC8C8C8);
        canvas.drawRoundRect(track, r, r, paint);
        // When checked, the thumb is centred at width − r (the right end); when unchecked, it is
        // centred at r (the left end).
        float thumbX = isChecked() ? getWidth() - r : r;
        paint.setColor(Color.WHITE);
        // A radius of r − 2 leaves a 2 px rim of track colour around the thumb.
        canvas.drawCircle(thumbX, r, r - 2, paint);
        if (showText) {
            // The label goes at the end opposite the thumb. The baseline r − (ascent + descent) /
            // 2 centres the glyphs vertically on the track.
            canvas.drawText(isChecked() ? "开" : "关", isChecked() ? r : getWidth() - r, r - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
