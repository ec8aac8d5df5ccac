/*
 * Draws a progress bar with a centered "progress/max" label in outlined text. setProgress rebuilds
 * the label string, and onDraw paints the bar and then the label twice: first as an outline in the
 * stroke color, then as a white fill on top.
 */
package com.garrilix.answer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.garrilix.common.utils.DensityUtils;

public class TextProgressBar extends ProgressBar {
    private String text;
    private TextPaint paint;
    private Rect textBounds;
    //文字描边宽度
    private int strokeWidth;
    //文字描边颜色
    private int strokeColor;
    //文字填充颜色
    private int fillColor;
    private Context context;

    public TextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Measures the label so that it can be centered. For example, a view width of 200 and a
        // bounds centerX of 30 give x = 70.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int x = (getWidth() / 2) - textBounds.centerX();
        int y = (getHeight() / 2) - textBounds.centerY();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        // The wide stroke pass draws the outline. The second pass, with stroke width 0, covers its
        // inside with the fill color and leaves only a rim.
        canvas.drawText(text, x, y, paint);
        paint.setColor(fillColor);
        paint.setStrokeWidth(0);
        canvas.drawText(this.text, x, y, paint);
    }

    private void setText(int progress) {
        this.text = progress + "/" + getMax();
    }

    private void initPaint() {
        textBounds = new Rect();
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(DensityUtils.sp2px(context,11f));
        strokeWidth = DensityUtils.dip2px(context,1f);
        strokeColor = Color.parseColor("#843219");
        fillColor = Color.WHITE;
    }

    @Override
    public void setProgress(int progress) {
        // Rebuilds the label before the base class updates the bar, using the max as it is at this
        // moment.
        setText(progress);
        super.setProgress(progress);
    }
}
