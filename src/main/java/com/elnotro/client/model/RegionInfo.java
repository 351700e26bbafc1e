package com.elnotro.client.model;

/** A province, city or district of the regions database; the picker shows its name. */
public class RegionInfo {
    private final int id;
    private final String name;

    public RegionInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }

    public String getPickerViewText() { return name; }

    @Override
    public String toString() { return name; }
}
