package chart.axis;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

import app.strings.TextDecoder;
import formatter.DefaultValueFormatter;
import formatter.ValueFormatter;
import utils.DensityUtils;

/**
 * Base-class of all axes.
 */
public abstract class AxisBase extends ComponentBase
{

    /**
     * custom formatter that is used instead of the auto-formatter if set
     */
    protected ValueFormatter valueFormatter;

    /**
     * the number of decimal digits used by the default formatter
     */
    public int decimals;

    /**
     * custom grid color
     */
    private int gridColor = Color.GRAY;

    /**
     * custom grid line width
     */
    private float gridLineWidth = 1f;

    /**
     * custom axis line color
     */
    private int axisLineColor = Color.GRAY;

    /**
     * custom axis line width
     */
    private float axisLineWidth = 1f;

    /**
     * the values that are formatted into the labels
     */
    public float[] entries = new float[] {};

    public float[] centeredEntries = new float[] {};

    /**
     * isForcingLabels only reports true while this is above zero.
     */
    public int entryCount;

    /**
     * Kept within 2..25 by setLabelCount.
     */
    private int labelCount = 6;

    protected float granularity = 1f;

    protected boolean granularityEnabled = false;

    /**
     * setLabelCount always clears this.
     */
    protected boolean labelsForced = false;

    protected boolean drawGridLines = true;

    protected boolean drawAxisLine = true;

    protected boolean drawLabels = true;

    /**
     * Only takes effect together with entryCount > 0; see isForcingLabels.
     */
    protected boolean forceLabels = false;

    /**
     * Subtracted in calculate only while the minimum is not custom.
     */
    protected float spaceMin = 0.f;

    /**
     * Added in calculate only while the maximum is not custom.
     */
    protected float spaceMax = 0.f;

    private DashPathEffect gridDashPathEffect = null;

    /**
     * dash effect of the axis line
     */
    private DashPathEffect axisLineDashPathEffect = null;

    protected boolean drawTopLabels = false;

    protected boolean drawBottomLabels = true;

    /**
     * Set by setAxisMinimum and never cleared here, so from then on calculate keeps axisMinimum.
     */
    protected boolean axisMinCustom = false;

    protected boolean axisMaxCustom = false;

    /**
     * Comes either from setAxisMaximum or from calculate, which may widen even a custom value.
     */
    public float axisMaximum = 0.f;

    public float axisMinimum = 0.f;

    /**
     * the total range of values this axis covers
     */
    public float axisRange = 0.f;

    /**
     * getLimitLines returns this list itself, so changes made by callers affect the axis.
     */
    protected List limitLines;

    public AxisBase()
    {
        // Replaces ComponentBase's raw 5f offsets with 5dp, and the text size with 10dp, converted
        // to pixels at construction.
        this.textSize = DensityUtils.convertDpToPixel(10f);
        this.xOffset = DensityUtils.convertDpToPixel(5f);
        this.yOffset = DensityUtils.convertDpToPixel(5f);

        this.limitLines = new ArrayList<>();
    }

    public boolean isDrawLabels()
    {
        return this.drawLabels;
    }

    public boolean isDrawTopLabels()
    {
        return this.drawTopLabels;
    }

    public boolean isLabelsForced()
    {
        return this.labelsForced;
    }

    public boolean isGranularityEnabled()
    {
        return this.granularityEnabled;
    }

    /**
     * This is the maximum custom axis value.
     *
     * @param axisMax the maximum value.
     */
    public void setAxisMaximum(float axisMax)
    {
        // axisRange uses whatever minimum is current, possibly zero or a data value; calculate
        // recomputes it.
        this.axisMaxCustom = true;
        this.axisMaximum = axisMax;
        axisRange = Math.abs(axisMax - this.axisMinimum);
    }

    /**
     * This is the minimum custom axis value.
     *
     * @param axisMin the minimum value.
     */
    public void setAxisMinimum(float axisMin)
    {
        this.axisMinCustom = true;
        this.axisMinimum = axisMin;
        axisRange = Math.abs(this.axisMaximum - axisMin);
    }

    /**
     * Sets the granularity and enables it.
     *
     * @param granularity
     */
    public void setGranularity(float granularity)
    {
        this.granularity = granularity;

        this.granularityEnabled = true;
    }

    /**
     * sets the color of the grid lines for this axis
     *
     * @param color
     */
    public void setGridColor(int color)
    {
        this.gridColor = color;
    }

    public void setLabelCount(int count)
    {
        // Clamped to 2..25: 30 becomes 25, and 0 or 1 becomes 2.
        if (count > 25) {
            count = 25;
        }
        if (count < 2) {
            count = 2;
        }

        this.labelCount = count;
        this.labelsForced = false;
    }

    /**
     * Sets the space that is added to the data maximum when the axis maximum
     * is not custom.
     *
     * @param spaceMax
     */
    public void setSpaceMax(float spaceMax)
    {
        this.spaceMax = spaceMax;
    }

    /**
     * Sets the space that is subtracted from the data minimum when the axis
     * minimum is not custom.
     *
     * @param spaceMin
     */
    public void setSpaceMin(float spaceMin)
    {
        this.spaceMin = spaceMin;
    }

    /**
     * Sets the custom ValueFormatter that should be used instead of the auto-formatter for formatting
     * the axis labels and values. Null restores the default formatter.
     *
     * @param f
     */
    public void setValueFormatter(ValueFormatter f)
    {
        // decimals is read now. getValueFormatter rebuilds this default if decimals changes later.
        if (f == null) {
            this.valueFormatter = new DefaultValueFormatter(this.decimals);
        } else {
            this.valueFormatter = f;
        }
    }

    /**
     * Calculates the minimum / maximum and range values of the axis with the given
     * minimum and maximum values from the chart data.
     *
     * @param dataMin the minimum value
     * @param dataMax the maximum value
     */
    public void calculate(float dataMin, float dataMax)
    {
        // A custom bound skips its padding. With data 0..10, spaceMax 2 and no custom maximum, max
        // is 12.
        float min = this.axisMinCustom ? this.axisMinimum : (dataMin - this.spaceMin);
        float max = this.axisMaxCustom ? this.axisMaximum : (dataMax + this.spaceMax);

        float range = Math.abs(max - min);

        // in case all values are equal
        if (range == 0f) {
            // Widens by one each side so axisRange is 2, never 0: 5..5 becomes 4..6.
            max = max + 1f;
            min = min - 1f;
        }

        // Overwrites custom bounds too, so equal custom bounds are widened as well.
        this.axisMinimum = min;
        this.axisMaximum = max;

        // actual range
        this.axisRange = Math.abs(max - min);
    }

    public int getAxisLineColor()
    {
        return this.axisLineColor;
    }


    public DashPathEffect getGridDashPathEffect()
    {
        return this.gridDashPathEffect;
    }

    public float getAxisLineWidth()
    {
        return this.axisLineWidth;
    }

    public String getFormattedLabel(int index)
    {
        // An index outside entries returns a fixed string instead of throwing.
        if (index < 0 || index >= this.entries.length) {
            return TextDecoder.decode("jRbc");
        } else {
            return getValueFormatter().getFormattedValue(this.entries[index], this);
        }
    }

    public float getGranularity()
    {
        return this.granularity;
    }

    public int getGridColor()
    {
        return this.gridColor;
    }


    public DashPathEffect getAxisLineDashPathEffect()
    {
        return this.axisLineDashPathEffect;
    }

    public float getGridLineWidth()
    {
        return this.gridLineWidth;
    }

    public int getLabelCount()
    {
        return this.labelCount;
    }

    /**
     * Returns the list of limit lines of this axis.
     *
     * @return
     */
     public List getLimitLines()
    {
        return this.limitLines;
    }

    /**
     * Returns the longest formatted label (in terms of characters), this axis
     * contains.
     *
     * @return
     */
    public String getLongestLabel()
    {
        // A label replaces the current one only when it is strictly longer, so the first of
        // several equal-length labels wins. With no entries the starting string is returned.
        String longest = TextDecoder.decode("jRbq");
        for (int i = 0; i < this.entries.length; i++) {
            String text = getFormattedLabel(i);
            if (text != null && longest.length() < text.length()) longest = text;
        }
        return longest;
    }

    /**
     * returns the ValueFormatter that is used for formatting on the axis,
     * recreating the default one when the decimals have changed
     *
     * @return
     */
    public ValueFormatter getValueFormatter()
    {
        // Only a DefaultValueFormatter is rebuilt when decimals changes. A custom formatter is
        // kept as it is.
        if (this.valueFormatter == null ||
                (this.valueFormatter instanceof DefaultValueFormatter &&
                        ((DefaultValueFormatter) this.valueFormatter).getDecimalDigits()
                                != this.decimals))
            this.valueFormatter = new DefaultValueFormatter(this.decimals);

        return this.valueFormatter;
    }

    public boolean isAxisMinCustom()
    {
        return this.axisMinCustom;
    }

    public boolean isForcingLabels()
    {
        // With no entries this returns false even while forceLabels is set.
        return this.forceLabels && this.entryCount > 0;
    }

    public boolean isDrawAxisLine()
    {
        return this.drawAxisLine;
    }

    public boolean isDrawBottomLabels()
    {
        return this.drawBottomLabels;
    }

    public boolean isDrawGridLines()
    {
        return this.drawGridLines;
    }
}
