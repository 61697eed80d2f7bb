package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Binding adapters the layouts' bound views go through.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** gone hides the view and frees its space. */
    public static void bindFlag(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** Each non-null value is applied: the image, its tint colour and the background resource. */
    public static void bindImage(ImageView view, Integer imageRes, Integer tintColor, Integer backgroundRes) {
        if (imageRes != null) {
            view.setImageResource(imageRes);
        }
        if (tintColor != null) {
            view.setColorFilter(tintColor);
        }
        if (backgroundRes != null) {
            view.setBackgroundResource(backgroundRes);
        }
    }

    /** A rounded fill; radius and stroke width in dp, no stroke when strokeWidth is 0. */
    public static void bindBackground(View view, int color, float radius, int strokeColor, float strokeWidth) {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius * density);
        if (strokeWidth > 0) {
            background.setStroke(Math.round(strokeWidth * density), strokeColor);
        }
        view.setBackground(background);
    }
}
