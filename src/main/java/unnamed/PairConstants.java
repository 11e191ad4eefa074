/*
 * Holds two mutable static int values, 1 and 2, shared across the process.
 */
package unnamed;

public final class PairConstants {
    public static int valueOne = 1;
    public static int valueTwo = 2;
}
