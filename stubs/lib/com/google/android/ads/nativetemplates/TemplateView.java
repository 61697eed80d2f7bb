// Stand-in for Google's native ad templates (com.google.android.ads.nativetemplates.TemplateView): a view that shows a native ad
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/** Holds the native ad it shows; its template is the medium one. */
public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public String getTemplateTypeName() {
        return "medium_template";
    }
}
