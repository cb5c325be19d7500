/*
 * Holds one entry of a file list: its name, path, id, md5 string and an int logo, plus two UI
 * flags for whether a delete control is shown and whether the entry is chosen. The single
 * constructor sets every field. Each field except filePath also has a setter, so the path stays as
 * constructed.
 */
package com.eltario.base.ilink.activity.user.model;

public class FileManageModel
{
    String fileName;
    boolean isShowDelete;
    /**
     * The false initializer is always replaced, because the only constructor assigns isChoose.
     */
    boolean isChoose = false;

    String md5;
    public String getFileName()
    {
        return this.fileName;
    }

    public String getFilePath()
    {
        return filePath;
    }

    int logo;

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    String id;

    public String getID()
    {
        return this.id;
    }

    public void setID(String id)
    {
        this.id = id;
    }

    public boolean isShowDelete()
    {
        return this.isShowDelete;
    }

    public void setShowDelete(boolean showDelete)
    {
        this.isShowDelete = showDelete;
    }

    public boolean isChoose()
    {
        return this.isChoose;
    }

    public void setChoose(boolean isChoose)
    {
        this.isChoose = isChoose;
    }

    public int getLogo()
    {
        return this.logo;
    }

    public void setLogo(int logo)
    {
        this.logo = logo;
    }

    String filePath;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * The arguments come in a different order from the field declarations (logo, then id, then
     * filePath, then md5), so callers must pass them in exactly this order.
     */
    public FileManageModel(String fileName, boolean isShowDelete, boolean isChoose, int logo, String id, String filePath, String md5)
    {
        this.fileName = fileName;
        this.isShowDelete = isShowDelete;
        this.isChoose = isChoose;
        this.logo = logo;
        this.id = id;
        this.filePath = filePath;
        this.md5  = md5;
    }
}
