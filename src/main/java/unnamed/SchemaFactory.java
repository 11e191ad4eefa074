/*
 * Returns a fresh, empty Schema on each call.
 */
package unnamed;

public final class SchemaFactory {

    public static Schema create() {
        return new Schema();
    }
}
