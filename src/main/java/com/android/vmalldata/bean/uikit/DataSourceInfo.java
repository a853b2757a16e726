package com.android.vmalldata.bean.uikit;

/**
 * Where a card takes its data from: the source type (e.g. "prod", "ads") and the code within it.
 */
public class DataSourceInfo {
    private String dataSourceType;
    private String dataSourceCode;

    public String getDataSourceType() {
        return dataSourceType;
    }

    public void setDataSourceType(String dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    public String getDataSourceCode() {
        return dataSourceCode;
    }

    public void setDataSourceCode(String dataSourceCode) {
        this.dataSourceCode = dataSourceCode;
    }
}
