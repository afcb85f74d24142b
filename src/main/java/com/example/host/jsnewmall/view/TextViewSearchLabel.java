package com.example.host.jsnewmall.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search and channel label: the same bordered label as {@link TextViewBorder}, under the name
 * the label adapters use.
 */
public class TextViewSearchLabel extends TextViewBorder {

    public TextViewSearchLabel(Context context) {
        super(context);
    }

    public TextViewSearchLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
