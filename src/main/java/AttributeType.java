/**
 * Display template for an attribute, with # as placeholder, and its scale code.
 */
public final class AttributeType {
    public String prefix;
    public int scale;
}
