package com.brarelia.mobileseftyalarm.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 3x3 grid of dots, numbered 1 to 9 row by row. The user drags across the dots; on release the
 * numbers of the dots passed, in order, go to the callback as one string, such as "1235".
 */
public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder path = new StringBuilder();
    private CallBack callBack;

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        for (int dot = 1; dot <= 9; dot++) {
            boolean passed = path.indexOf(String.valueOf(dot)) >= 0;
            paint.setColor(passed ? Color.rgb(33, 150, 243) : Color.GRAY);
            canvas.drawCircle(((dot - 1) % 3 + 0.5f) * cellWidth, ((dot - 1) / 3 + 0.5f) * cellHeight,
                    Math.min(cellWidth, cellHeight) / (passed ? 4 : 6), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.setLength(0);
                // fall through: the touch-down point can already be on a dot
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(event.getX(), event.getY());
                if (dot > 0 && path.indexOf(String.valueOf(dot)) < 0) {
                    path.append(dot);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (path.length() > 0 && callBack != null) {
                    callBack.onFinish(path.toString());
                }
                path.setLength(0);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The dot within a third of a cell of the point, or 0 where there is none. */
    private int dotAt(float x, float y) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (x < 0 || y < 0 || column > 2 || row > 2) {
            return 0;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float radius = Math.min(cellWidth, cellHeight) / 3;
        return dx * dx + dy * dy <= radius * radius ? row * 3 + column + 1 : 0;
    }
}
