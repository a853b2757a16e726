/*
 * Holds three separate lists of FloorInfo entries, named for 4, 8 and 12 grids, which callers set
 * and read through plain accessors; nothing copies or checks a list, so each stays null until its
 * setter runs.
 */
package com.android.vmalldata.bean.uikit;

import java.util.List;

public class UIKitMultiGridData {
    List<FloorInfo> grid4Data;
    List<FloorInfo> grid8Data;
    List<FloorInfo> grid12Data;

    public List<FloorInfo> getGrid4Data() {
        return grid4Data;
    }

    public void setGrid4Data(List<FloorInfo> grid4Data) {
        this.grid4Data = grid4Data;
    }

    public List<FloorInfo> getGrid8Data() {
        return grid8Data;
    }

    public void setGrid8Data(List<FloorInfo> grid8Data) {
        this.grid8Data = grid8Data;
    }

    public List<FloorInfo> getGrid12Data() {
        return grid12Data;
    }

    public void setGrid12Data(List<FloorInfo> grid12Data) {
        this.grid12Data = grid12Data;
    }
}
