/*
 * Draws one route marker: a circle at the centre in the line colour, optionally with a white
 * centre. It can also draw vertical segments from the top edge to the centre and from the centre
 * to the bottom edge, each enabled separately through setup.
 */
package org.velmevia.metro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RouteView extends View {
    public RouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default look is a fixed colour, no segments and a filled circle.
        setup(Color.parseColor("#FF008c31"), false, false, false);
    }

    public Paint linePaint;
    public Paint circlePaint;
    public boolean hasUp;
    public boolean hasDown;
    public boolean hollow;

    /**
     * Rebuilds both paints on each call; both use anti-aliasing and a 10-pixel stroke width.
     */
    public void setup(int color, boolean hasUp, boolean hasDown, boolean hollow) {
        linePaint = new Paint();
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(10.0f);
        linePaint.setColor(color);
        circlePaint = new Paint();
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(10.0f);
        circlePaint.setColor(Color.WHITE);
        this.hasUp = hasUp;
        this.hasDown = hasDown;
        this.hollow = hollow;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = ((float) getWidth()) / 2;
        float cy = ((float) getHeight()) / 2;
        if (hasUp) {
            canvas.drawLine(cx, 0, cx, cy, linePaint);
        }
        if (hasDown) {
            canvas.drawLine(cx, cy, cx, getHeight(), linePaint);
        }
        // Quarter of the shorter side. For example, an 80×120 view gives radius 20 and, when
        // hollow, a white centre of radius 10.
        float radius = ((float)Math.min(getWidth(), getHeight())) / 4;
        // Drawn after the segments so the circle covers their ends at the centre; the default fill
        // style makes it solid.
        canvas.drawCircle(cx, cy, radius, linePaint);
        if (hollow)
            canvas.drawCircle(cx, cy, radius / 2, circlePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
