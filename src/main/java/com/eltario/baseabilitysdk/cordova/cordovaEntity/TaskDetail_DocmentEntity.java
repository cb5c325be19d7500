/*
 * Record for one locally stored document, carrying its content id, name, type, path, sizes and a
 * numeric status with a display label. Identity comes from _Id, a random UUID assigned at
 * construction. equals and hashCode use only that field, so two separately created records with
 * the same content id are unequal. Several setters derive other fields, and several getters
 * replace a null field with a default on first read.
 */
package com.eltario.baseabilitysdk.cordova.cordovaEntity;

public class TaskDetail_DocmentEntity implements Comparable<TaskDetail_DocmentEntity> {
    /**
     * Treats every pair as equal, so sorting these records by natural order leaves their relative
     * order as it was.
     */
    @Override
    public int compareTo(TaskDetail_DocmentEntity taskDetail_docmentEntity) {
        return 0;
    }

    private int _PauseFlag;
    private String _md5;
    private int _DownFileSize;
    private Object flag;
    private String _ContentId;
    private String _FileName;
    private String _FileType;
    private String _type;
    private String _filesize;
    private int _Statu;
    private String _StatuMsg;
    private String _FileSavePath;
    private String _tp;
    private Boolean _IsChange;
    /**
     * Set to a fresh UUID by the constructor. set_Id can replace it, which changes both equality
     * and the hash.
     */
    String _Id;

    private int _CatagoryType;//文档类型

    /**
     * Starts with status 0, which also sets the download label, plus an empty type and a new
     * random _Id. _IsChange stays null until set_FileType sees pdf, doc or docx.
     */
    public TaskDetail_DocmentEntity() {
        _PauseFlag = 0;
        _StatuMsg = "";
        set_Statu(0);
        _CatagoryType = 0;
        _Id = String.valueOf(IdCreateTool.NewID());
        _DownFileSize = 0;
        _FileType = "";
    }

    public String get_Id() {
        return _Id;
    }

    public void set_Id(String id) {
        this._Id = id;
    }

    /**
     * Uses _Id only, as equals does, so records with equal Ids always produce equal hashes.
     */
    @Override
    public int hashCode() {

        return ((_Id.hashCode() * 31) >> 2);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (o == this)
            return true;
        if (o instanceof TaskDetail_DocmentEntity) {
            TaskDetail_DocmentEntity temp = (TaskDetail_DocmentEntity) o;
            return temp._Id.equals(_Id);
        }
        return false;
    }

    /**
     * A null content id reads back as an empty string, which is stored in place. The _type and
     * _filesize getters do the same with "" and "0".
     */
    public String get_ContentId() {
        if (_ContentId == null)
            _ContentId = "";
        return _ContentId;
    }

    public void set_ContentId(String contentId) {
        this._ContentId = contentId;
    }

    public String get_FileName() {
        return _FileName;
    }

    public void set_FileName(String fileName) {
        this._FileName = fileName;
    }

    public String get_FileType() {
        if (_FileType == null) {
            _FileType = "";
        }
        return _FileType;
    }

    /**
     * Null becomes "", and the stored value is lowercased. For example, "DOCX" is kept as "docx"
     * and sets _IsChange to true, and "PDF" sets it to false. Any other type leaves _IsChange as
     * it was.
     */
    public void set_FileType(String fileType) {
        if (fileType == null)
            fileType = "";
        this._FileType = fileType.toLowerCase();
        if (fileType.toLowerCase().equals("pdf")) {
            _IsChange = false;
        }
        if (fileType.toLowerCase().equals("doc") || fileType.toLowerCase().equals("docx")) {
            _IsChange = true;
        }
    }

    public String get_type() {
        if (_type == null)
            _type = "";
        return _type;
    }

    public void set_type(String type) {
        this._type = type;
    }

    public int get_CatagoryType() {
        return _CatagoryType;
    }

    public void set_CatagoryType(int catagoryType) {
        this._CatagoryType = catagoryType;
    }

    /**
     * Because the default is "0", Integer.parseInt on the result succeeds for an unset size.
     */
    public String get_filesize() {
        if (_filesize == null)
            _filesize = "0";
        return _filesize;
    }

    public void set_filesize(String filesize) {
        this._filesize = filesize;
    }

    public String get_md5() {
        return _md5;
    }

    public void set_md5(String md5) {
        this._md5 = md5;
    }

    public int get_Statu() {
        return _Statu;
    }

    /**
     * Each recognised code also sets the display label: 0 download, 1 open, 2 pause, 3 resume, 4
     * update, 98 verification error, 99 download error. Any other code keeps the previous label.
     */
    public void set_Statu(int statu) {
        this._Statu = statu;
        if (statu == 0) {
            _StatuMsg = "下载";
        }
        if (statu == 1) {
            _StatuMsg = "打开";
        }
        if (statu == 2) {
            _StatuMsg = "暂停";
        }
        if (statu == 3) {
            _StatuMsg = "继续";
        }
        if (statu == 4) {
            _StatuMsg = "更新";
        }
        if (statu == 98) {
            _StatuMsg = "校验错误";
        }
        if (statu == 99) {
            _StatuMsg = "下载异常";
        }
    }

    public String get_StatuMsg() {
        return _StatuMsg;
    }

    public void set_StatuMsg(String statuMsg) {
        this._StatuMsg = statuMsg;
    }

    /**
     * Null until set_FileType sees pdf, doc or docx, or set_IsChange is called.
     */
    public Boolean get_IsChange() {
        return _IsChange;
    }

    public void set_IsChange(Boolean isChange) {
        this._IsChange = isChange;
    }

    public String get_FileSavePath() {
        return _FileSavePath;
    }

    public void set_FileSavePath(String fileSavePath) {
        this._FileSavePath = fileSavePath;
    }

    public String get_tp() {
        return _tp;
    }

    public void set_tp(String tp) {
        this._tp = tp;
    }

    public int get_DownFileSize() {
        return _DownFileSize;
    }

    public void set_DownFileSize(int downFileSize) {
        this._DownFileSize = downFileSize;
    }
}
