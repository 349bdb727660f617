/*
 * Holds a label's text, position and alignment, and sets an 8 dp text size in place of the 10 dp
 * that ComponentBase uses.
 */
package chart.axis;

import android.graphics.Paint;

import app.strings.TextDecoder;
import utils.ChartPoint;
import utils.DensityUtils;

/**
 * Label text with a position and an alignment.
 */
public class AxisLabel extends ComponentBase
{

    /**
     * Not assigned anywhere in this class, so getPosition returns null; the alignment below starts
     * as RIGHT.
     */
    private ChartPoint position;
    private String label = TextDecoder.decode("jRbZ");
    private Paint.Align alignment = Paint.Align.RIGHT;

    public AxisLabel()
    {
        this.textSize = DensityUtils.convertDpToPixel(8f);
    }

    public ChartPoint getPosition()
    {
        return this.position;
    }


    public String getLabel()
    {
        return this.label;
    }



    public Paint.Align getAlignment()
    {
        return this.alignment;
    }
}
