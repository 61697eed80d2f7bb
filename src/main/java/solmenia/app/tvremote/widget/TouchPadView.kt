/*
 * Draws a grid of filled dots, one centered in each cell, with sizes given in dp and converted to
 * pixels from the screen density. onMeasure decides how many roughly 30 dp cells fit inside the
 * padding and stretches the spacing to fill the space exactly. onDraw then lays the dots out from
 * the top-left padding using those counts and spacings. The view always takes the full size it is
 * offered.
 */
package solmenia.app.tvremote.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import solmenia.app.tvremote.R
import kotlin.math.roundToInt

class TouchPadView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.fill_primary)
    }
    /**
     * densityDpi divided by 160 converts dp to pixels; at 480 dpi the factor is 3, so the radius
     * is 6 px and each spacing starts at 90 px.
     */
    private val dotRadius = 2 * (context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
    private var horizontalSpacing = 30 * (context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
    private var verticalSpacing = 30 * (context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())

    /**
     * The 11 by 11 grid is used only until the first measure pass replaces it.
     */
    private var columns = 11
    private var rows = 11

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val startX = paddingLeft.toFloat()
        val startY = paddingTop.toFloat()

        for (row in 0 until rows) {
            for (col in 0 until columns) {
                // Adding half a spacing puts each dot in the middle of its cell; with 90 px
                // spacing and no padding, column 0 is at 45 px and column 1 at 135 px.
                val cx = startX + col * horizontalSpacing + horizontalSpacing / 2f
                val cy = startY + row * verticalSpacing + verticalSpacing / 2f
                canvas.drawCircle(cx, cy, dotRadius, dotPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Rounding means a partial cell counts once it is more than half full: 1040 px / 90 gives
        // 11.56, which becomes 12 columns, and the spacing then shrinks to about 86.7 px.
        columns = ((parentWidth - paddingLeft - paddingRight) / horizontalSpacing).roundToInt()
        rows = ((parentHeight - paddingTop - paddingBottom) / verticalSpacing).roundToInt()

        // Stretches the spacing so the cells fill the width exactly: 1000 / 11 is about 90.9 px.
        // Later passes start from this adjusted value. A pass with no whole cell keeps the spacing.
        if (columns > 0) horizontalSpacing = (parentWidth - paddingLeft - paddingRight).toFloat() / columns
        if (rows > 0) verticalSpacing = (parentHeight - paddingTop - paddingBottom).toFloat() / rows

        // The spec sizes are used whatever the measure mode; a size of 0 gives 0 columns or rows,
        // so nothing is drawn.
        setMeasuredDimension(parentWidth, parentHeight)
    }
}
