package app.model8;

/**
 * Immutable pair built only through create, which checks neither argument.
 */
public final class TitledValue {
    private final String code;
    private final String label;

    private TitledValue(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public static TitledValue create(String code, String label) {
        return new TitledValue(code, label);
    }

    public String getLabel() {
        return this.label;
    }

    public String getCode() {
        return this.code;
    }
}
