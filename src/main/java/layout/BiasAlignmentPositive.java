/*
 * Places content inside a larger area by splitting the leftover space on each axis according to a
 * bias, where -1 gives the leading edge, 0 the middle and 1 the trailing edge. Neither align
 * method here reads the layout direction, so unlike BiasAlignmentSigned, start and end do not swap
 * for right-to-left layouts. equals and hashCode use the bias values, and toString wraps them in a
 * decoded label.
 */
package layout;

import geometry.LayoutDirection;
import geometry.OffsetUtil;
import geometry.Required;
import geometry.SizeUtil;

import app.strings.TextDecoder;

public final class BiasAlignmentPositive implements Alignment {

    private final float horizontalBias;

    private final float verticalBias;


    public BiasAlignmentPositive(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public long align(long size, long space, LayoutDirection layoutDirection) {
        // Leftover space per axis is packed into one long and read back with SizeUtil; it goes
        // negative when the content is larger than space.
        long remaining = Required.pack(SizeUtil.width(space) - SizeUtil.width(size), SizeUtil.height(space) - SizeUtil.height(size));
        float halfWidth = SizeUtil.width(remaining) / 2.0F;
        float halfHeight = SizeUtil.height(remaining) / 2.0F;
        // The offset is half the leftover times (1 + bias), rounded. For example, a leftover width
        // of 80 gives 0 for bias -1, 40 for bias 0 and 80 for bias 1, whatever the layout
        // direction.
        return OffsetUtil.pack(Math.round(halfWidth * (this.horizontalBias + 1.0F)), Math.round(halfHeight * (1.0F + this.verticalBias)));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BiasAlignmentPositive)) {
            return false;
        }
        BiasAlignmentPositive other = (BiasAlignmentPositive) object;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode, so equal objects hash alike.
        return Float.compare(this.horizontalBias, other.horizontalBias) != 0 ?
                false : Float.compare(this.verticalBias, other.verticalBias) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.horizontalBias) * 31 + Float.hashCode(this.verticalBias);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(TextDecoder.decode("jLdj"));
        stringBuilder.append(this.horizontalBias);
        stringBuilder.append(TextDecoder.decode("jLdc"));
        stringBuilder.append(this.verticalBias);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

        public static final class PositiveHorizontalBias implements Alignment.HorizontalBias {
            private final float bias;

            public PositiveHorizontalBias(float bias) {
                this.bias = bias;
            }


            @Override
            public int align(int size, int space, LayoutDirection layoutDirection) {
                // Uses the same formula as the outer align: space 100 and size 30 give 35 * (1 +
                // bias), which is 0, 35 or 70 for biases -1, 0 and 1.
                return Math.round((space - size) / 2.0F
                        * (1.0F + this.bias));
            }


            @Override
            public boolean equals(Object object) {
                if (this == object)
                    return true;
                if (!(object instanceof PositiveHorizontalBias))
                    return false;
                return (Float.compare(this.bias, ((PositiveHorizontalBias) object).bias) != 0) ?
                        false : true;
            }


            @Override
            public int hashCode() {
                return Float.hashCode(this.bias);
            }


            @Override
            public String toString() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(TextDecoder.decode("jLdh"));
                stringBuilder.append(this.bias);
                stringBuilder.append(')');
                return stringBuilder.toString();
            }
        }
}
