/*
 * Plain data holder for a labelled line: the constructor copies each argument unchecked into a
 * public, mutable field that callers may read or change directly.
 */
package chart.axis;

import android.graphics.DashPathEffect;

/**
 * An entry with a label, a form, offsets, a dash effect and a color.
 */
public class LimitLine
{

    public String label;

    /**
     * The DEFAULT initialiser is always overwritten by the constructor, which will store null if
     * it is passed null.
     */
    public Legend.FieldType labelPosition = Legend.FieldType.DEFAULT;

    public DashPathEffect dashPathEffect;

    public float xOffset;

    public float yOffset;

    public int lineColor;


    public LimitLine(String label, Legend.FieldType labelPosition, float xOffset, float yOffset, DashPathEffect dashPathEffect,
                     int lineColor)
    {
        this.label = label;
        this.labelPosition = labelPosition;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.dashPathEffect = dashPathEffect;
        this.lineColor = lineColor;
    }
}
