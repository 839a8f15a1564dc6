package unnamed;

import java.util.Objects;

public final class ObjectOrDefault {
    /**
     * If value is null and defaultObj is also null, a NullPointerException with message
     * "defaultObj" is thrown.
     */
    public static Object orDefault(Object value, Object defaultObj) {
        if (value != null) {
            return value;
        }
        return Objects.requireNonNull(defaultObj, "defaultObj");
    }

    /**
     * The value, or defaultValue when the value is null.
     */
    public static <T> T valueOrDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }
}
