/*
 * Detects vertical drags on a RecyclerView; the listener object built in the constructor forwards
 * events to handleInterceptTouch and handleTouchEvent. A down event records the rounded y. A move
 * marks dragging once its distance from that y exceeds the system touch slop, provided drag is
 * enabled and rv.y0() returns true. Up or cancel resets the state, and nothing happens while
 * disabled. attachToRecyclerView must run once to pass the listener to rv.k and read the slop.
 */
package app.widget.touch;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import app.strings.TextDecoder;

public class RecyclerTouchListener {
    private int downY;
    private boolean dragEnabled;
    private boolean enabled;
    private boolean isDragging;
    private int lastY;
    private RecyclerView recyclerView;
    private RecyclerView.t_2 touchListener;
    private int touchSlop;

    public RecyclerTouchListener() {
        this.touchListener = new RecyclerView.t_2() {
            @Override
            public void c(boolean disallowIntercept) {
            }

            @Override
            public boolean b(RecyclerView rv, MotionEvent e) {
                return RecyclerTouchListener.this.handleInterceptTouch(rv, e);
            }

            @Override
            public void a(RecyclerView rv, MotionEvent e) {
                RecyclerTouchListener.this.handleTouchEvent(rv, e);
            }
        };
    }

    private void recordDown(MotionEvent event) {
        // Adding 0.5 rounds positive y to the nearest pixel, e.g. 10.6 becomes 11.
        int y = (int) (event.getY() + 0.5f);
        this.lastY = y;
        this.downY = y;
        this.isDragging = false;
    }

    private boolean checkDrag(RecyclerView rv, MotionEvent event) {
        // Once dragging is set, it stays true and lastY stops updating until reset.
        if (!this.isDragging) {
            int y = (int) (event.getY() + 0.5f);
            this.lastY = y;
            if (this.dragEnabled) {
                int dy = y - this.downY;
                // Example: with slop 8 and down at 100, a move to 109 gives dy 9, which exceeds 8;
                // a move to 91 qualifies too, since the absolute value is compared.
                if (Math.abs(dy) > this.touchSlop && rv.y0()) {
                    this.isDragging = true;
                }
            }
        }
        return this.isDragging;
    }

    private void reset() {
        this.isDragging = false;
        this.downY = 0;
        this.lastY = 0;
    }

    public void attachToRecyclerView(RecyclerView rv) {
        // Throws when touchListener is null; a second attach throws because recyclerView is
        // already set.
        if (isAttached()) {
            throw new IllegalStateException(TextDecoder.decode("jqwj"));
        } else if (this.recyclerView == null) {
            this.recyclerView = rv;
            rv.k(this.touchListener);
            this.touchSlop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        } else {
            throw new IllegalStateException(TextDecoder.decode("jqwh"));
        }
    }

    public boolean isAttached() {
        return this.touchListener == null;
    }

    boolean handleInterceptTouch(RecyclerView rv, MotionEvent event) {
        if (!this.enabled) {
            return false;
        }
        int action = event.getActionMasked();
        // Actions 0, 1, 2 and 3 are MotionEvent DOWN, UP, MOVE and CANCEL.
        if (action == 0) {
            recordDown(event);
            return false;
        } else if (action != 1 && action != 3) {
            // Once dragging, every move returns true; other actions, such as pointer events,
            // return false.
            return action != 2 ? false : checkDrag(rv, event);
        } else {
            reset();
            return false;
        }
    }

    void handleTouchEvent(RecyclerView rv, MotionEvent event) {
        // Only resets on up or cancel.
        if (this.enabled) {
            int action = event.getActionMasked();
            if (action == 1 || action == 3) {
                reset();
            }
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            // Disabling clears any drag in progress, so re-enabling starts fresh.
            if (!enabled) {
                reset();
            }
        }
    }

    public void setDragEnabled(boolean dragEnabled) {
        // Read on the next move; a drag already under way is not reset.
        this.dragEnabled = dragEnabled;
    }
}
