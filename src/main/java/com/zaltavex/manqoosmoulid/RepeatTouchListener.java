/*
 * Turns press-and-hold into repeated clicks: a press fires the click listener at once, then again
 * after initialDelay and every repeatInterval milliseconds until the finger lifts or the gesture
 * is cancelled. For example, with 400 and 100 the clicks come at 0, 400, 500, 600 ms and so on.
 */
package com.zaltavex.manqoosmoulid;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class RepeatTouchListener implements View.OnTouchListener {
    private final int repeatInterval;
    private int initialDelay;
    private final View.OnClickListener listener;
    private View touchedView;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds this
     * listener, normally the main thread.
     */
    private Handler handler = new Handler();

    private Runnable repeatTask = new Runnable() {
        @Override
        public void run() {
            // Reposting before the click keeps the interval steady even if onClick takes time.
            handler.postDelayed(this, repeatInterval);
            listener.onClick(touchedView);
        }
    };

    public RepeatTouchListener(int initialDelay, int repeatInterval, View.OnClickListener listener) {
        if (listener == null)
            throw new IllegalArgumentException("null runnable");
        if (initialDelay < 0 || repeatInterval < 0)
            throw new IllegalArgumentException("negative interval");

        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(repeatTask);
                handler.postDelayed(repeatTask, initialDelay);
                touchedView = view;
                touchedView.setPressed(true);
                listener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatTask);
                touchedView.setPressed(false);
                touchedView = null;
                return true;
        }

        return false;
    }
}
