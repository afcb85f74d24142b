/*
 * Draws a Volley network image with rounded corners. Each draw builds a 6 dp rounded rectangle the
 * size of the view, clips the canvas to it, and lets NetworkImageView draw inside the clip.
 */
package com.example.host.jsnewmall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A Volley NetworkImageView drawn with rounded corners.
 */
public class XRoundNetImageView extends NetworkImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public XRoundNetImageView(Context context) {
        super(context);
    }

    public XRoundNetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRoundNetImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is in dp, so at density 2 it becomes 12 px.
        float radius = 6 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from affecting anything drawn after this
        // view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
