/*
 * Tilts and shrinks ViewPager pages as they slide from the centre. Scale is one minus the offset,
 * floored at 0.85, and Y rotation is 20 degrees per unit of offset. For example, an offset of 0.5
 * gives a scale of 0.85 and a rotation of -10 degrees.
 */
package com.allezo;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GalleryTransformer implements ViewPager.PageTransformer {

    /**最小缩放值*/
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View view, float position) {
        // position 为页面相对当前位置的偏移，只对 -1 及以上的页面做缩放和 Y 轴旋转

        float scale = Math.max(MIN_SCALE, 1.0f - Math.abs(position));//保证缩放不小于最小缩放值
        float rotate = 20 * Math.abs(position);//偏移越大，Y 轴旋转角度越大
        if (position < -1) {
            //超出左侧范围，不做处理
        } else if (position < 0) { // position > -1
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(rotate);
        } else if (position >= 0 && position < 1) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(-rotate);
        } else if (position >= 1) {
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(-rotate);
        }
    }
}
