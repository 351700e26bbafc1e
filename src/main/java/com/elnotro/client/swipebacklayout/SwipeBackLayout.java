/*
 * Moves an activity's content into this frame and lets a rightward drag that begins within mEdge
 * of the left edge slide it; release past a third of the width finishes the activity, anything
 * else snaps back. attachToActivity should run once the content view exists, as it moves only the
 * children present then.
 */
package com.elnotro.client.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Wraps an activity's content; a drag from the left edge past a third of the width closes it. */
public class SwipeBackLayout extends FrameLayout {
    private Activity mActivity;
    private boolean mEnable = true;
    private final int mEdge;
    private float mDownX;
    private boolean mDragging;

    public SwipeBackLayout(Context context) {
        super(context);
        // The context must be an Activity or this cast throws.
        mActivity = (Activity) context;
        // 20 dp in pixels, e.g. 60 at density 3; used both as the start zone and as the move
        // threshold.
        mEdge = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    public void attachToActivity(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Always index 0, because each removal shifts the remaining children down.
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void scrollToFinishActivity() {
        mActivity.finish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDragging = mEnable && mDownX < mEdge;
        }
        // E.g. down at x=10 with mEdge 60: the gesture is claimed only once a move passes x=70.
        return mDragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - mDownX > mEdge;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) return super.onTouchEvent(ev);
        float dx = Math.max(0, ev.getX() - mDownX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setContentOffset(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Cancel always snaps back; at width 1080 a release needs dx above 360 to finish.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) scrollToFinishActivity();
                else setContentOffset(0);
                break;
        }
        return true;
    }

    private void setContentOffset(float x) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationX(x);
    }
}
