/*
 * Immutable holder that pairs a non-null value with a time and a non-null TimeUnit, compared on
 * all three.
 */
package app.scheduler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Holds a value together with a time and its unit.
 */
public final class Timed<T> {
    public final long time;
    public final T value;
    public final TimeUnit unit;

    public Timed(T value, long time, TimeUnit unit) {
        this.value = Objects.requireNonNull(value, "value is null");
        this.time = time;
        this.unit = Objects.requireNonNull(unit, "unit is null");
    }

    public long getTime() {
        return time;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Timed) {
            Timed<?> other = (Timed<?>) o;
            // Equal only when value, time and unit all match; the same value at 5 SECONDS and at
            // 5000 MILLISECONDS is not equal.
            return Objects.equals(value, other.value) && time == other.time && Objects.equals(unit, other.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = value.hashCode();
        // Folds the long time into an int by XOR with itself shifted right 31 bits, then a cast.
        h = h * 31 + (int) (time ^ (time >>> 31));
        h = h * 31 + unit.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
