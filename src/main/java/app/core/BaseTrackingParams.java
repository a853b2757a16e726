/*
 * Holds six string fields for a tracking event (name, type, value, category, action, label) that
 * subclasses fill through final setters, which store each value as given with no checks, null
 * included. The JsonBuildable contract is left to concrete subclasses.
 */
package app.core;

public abstract class BaseTrackingParams implements JsonBuildable {
    protected String name;
    protected String type;
    protected String value;
    protected String category;
    protected String action;
    protected String label;

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
