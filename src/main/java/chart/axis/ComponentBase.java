package chart.axis;

import android.graphics.Color;
import android.graphics.Typeface;

import utils.DensityUtils;

/**
 * Base-class of all components.
 */
public abstract class ComponentBase
{

    /**
     * true by default, read by isEnabled and written by setEnabled.
     */
    protected boolean enabled = true;

    /**
     * A raw 5f, not converted from dp. AxisBase replaces both offsets with converted pixel values.
     */
    protected float xOffset = 5f;

    protected float yOffset = 5f;

    /**
     * Stays null until assigned, and getTypeface then returns null.
     */
    protected Typeface typeface = null;
    /**
     * the text size of the labels
     */

    protected float textSize = DensityUtils.convertDpToPixel(10f);

    /**
     * the text color to use
     */
    protected int textColor = Color.BLACK;


    public int getTextColor()
    {
        return this.textColor;
    }






    public float getTextSize()
    {
        return this.textSize;
    }





    public Typeface getTypeface()
    {
        return this.typeface;
    }





    public float getXOffset()
    {
        return this.xOffset;
    }





    public float getYOffset()
    {
        return this.yOffset;
    }





    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * sets the text color to use for the labels
     *
     * @param color
     */
    public void setTextColor(int color)
    {
        this.textColor = color;
    }

}
