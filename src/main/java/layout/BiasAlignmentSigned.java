/*
 * Places content inside a larger area by splitting the leftover space on each axis according to a
 * bias, where -1 puts it at the start or top, 0 centers it and 1 puts it at the end or bottom. The
 * two-axis align and SignedHorizontalBias flip the sign of the horizontal bias unless the
 * direction is LTR, so start lands on the right in RTL. SignedHorizontalAlignment has no direction
 * and never flips. These classes back every preset in Alignment.Companion, and value equality lets
 * a preset compare equal to a new instance with the same biases.
 */
package layout;

import geometry.LayoutDirection;
import geometry.OffsetUtil;
import geometry.SizeUtil;

import app.strings.TextDecoder;

public final class BiasAlignmentSigned implements Alignment {

    private final float horizontalBias;
    private final float verticalBias;

    public BiasAlignmentSigned(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public long align(long size, long space, LayoutDirection layoutDirection) {
        // Half the leftover width and height are kept as floats, so an odd leftover such as 25
        // yields 12.5 before the bias is applied.
        float halfWidth = (SizeUtil.width(space) - SizeUtil.width(size)) / 2.0F;
        float halfHeight = (SizeUtil.height(space) - SizeUtil.height(size)) / 2.0F;
        // The horizontal bias is mirrored for directions other than LTR.
        float resolvedBias = layoutDirection == LayoutDirection.LTR ? this.horizontalBias : -1 * this.horizontalBias;
        // Worked case: space 100x50, size 20x10, horizontal bias -1 and vertical bias 0. LTR gives
        // x = 40 * 0 = 0 and RTL gives x = 40 * 2 = 80, with y = 20 * 1 = 20 in both.
        return OffsetUtil.pack(Math.round(halfWidth * (resolvedBias + 1.0F)), Math.round(halfHeight * (1.0F + this.verticalBias)));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BiasAlignmentSigned))
            return false;
        BiasAlignmentSigned other = (BiasAlignmentSigned) object;
        // Both biases must match under Float.compare, the same bit-level comparison that
        // Float.hashCode relies on, which keeps equals and hashCode consistent.
        return Float.compare(this.horizontalBias, other.horizontalBias) != 0 ?
                false : Float.compare(this.verticalBias, other.verticalBias) == 0;
    }


    @Override
    public int hashCode() {
        // Multiplying the first hash by 31 makes the order of the two biases affect the result, so
        // (1, 0) and (0, 1) are mixed differently.
        return Float.hashCode(this.horizontalBias) * 31 + Float.hashCode(this.verticalBias);
    }


    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextDecoder.decode("jLdL"));
        stringBuilder.append(this.horizontalBias);
        stringBuilder.append(TextDecoder.decode("jLd7"));
        stringBuilder.append(this.verticalBias);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }


    public static final class SignedHorizontalBias implements Alignment.HorizontalBias {
        private final float bias;

        public SignedHorizontalBias(float bias) {
            this.bias = bias;
        }


        @Override
        public int align(int size, int space, LayoutDirection layoutDirection) {
            // The bias is mirrored for any direction other than LTR, so end (1) becomes -1 in RTL
            // and yields offset 0.
            float resolvedBias = layoutDirection == LayoutDirection.LTR ? this.bias : this.bias * -1.0F;
            // Math.round rounds halves up: a leftover of 25 with bias 0 gives 12.5, which becomes
            // 13.
            return Math.round((space - size) / 2.0F * (1.0F + resolvedBias));
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof SignedHorizontalBias)) return false;
            return (Float.compare(this.bias, ((SignedHorizontalBias) object).bias) != 0) ?
                    false : true;
        }


        @Override
        public int hashCode() {
            return Float.hashCode(this.bias);
        }


        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(TextDecoder.decode("jLdZ"));
            stringBuilder.append(this.bias);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }

    public static final class SignedHorizontalAlignment implements Alignment.HorizontalAlignment {
        private final float bias;

        public SignedHorizontalAlignment(float bias) {
            this.bias = bias;
        }


        @Override
        public int align(int size, int space) {
            // No direction is available here, so bias 1 always places content at the far end:
            // space 90 and size 30 give 30 * 2 = 60.
            return Math.round((space - size) / 2.0F * (1.0F + this.bias));
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof SignedHorizontalAlignment)) return false;
            return (Float.compare(this.bias, ((SignedHorizontalAlignment) object).bias) != 0) ?
                    false : true;
        }


        @Override
        public int hashCode() {
            return Float.hashCode(this.bias);
        }


        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(TextDecoder.decode("jLdR"));
            stringBuilder.append(this.bias);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
    }
}
