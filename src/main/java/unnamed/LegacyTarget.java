package unnamed;

/**
 * Deprecated combination of ConfigInitializer and ResourceListener with no members of its own.
 */
@Deprecated
public interface LegacyTarget extends ConfigInitializer, ResourceListener {
}
