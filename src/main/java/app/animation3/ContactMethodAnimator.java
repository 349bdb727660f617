/*
 * Animates contact method rows out of and into the view hierarchy, and slides the views visually
 * below each row so the gap opens or closes smoothly. One shared instance, obtained through
 * getInstance, owns an AnimationRunner that tracks the latest AnimatorSet. Each public animation
 * first ends the running set, so the pending end actions of that set finish before new work
 * starts. Views below the target are found by scanning the target's parent and then any enclosing
 * LinearLayout ancestors. When a removal finishes, the most recently supplied listener is
 * notified.
 */
package app.animation3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.evmelin.android.PagerDutyApplication;
import com.evmelin.android.ui.user.EditContactMethodsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom animator for contact method views in EditContactMethodsFragment. Allows an included
 * View to be animated in and out with respect to its siblings.
 */
public class ContactMethodAnimator {

    /**
     * Plays a batch of animators together as one AnimatorSet and remembers it, so the next
     * animation can end it first. The reference is cleared when the set ends.
     */
    static class AnimationRunner extends AnimatorListenerAdapter {

        private Animator currentAnimator;

        public void cancel() {
            if (currentAnimator != null) {
                // end() jumps the set to its final values and runs its end listeners, so a pending
                // row removal and sibling reset still complete before the next animation begins.
                currentAnimator.end();
            }
        }

        public void playAll(List<Animator> animators) {
            playWithListener(animators, null);
        }

        public void playWithListener(List<Animator> animators, Animator.AnimatorListener listener) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            if (listener != null) {
                animatorSet.addListener(listener);
            }
            animatorSet.addListener(this);
            currentAnimator = animatorSet;
            currentAnimator.start();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            currentAnimator = null;
        }
    }

    /**
     * Replaced on every getInstance call, so only the latest caller is told when a removal ends.
     */
    public EditContactMethodsFragment.Listener listener;
    private AnimationRunner runner = new AnimationRunner();
    /**
     * Created lazily on the first getInstance call and shared by all later callers, together with
     * its runner.
     */
    private static ContactMethodAnimator instance = null;
    private final boolean animateChildren;

    private ContactMethodAnimator(boolean animateChildren) {
        this.animateChildren = animateChildren;
    }

    public static ContactMethodAnimator getInstance(EditContactMethodsFragment.Listener listener) {
        if (null == instance) {
            // Decided once, at first creation: the fade and slide are kept only when the
            // application's initialized flag was false at that moment. Later calls keep this first
            // value.
            instance = new ContactMethodAnimator(!PagerDutyApplication.initialized);
        }
        instance.listener = listener;
        return instance;
    }

    public void animateOutAndRemove(final View view) {
        runner.cancel();

        int height = view.getHeight();

        // Siblings are captured before anything moves, and the same list is used to reset
        // translation after the animation.
        final List<View> siblings = collectSiblingsBelow(view);

        List<Animator> animatorList = new ArrayList<>();
        ValueAnimator upAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        upAnimator.setDuration(200);
        animatorList.add(upAnimator);
        // Example with a row 120 px tall: the row fades over 0–200 ms, and each sibling below
        // slides from 0 to -120 px over 100–300 ms, filling the row's space.
        createTranslateAnimators(
                animatorList,
                siblings,
                0f,
                -height,
                100,
                200);

        // With the list emptied, the row disappears without a fade or slide, and the end listener
        // below still removes it when the set ends.
        if (!animateChildren) {
            animatorList.clear();
        }

        runner.playWithListener(
                animatorList,
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Translation is cleared before removal, because once the layout closes
                        // the gap the siblings would otherwise be shifted up a second time.
                        for (int i = 0; i < siblings.size(); i++) {
                            siblings.get(i).setTranslationY(0f);
                        }

                        // The parent is looked up at end time. A null parent means the row is
                        // already detached, so the removal is skipped.
                        ViewGroup viewParent = (ViewGroup) view.getParent();
                        if (viewParent != null) {
                            viewParent.removeView(view);
                        }

                        if (listener != null) {
                            listener.onFinished();
                        }
                    }
                });
    }

    public void animateInFrom(final ViewGroup view, final int startHeight) {
        runner.cancel();

        view.setVisibility(View.VISIBLE);
        // The row stays fully transparent until its fade starts, so it does not flash at full
        // opacity after it becomes visible.
        view.setAlpha(0f);

        // The row's final height is only known after layout, so the setup waits for the next
        // global layout pass.
        LayoutRunner.runWhenLaidOut(
                view,
                new Runnable() {
                    @Override
                    public void run() {
                        int endHeight = view.getHeight();
                        int distance = endHeight - startHeight;

                        List<Animator> animators = new ArrayList<>();

                        // Move everything below down to make room for the new view
                        List<View> below = getViewsBelow(view);

                        // Example: startHeight 40 and laid-out height 160 give distance 120. Views
                        // below start 120 px higher, where they sat before the row grew, and slide
                        // down to 0 over 200 ms.
                        addTranslateAnimators(
                                animators,
                                below,
                                -distance, // Appear (almost) at the location of the view above
                                0,
                                0,
                                200);

                        ValueAnimator upAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
                        upAnimator.setDuration(200);
                        // The delay equals the slide duration, so the row fades in over 200–400
                        // ms, after the views below have settled.
                        upAnimator.setStartDelay(200);

                        animators.add(upAnimator);

                        runner.playAll(animators);
                    }
                });
    }

    private static List<View> getViewsBelow(View target) {
        return collectSiblingsBelow(target);
    }

    /**
     * Returns an empty list when the target has no parent.
     */
    private static List<View> collectSiblingsBelow(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();

        List<View> siblings = new ArrayList<>();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            // Only children after the target in its parent are scanned. Earlier children are never
            // treated as below it.
            collectViewsBelow(siblings, parent, index + 1, target);
        }

        return siblings;
    }

    private static void collectViewsBelow(
            List<View> viewList, ViewGroup parent, int index, View target) {
        for (int i = index; i < parent.getChildCount(); i++) {
            View sibling = parent.getChildAt(i);
            // A child counts as below only if its top is past the target's vertical midpoint.
            // Example: target y 100 and height 60 give a threshold of 130, so a child at y 160 is
            // included and a child at y 120 is not.
            if (sibling.getY() > target.getY() + (target.getHeight() / 2)) {
                viewList.add(sibling);
            }
        }

        ViewParent grandParent = parent.getParent();
        // The scan climbs while the enclosing parent is a LinearLayout and continues with the
        // children that follow the current group. It stops at the first ancestor of any other
        // type.
        if (grandParent instanceof LinearLayout) {
            ViewGroup outer = (LinearLayout) grandParent;
            index = outer.indexOfChild(parent) + 1;
            collectViewsBelow(viewList, outer, index, target);
        }
    }

    private static void createTranslateAnimators(
            List<Animator> animators,
            List<View> siblings,
            float yFrom,
            float yTo,
            int startDelay,
            int duration) {
        for (int i = 0; i < siblings.size(); i++) {
            Animator animator =
                    ObjectAnimator.ofFloat(siblings.get(i), View.TRANSLATION_Y, yFrom, yTo);
            animator.setStartDelay(startDelay);
            animator.setDuration(duration);
            animators.add(animator);
        }
    }

    private static void addTranslateAnimators(
            List<Animator> animators,
            List<View> siblings,
            float yFrom,
            float yTo,
            int startDelay,
            int duration) {
        createTranslateAnimators(animators, siblings, yFrom, yTo, startDelay, duration);
    }

    /**
     * Gives package-level code access to this instance's runner.
     */
    static AnimationRunner getRunner(ContactMethodAnimator contactMethodAnimator) {
        return contactMethodAnimator.runner;
    }
}
