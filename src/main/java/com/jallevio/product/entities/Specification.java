/*
 * Tree node with a type, a name and a value; content holds child Specification nodes, so nesting
 * can go to any depth. type and name have getters only. setValues updates valueType and value in
 * one call so the pair stays consistent.
 */
package com.jallevio.product.entities;

import java.util.List;

public class Specification {

    private int type;
    private String name;
    private String value;
    private int valueType;
    private List<Specification> content;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<Specification> getContent() {
        return content;
    }

    public void setContent(List<Specification> content) {
        this.content = content;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValues(int valueType, String value) {
        this.valueType = valueType;
        this.value = value;
    }

}
