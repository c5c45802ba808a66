package com.prirorio.mediaplayer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that feeds every event to a GestureDetector and reports double taps to
 * onDoubleTouch and confirmed single taps to onSingleTouch. Both do nothing here; subclasses
 * override them.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claims the gesture, so the rest of its events come to this listener.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleTouch();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onSingleTouch();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onDoubleTouch() {
    }

    public void onSingleTouch() {
    }
}
