/*
 * Holds three mutable static int values, 1, 2 and 3, shared across the process.
 */
package unnamed;

public final class NumericConstants {
    public static int valueOne = 1;
    public static int valueTwo = 2;
    public static int valueThree = 3;
}
