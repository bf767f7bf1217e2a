// Stand-in for TextBannerView (com.superluo.textbannerlibrary): a one-line text banner that shows
// the lines it was given one after another. Text colour, size and gravity come from the usual
// TextView attributes of its layout.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends TextView {
    /** How long each line stays, in milliseconds. */
    private static final long INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mDatas = new ArrayList<>();
    private int mPosition;
    private boolean isStarted;

    /**
     * Moves to the next line and comes back after INTERVAL for as long as the banner runs. While
     * there are no lines yet it only waits for them.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isStarted) {
                return;
            }
            if (!mDatas.isEmpty()) {
                mPosition = (mPosition + 1) % mDatas.size();
                // The line is swapped at once, while the library flips between lines with in and
                // out animations.
                setText(mDatas.get(mPosition));
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context) {
        super(context);
        init();
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
    }

    /** Shows the first of the new lines at once; the list is copied. */
    public void setDatas(List<String> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mPosition = 0;
        setText(mDatas.isEmpty() ? "" : mDatas.get(0));
    }

    public void startViewAnimator() {
        if (isStarted) {
            return;
        }
        isStarted = true;
        mHandler.postDelayed(mRunnable, INTERVAL);
    }

    public void stopViewAnimator() {
        isStarted = false;
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A banner that is gone from the screen stops cycling.
        stopViewAnimator();
    }
}
