package com.ixlavik.framework.entities;

/**
 * One region of the region tree (/mcp/address/getAddressChildren): its code, its name and the
 * level it was asked for (type, set by the request).
 */
public class RegionEntity {
    private String id;
    private String name;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
