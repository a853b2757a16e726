/*
 * Plain bean for one floor: an id and type, a FloorHeader and FloorFooter, a raw Gson JsonObject
 * style and a list of BaseUIData items, with no serialization code of its own.
 */
package com.huawei.jallevio.data.bean.uikit;

import com.android.vmalldata.bean.uikit.FloorHeader;
import com.google.gson.JsonObject;

import java.util.List;

public class FloorInfo {
    private String dataId;

    private String type;

    private FloorHeader header;

    private FloorFooter footer;

    private JsonObject style;

    private  List<BaseUIData> items;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JsonObject getStyle() {
        return style;
    }

    public void setStyle(JsonObject style) {
        this.style = style;
    }

    /**
     * Returns the same list instance passed to setItems, so changes made through either reference
     * show up here; it is null until set.
     */
    public List<BaseUIData> getItems() {
        return items;
    }

    public void setItems(List<BaseUIData> items) {
        this.items = items;
    }

    public FloorHeader getHeader() {
        return header;
    }

    public void setHeader(FloorHeader header) {
        this.header = header;
    }

    public FloorFooter getFooter() {
        return footer;
    }

    public void setFooter(FloorFooter footer) {
        this.footer = footer;
    }
}
