/*
 * Loads an image through Volley and shows it cropped to a circle: the fetched bitmap is passed
 * through toCircle and set on a target ImageView, which need not be this view.
 */
package com.example.host.jsnewmall.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

/**
 * A circular avatar: {@link #readBitmapViaVolley(String, ImageView)} loads a picture with Volley and
 * puts its centred circle into the given ImageView.
 */
public class CenterCircleImageView extends ImageView {

    /**
     * Shared by all instances and built on first use from the application context, so it holds no
     * Activity.
     */
    private static RequestQueue queue;

    public CenterCircleImageView(Context context) {
        super(context);
    }

    public CenterCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void readBitmapViaVolley(String url, final ImageView target) {
        if (queue == null) {
            queue = Volley.newRequestQueue(getContext().getApplicationContext());
        }
        // A max width and height of 0 decode the image at full size; Volley delivers the response
        // on the main thread, and the null error listener leaves the target unchanged on failure.
        queue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                target.setImageBitmap(toCircle(response));
            }
        }, 0, 0, ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null));
    }

    /** The largest circle centred in the bitmap, on a transparent square. */
    static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Shifts the shader so the centred square is drawn: a 300x200 source gives size 200 and an
        // offset of -50 in x and 0 in y.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Outside the circle the new bitmap stays transparent.
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
