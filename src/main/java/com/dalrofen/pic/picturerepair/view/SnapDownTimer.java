/*
 * A TextView that counts seconds down on the main thread. setTime loads the total, and start shows
 * it at once. tick then reposts itself each second, showing the value before decrementing it,
 * until 0 is shown.
 */
package com.dalrofen.pic.picturerepair.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

// shows HH:mm:ss counting down to 0 once a second
public class SnapDownTimer extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // For example, 3725 s shows 01:02:05; hours are not wrapped, so 100 hours shows
            // 100:00:00.
            setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            if (seconds > 0) {
                seconds--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SnapDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int hour, int min, int second, int n) {
        seconds = hour * 3600L + min * 60L + second;
    }

    public void start() {
        // Prevents two tick chains when start is called twice.
        handler.removeCallbacks(tick);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repost chain once the view leaves the window.
        handler.removeCallbacks(tick);
    }
}
