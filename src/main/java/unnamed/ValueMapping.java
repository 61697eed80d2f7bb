/*
 * Builds a static lookup table sized by the array from PolicyChecker.valuesOf(9) and fills indices
 * 0 to 8 with the numbers 1 to 9 in the order 0, 1, 6, 2, 3, 4, 5, 7, 8. Index 6 gets 3, which
 * moves indices 2 to 5 to the values 4 through 7, and any index past 8 keeps 0.
 */
package unnamed;

public abstract class ValueMapping {
    public static final int[] ordinalMap;

    static {
        int[] mapping = new int[PolicyChecker.valuesOf(9).length];
        ordinalMap = mapping;
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[6] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[3] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[4] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[5] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[8] = 9;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
