package errors;

import java.io.Serializable;
import java.util.List;

/**
 * Error returned with an API response: the server's error code, its message and the list of
 * detailed error strings. Built by app.util.ApiErrors and carried by the v2 wrappers.
 */
public final class ApiError implements Serializable {

    private final List<String> errors;
    private final int code;
    private final String message;

    private ApiError(final Builder builder) {
        this.errors = builder.errors;
        this.code = builder.code;
        this.message = builder.message;
    }

    public List<String> getErrors() {
        return errors;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class Builder {
        private List<String> errors;
        private int code;
        private String message;

        public Builder errors(final List<String> errors) {
            this.errors = errors;
            return this;
        }

        public Builder code(final int code) {
            this.code = code;
            return this;
        }

        public Builder message(final String message) {
            this.message = message;
            return this;
        }

        public ApiError build() {
            return new ApiError(this);
        }
    }
}
