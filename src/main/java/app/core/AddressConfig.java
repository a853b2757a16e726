package app.core;

import java.util.List;

/**
 * The address form template of the current site: its fields, in the order they are shown.
 */
public class AddressConfig {
    public List<AddressFormConfig> fields;
}
