/*
 * Keeps an inner drawable and a draw flag in a ShapeState, which is both this object's data and
 * the ConstantState it reports. onStateChange sets the flag from
 * RippleUtils.shouldDrawRippleCompat, and draw checks it. Every setter and getter here forwards to
 * the inner drawable. newDrawable and mutate each build a fresh ShapeState whose inner drawable
 * comes from the old one's constant state, so copies never share a MaterialShapeDrawable.
 */
package shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Forwards everything to a wrapped MaterialShapeDrawable but draws it only while the last state set passed to
 * onStateChange satisfies RippleUtils.shouldDrawRippleCompat.
 */
public class ShapeDrawableWrapper extends Drawable implements Shapeable {
    private ShapeState state;

    static final class ShapeState extends ConstantState {

        MaterialShapeDrawable drawable;
        /**
         * True while the latest state set calls for drawing. It starts false, so nothing is drawn
         * until onStateChange sees a state set that qualifies.
         */
        boolean stateful;

        public ShapeState(MaterialShapeDrawable drawable) {
            this.drawable = drawable;
            this.stateful = false;
        }

        /**
         * The wrapped drawable is rebuilt from its own constant state, so the copy has its own MaterialShapeDrawable
         * instance; that constant state must not be null.
         */
        public ShapeState(ShapeState state) {
            this.drawable = (MaterialShapeDrawable) state.drawable.getConstantState().newDrawable();
            this.stateful = state.stateful;
        }

        /**
         * The new wrapper starts with this state's flag but its own copy of the inner drawable, so
         * later changes to either one leave the other as it was.
         */
        @Override
        public ShapeDrawableWrapper newDrawable() {
            return new ShapeDrawableWrapper(new ShapeState(this));
        }

        @Override
        public int getChangingConfigurations() {
            // A mask of 0 declares that no value here depends on configuration changes.
            return 0;
        }
    }

    @Override
    public ShapeDrawableWrapper mutate() {
        // Detaches this wrapper from any ShapeState that getConstantState handed out earlier. The
        // fresh inner drawable then gets this wrapper's bounds and state from the next two lines.
        state = new ShapeState(state);
        state.drawable.setBounds(getBounds());
        state.drawable.setState(getState());
        return this;
    }

    @Override
    public void draw(Canvas canvas) {

        // The wrapped drawable is only drawn while the current state asks for it
        if (state.stateful) {
            state.drawable.draw(canvas);
        }
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }

    @Override
    public boolean isStateful() {
        // Reports true so that callers which check isStateful pass state sets on; onStateChange
        // needs them to update the flag even while nothing is drawn.
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Keeps the inner bounds equal to the wrapper's, because draw passes the canvas on
        // unchanged.
        state.drawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Starts the change result from the base call, then ORs in the inner drawable's own
        // setState result.
        boolean mChange = super.onStateChange(state);

        if (this.state.drawable.setState(state)) {
            mChange = true;
        }

        // Example: the flag is false and the new set makes shouldDrawRippleCompat true; the flag
        // flips to true and true is returned at once, so the drawable is redrawn, this time
        // showing the inner shape.
        boolean stateful = RippleUtils.shouldDrawRippleCompat(state);
        if (this.state.stateful != stateful) {
            this.state.stateful = stateful;
            return true;
        }

        return mChange;
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        state.drawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return state.drawable.getShapeAppearanceModel();
    }

    @Override
    public void setTint(int tint) {
        state.drawable.setTint(tint);
    }

    @Override
    public void setTintList(ColorStateList color) {
        state.drawable.setTintList(color);
    }

    @Override
    public void setTintMode(PorterDuff.Mode mode) {
        state.drawable.setTintMode(mode);
    }

    public ShapeDrawableWrapper(ShapeAppearanceModel shapeAppearanceModel) {
        this(new ShapeState(new MaterialShapeDrawable(shapeAppearanceModel)));
    }

    private ShapeDrawableWrapper(ShapeState shapeState) {
        state = shapeState;
    }
}
