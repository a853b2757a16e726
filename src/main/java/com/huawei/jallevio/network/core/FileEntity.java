/*
 * Holds the data for one file upload: a form field key, a file name, the file itself and extra
 * string parameters, set through setters that return this so calls can be chained.
 */
package com.huawei.jallevio.network.core;

import java.io.File;
import java.util.Map;

/**
 * 文件实体
 *
 */
public class FileEntity
{

    private String fileKey; // 文件key
    private String fileName; // 文件名字
    private File file; // 文件
    private Map<String , String> params;

    public String getFileKey()
    {
        return fileKey;
    }

    public FileEntity setFileKey( String fileKey )
    {
        this.fileKey = fileKey;
        return this;
    }

    public String getFileName()
    {
        return fileName;
    }

    public FileEntity setFileName( String fileName )
    {
        this.fileName = fileName;
        return this;
    }

    public File getFile()
    {
        return file;
    }

    public FileEntity setFile( File file )
    {
        this.file = file;
        return this;
    }

    public Map<String , String> getParams()
    {
        return params;
    }

    /**
     * Unlike the other setters this returns void, so it has to be called as its own statement
     * rather than inside a setter chain.
     */
    public void setParams( Map<String , String> params )
    {
        this.params = params;
    }
}
