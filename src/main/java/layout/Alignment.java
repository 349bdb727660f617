/*
 * Defines an alignment contract that turns a packed size and a packed available space into a
 * packed offset, taking a layout direction into account. It also defines one-axis variants for
 * horizontal placement, with and without a direction. A Companion singleton, exposed through the
 * interface field companion, builds every preset once in its static initializer and returns the
 * same instances from its accessors. Each preset is backed by BiasAlignmentSigned or one of its
 * nested classes, using bias -1 for start or top, 0 for center and 1 for end or bottom.
 */
package layout;

import geometry.LayoutDirection;

public interface Alignment {
    /**
     * Points at the single Companion instance; Companion's constructor is private, so this field
     * and Companion.INSTANCE are the same object.
     */
    Companion companion = Companion.INSTANCE;

    public final static class Companion {
        private static final Alignment center;

        private static final Alignment centerEnd;

        private static final HorizontalAlignment centerHorizontal;

        private static final HorizontalBias centerHorizontalBias;
        /**
         * Created before the static block below runs, which causes no problem because the
         * constructor does nothing and the accessors read only static fields.
         */
        static final Companion INSTANCE = 
                new Companion();

        private static final Alignment centerStart;

        private static final HorizontalBias endHorizontalBias;

        private static final HorizontalAlignment startHorizontal;

        private static final HorizontalBias startHorizontalBias;
        private static final Alignment topCenter;

        private static final Alignment topEnd;

        private static final Alignment topStart;
        private static final Alignment bottomCenter;

        private static final Alignment bottomEnd;

        private static final Alignment bottomStart;

        private static final HorizontalAlignment endHorizontal;


        private Companion() {
        }

        static {
            // Two-axis presets take the horizontal bias first and the vertical bias second, so
            // topStart is (-1, -1) and bottomEnd is (1, 1).
            topStart = 
                    new BiasAlignmentSigned(
                            -1.0F, -1.0F);

            topCenter = new BiasAlignmentSigned(
                    0.0F, -1.0F);

            topEnd = 
                    new BiasAlignmentSigned(
                            1.0F, -1.0F);

            centerStart = new BiasAlignmentSigned(
                    -1.0F, 0.0F);

            center = new BiasAlignmentSigned(
                    0.0F, 0.0F);

            centerEnd = new BiasAlignmentSigned(
                    1.0F, 0.0F);

            bottomStart = 
                    new BiasAlignmentSigned(
                            -1.0F, 1.0F);

            bottomCenter = 
                    new BiasAlignmentSigned(
                            0.0F, 1.0F);

            bottomEnd = 
                    new BiasAlignmentSigned(
                            1.0F, 1.0F);

            // These three presets place content horizontally without any layout direction; the
            // three HorizontalBias presets that follow use the same biases but are
            // direction-aware.
            startHorizontal = new BiasAlignmentSigned.SignedHorizontalAlignment(
                    -1.0F);

            centerHorizontal = new BiasAlignmentSigned.SignedHorizontalAlignment(
                    0.0F);

            endHorizontal = new BiasAlignmentSigned.SignedHorizontalAlignment(
                    1.0F);

            startHorizontalBias = new BiasAlignmentSigned.SignedHorizontalBias(
                    -1.0F);

            centerHorizontalBias = new BiasAlignmentSigned.SignedHorizontalBias(
                    0.0F);

            endHorizontalBias = new BiasAlignmentSigned.SignedHorizontalBias(
                    1.0F);
        }

        public final Alignment bottomCenter() {
            return bottomCenter;
        }

        public final Alignment bottomEnd() {
            return bottomEnd;
        }

        public final Alignment bottomStart() {
            return bottomStart;
        }

        public final Alignment center() {
            return center;
        }

        public final Alignment centerEnd() {
            return centerEnd;
        }

        public final HorizontalAlignment centerHorizontal() {
            return centerHorizontal;
        }

        public final HorizontalBias centerHorizontalBias() {
            return centerHorizontalBias;
        }

        public final Alignment centerStart() {
            return centerStart;
        }

        public final HorizontalBias endHorizontalBias() {
            return endHorizontalBias;
        }

        public final HorizontalAlignment startHorizontal() {
            return startHorizontal;
        }

        public final HorizontalBias startHorizontalBias() {
            return startHorizontalBias;
        }

        public final Alignment topCenter() {
            return topCenter;
        }

        public final Alignment topEnd() {
            return topEnd;
        }

        public final Alignment topStart() {
            return topStart;
        }
    }

    /**
     * size and space are packed two-dimensional values read through SizeUtil, and the returned
     * long is the packed offset of the content within space.
     */
    public abstract long align(long size, long space, LayoutDirection layoutDirection);

    public interface HorizontalBias {
        /**
         * Single-axis placement that receives the layout direction, so an implementation can
         * mirror start and end.
         */
        public abstract int align(int size, int space, LayoutDirection layoutDirection);
    }

    public interface HorizontalAlignment {
        /**
         * Single-axis placement with no direction parameter, so start and end cannot change with
         * the layout direction.
         */
        public abstract int align(int size, int space);
    }

}
