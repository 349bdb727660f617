/*
 * Text view that applies a line height from theme-linked styles. This only happens when the
 * theme's line-height flag resolves to true, and the flag defaults to true when unset. At
 * construction, a line height set directly through the view's attributes wins. Otherwise, a style
 * resource referenced from the same attributes supplies it. setTextAppearance applies the
 * appearance style's line height the same way. Each lookup tries a primary attribute index and
 * then a fallback index.
 */
package app.textstyle;

import com.evmelin.android.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.ResourceIds;
import resources.ThemeAttrs;

import theme.ThemeContextFactory;

import resolver.AttributeResolver;
import resolver.DimensionResolver;

/** TextView linked to Theme line height theme settings. */
public class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The superclass receives a wrapped context, so the later getContext() call in
        // applyLineHeightStyle sees the wrapped theme.
        super(ThemeContextFactory.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyLineHeightStyle(attrs, defStyleAttr, 0);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        // The flag is read from the context passed in here, not from the view's own context.
        if (isLineHeightEnabled(context)) {
            applyLineHeight(context.getTheme(), resid);
        }
    }

    private void applyLineHeightStyle(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (isLineHeightEnabled(context)) {
            Resources.Theme theme = context.getTheme();
            // The style is consulted only when no directly set line height resolves, so an
            // explicit value is never overridden.
            if (!hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes)) {
                int resId = readLineHeightRes(theme, attrs, defStyleAttr, defStyleRes);
                // -1 means the attributes reference no line-height style.
                if (resId != -1) {
                    applyLineHeight(theme, resId);
                }
            }
        }
    }

    private void applyLineHeight(Resources.Theme theme, int resId) {
        TypedArray attributes =
                theme.obtainStyledAttributes(resId, ResourceIds.STYLE_LINE_HEIGHT_ATTRS);
        int height =
                findFirstLineHeight(
                        getContext(),
                        attributes,
                        ResourceIds.STYLE_LINE_HEIGHT_INDEX,
                        ResourceIds.STYLE_LINE_HEIGHT_FALLBACK_INDEX);
        // The typed array is recycled as soon as the value is read, before the view is changed.
        attributes.recycle();
        // A result of -1 means neither the primary nor the fallback index was set, so the current
        // line height is kept.
        if (height >= 0) {
            setLineHeight(height);
        }
    }

    private static boolean hasLineHeightAttr(
            Context context,
            Resources.Theme theme,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray attributes =
                theme.obtainStyledAttributes(attrs, ResourceIds.LINE_HEIGHT_SET_ATTRS, defStyleAttr, defStyleRes);
        int height =
                findFirstLineHeight(
                        context,
                        attributes,
                        ResourceIds.SET_LINE_HEIGHT_INDEX,
                        ResourceIds.SET_LINE_HEIGHT_FALLBACK_INDEX);
        attributes.recycle();

        // True when either the primary or the fallback index resolves to a value other than -1.
        return height != -1;
    }

    private static boolean isLineHeightEnabled(Context context) {
        // When the theme does not define the flag, it counts as enabled.
        return AttributeResolver.resolveBoolean(context, ThemeAttrs.LINE_HEIGHT_ENABLED, true);
    }

    // Returns the first non-negative value among the given indices, or -1 if none is set.
    private static int findFirstLineHeight(
            Context context, TypedArray attributes, int... indices) {
        int height = -1;
        // The loop stops at the first non-negative result. For example, if the primary index gives
        // -1 and the fallback gives 24, the result is 24. If the primary gives 20, the fallback is
        // never read.
        for (int idx = 0; idx < indices.length && height < 0; idx++) {
            height =
                    DimensionResolver.resolveInt(
                            context, attributes, indices[idx], -1);
        }
        return height;
    }

    private static int readLineHeightRes(
            Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes =
                theme.obtainStyledAttributes(attrs, ResourceIds.LINE_HEIGHT_SET_ATTRS, defStyleAttr, defStyleRes);
        // -1 is returned when no style reference is present, and the caller treats that as nothing
        // to apply.
        int resId =
                attributes.getResourceId(
                        ResourceIds.LINE_HEIGHT_STYLE_RES_INDEX, -1);
        attributes.recycle();
        return resId;
    }
}
