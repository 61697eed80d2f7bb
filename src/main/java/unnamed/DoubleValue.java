/*
 * Wraps a primitive double as a LiteralValue and boxes it in getValue. Equality uses
 * Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which agrees with a hash built from
 * doubleToLongBits.
 */
package unnamed;

public final class DoubleValue extends LiteralValue {
    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return Double.valueOf(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleValue)) {
            return false;
        }
        return Double.compare(this.value, ((DoubleValue) obj).value) == 0;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.value);
        // XOR-folds the high 32 bits into the low 32, which gives the same value as
        // Double.hashCode.
        return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
    }
}
