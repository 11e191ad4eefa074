package unnamed;

/**
 * Handed to each FieldReader by the messages; it carries no settings.
 */
public final class Schema {
}
