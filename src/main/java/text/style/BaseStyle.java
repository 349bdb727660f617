/*
 * Style node built on ConfigStore that carries a modifier handle, an int gravity and an optional
 * Bundle of extras, with a toString that prints all three followed by the children.
 */
package text.style;

import components.CacheHandle;
import components.ConfigStore;

import android.os.Bundle;

import app.strings.TextDecoder;
import placement.Alignment;

public abstract class BaseStyle extends ConfigStore {
    /**
     * Backs getModifier and setModifier; a fresh style returns CacheHandle.EMPTY rather than null.
     */
    private CacheHandle direction = CacheHandle.EMPTY;
    /**
     * Null until setExtras is called; toString appends it as it is, so a missing Bundle prints as
     * null.
     */
    private Bundle extras;
    private int gravity;

    @Override
    public CacheHandle getModifier() {
        return this.direction;
    }

    @Override
    public void setModifier(CacheHandle modifier) {
        this.direction = modifier;
    }

    public BaseStyle() {
        super(0, true, 1, null);
        // Gravity starts at the start alignment; setGravity accepts any int without checking it.
        this.gravity = Alignment.Companion.getStart();
    }

    public final Bundle getExtras() {
        return this.extras;
    }

    public final void setExtras(Bundle value) {
        this.extras = value;
    }

    public final int getGravity() {
        return this.gravity;
    }

    public final void setGravity(int value) {
        this.gravity = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextDecoder.decode("jRPi"));
        sb.append(getModifier());
        String decode = TextDecoder.decode("jRPJ");
        sb.append(decode);
        // The gravity is rendered through Alignment.Horizontal.describe rather than printed as a
        // raw number.
        sb.append(Alignment.Horizontal.describe(this.gravity));
        sb.append(TextDecoder.decode("jRPH"));
        sb.append(this.extras);
        sb.append(TextDecoder.decode("jRPt"));
        sb.append(childrenToString());
        sb.append(TextDecoder.decode("jRPk"));
        return sb.toString();
    }
}
