package com.evmelin.android.ui.common.models;

/**
 * A warning row of the accounts list: its text and the colour it is shown in (resource ids).
 * Equal when both are, so the same warning is found again to be removed.
 */
public final class AccountWarning {
    private final int textRes;
    private final int colorRes;

    public AccountWarning(int textRes, int colorRes) {
        this.textRes = textRes;
        this.colorRes = colorRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountWarning)) return false;
        AccountWarning other = (AccountWarning) o;
        return textRes == other.textRes && colorRes == other.colorRes;
    }

    @Override
    public int hashCode() {
        return 31 * textRes + colorRes;
    }
}
