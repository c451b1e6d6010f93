// Stand-in for the PhotoView zoomable ImageView (not served here): after enable(), pinching scales
// the image (1x to 4x) around the fingers.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private ScaleGestureDetector detector;
    private Matrix start, matrix;
    private float scale = 1;

    public PhotoView(Context context) { super(context); }

    public PhotoView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Only pinch zoom from 1x to 4x is handled; the library's double-tap zoom, dragging, fling and
     * rotation are absent.
     */
    public void enable() {
        detector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (matrix == null) { // start from the fitted image
                    start = new Matrix(getImageMatrix());
                    matrix = new Matrix(start);
                    setScaleType(ScaleType.MATRIX);
                }
                float f = Math.max(1 / scale, Math.min(d.getScaleFactor(), 4 / scale));
                scale *= f;
                if (scale <= 1.001f) matrix.set(start);
                else matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (detector == null) return super.onTouchEvent(e);
        detector.onTouchEvent(e);
        if (e.getPointerCount() > 1 && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
