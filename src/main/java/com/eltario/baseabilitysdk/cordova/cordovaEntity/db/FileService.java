/*
 * Reads and writes download records in the t_filedown table of DBOpenHelper's database, treating
 * docid as the key of a logical record. Callers use save to insert or overwrite a record,
 * updateFlag to change only its status code, getPauseFlag and updateFileStatus to test that code,
 * and getAllData or getData to load rows as TaskDetail_DocmentEntity objects. Methods take a
 * handle from the shared helper on each call rather than holding one open between calls.
 */
package com.eltario.baseabilitysdk.cordova.cordovaEntity.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.eltario.baseabilitysdk.cordova.cordovaEntity.TaskDetail_DocmentEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileService {
    /**
     * Created once in the constructor and reused by every method; the database file is opened only
     * when a method first asks for a handle.
     */
    private DBOpenHelper openHelper;

    public FileService(Context context) {
        openHelper = new DBOpenHelper(context);

    }

    /**
     * 查询文件是否已下载，记录存在但文件已不存在时从表中删除
     *
     * @param contentId 附件Id
     * @return 文件状态   1：文件已下载，待打开  0：文件未下载
     */
    public int updateFileStatus(String contentId) {
        String path = null;
        SQLiteDatabase db;
        //查询已下载路径
        db = openHelper.getWritableDatabase();
        // Only rows with downstatu 1 are considered, and only the path from the first returned row
        // is used.
        Cursor cursor = db.rawQuery("select docid, downpath from t_filedown where docid = ? and downstatu = ?", new String[]{contentId, String.valueOf(1)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String _id = cursor.getString(0);
                path = cursor.getString(1);
            }
            cursor.close();
        }

        // Example: a record for docid A with downstatu 1 and path /x/a.pdf returns 1 if that file
        // exists. If the file is gone, every row for A is deleted whatever its status, and the
        // result is 0. No matching row, or an empty path, returns 0 and changes nothing.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file != null && file.exists() && file.isFile()) {
                return 1;
            } else {
                db.execSQL("delete from t_filedown where docid=?", new Object[]{contentId});
                db.close();
                return 0;
            }
        }
        return 0;
    }

    public List<TaskDetail_DocmentEntity> getAllData() {
        SQLiteDatabase db = openHelper.getReadableDatabase();
        // Rows are sorted by the autoincrement id in descending order, so the most recently
        // inserted rows come first.
        Cursor cursor = db.rawQuery("select id,docid,doctitle,doctype,docmd5,downstatu,downpath,downlength,filesize from t_filedown order by id desc", new String[]{});
        List<TaskDetail_DocmentEntity> filelist = new ArrayList<TaskDetail_DocmentEntity>();
        while (cursor.moveToNext()) {
            TaskDetail_DocmentEntity Entity = new TaskDetail_DocmentEntity();
            Entity.set_Id(cursor.getString(0));
            Entity.set_ContentId(cursor.getString(1));
            Entity.set_FileName(cursor.getString(2));
            Entity.set_FileType(cursor.getString(3));
            Entity.set_md5(cursor.getString(4));
            Entity.set_Statu(cursor.getInt(5));
            Entity.set_FileSavePath(cursor.getString(6));
            Entity.set_DownFileSize(cursor.getInt(7));
            // filesize is read as an int and stored on the entity as its decimal string; insert
            // and update parse it back with Integer.parseInt.
            Entity.set_filesize(String.valueOf(cursor.getInt(8)));
            filelist.add(Entity);
        }
        cursor.close();
        db.close();
        return filelist;
    }

    public List<TaskDetail_DocmentEntity> getData(String contentId) {
        SQLiteDatabase db = openHelper.getReadableDatabase();
        // Returns every row for the docid, so save can use the list size to tell whether a record
        // already exists.
        Cursor cursor = db.rawQuery("select id,docid,doctitle,doctype,docmd5,downstatu,downpath,downlength,filesize from t_filedown where docid=?", new String[]{contentId});
        List<TaskDetail_DocmentEntity> filelist = new ArrayList<TaskDetail_DocmentEntity>();
        while (cursor.moveToNext()) {
            TaskDetail_DocmentEntity Entity = new TaskDetail_DocmentEntity();
            Entity.set_Id(cursor.getString(0));
            Entity.set_ContentId(cursor.getString(1));
            Entity.set_FileName(cursor.getString(2));
            Entity.set_FileType(cursor.getString(3));
            Entity.set_md5(cursor.getString(4));
            Entity.set_Statu(cursor.getInt(5));
            Entity.set_FileSavePath(cursor.getString(6));
            Entity.set_DownFileSize(cursor.getInt(7));
            Entity.set_filesize(String.valueOf(cursor.getInt(8)));
            filelist.add(Entity);
        }
        cursor.close();
        db.close();
        return filelist;
    }

    public void updateFlag(String id, int flag) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Changes only the status column, for all rows with this docid; if no row matches,
            // nothing is created.
            db.execSQL("update t_filedown set downstatu=? where docid=?",
                    new Object[]{flag, id});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    public boolean getPauseFlag(String contentId) {
        SQLiteDatabase db = openHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select downstatu from t_filedown where docid=?", new String[]{contentId});
        int downstatu = 0;
        // If several rows share the docid, the last row read decides the result.
        while (cursor.moveToNext()) {
            downstatu = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        // True only for status 3; with no matching row, downstatu stays 0 and the result is false.
        return downstatu == 3;
    }

    public void save(TaskDetail_DocmentEntity downloadFile) {
        List<TaskDetail_DocmentEntity> files = getData(downloadFile.get_ContentId());

        // Example: with no row for the docid the record is inserted, with one row it is
        // overwritten, and with two or more rows nothing is written. getData has already closed
        // its handle, so insert or update opens a new one.
        if (files.size() == 1) {
            update(downloadFile);
        }
        if (files.size() == 0) {
            insert(downloadFile);
        }
    }


    public void insert(TaskDetail_DocmentEntity downloadFile) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            Integer _Id = 0;
            Integer _DownFileSize = 0;
            Integer _filesize = 0;
            String _ContentId = downloadFile.get_ContentId();
            String _FileName = downloadFile.get_FileName();
            String _FileType = downloadFile.get_FileType();
            String _md5 = downloadFile.get_md5();
            Integer _Statu = downloadFile.get_Statu();
            String _FileSavePath = downloadFile.get_FileSavePath();
            // A null or non-numeric size string makes parseInt throw here, so the transaction ends
            // without being marked successful, nothing is inserted, and the exception reaches the
            // caller.
            _filesize = Integer.parseInt(downloadFile.get_filesize());

            // The id column is left to autoincrement and createdate is not set; SQLite column
            // names are case-insensitive, so fileSize matches filesize.
            db.execSQL("insert into t_filedown(docid, doctitle, doctype,docmd5,downstatu,downpath,downlength,fileSize) values(?,?,?,?,?,?,?,?)",
                    new Object[]{_ContentId, _FileName, _FileType,
                            _md5, _Statu, _FileSavePath, downloadFile.get_DownFileSize(), _filesize});


            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    public void update(TaskDetail_DocmentEntity downloadFile) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            Integer _Id = 0;
            Integer _DownFileSize = 0;
            Integer _filesize = 0;
            String _ContentId = downloadFile.get_ContentId();
            String _FileName = downloadFile.get_FileName();
            String _FileType = downloadFile.get_FileType();
            String _md5 = downloadFile.get_md5();
            Integer _Statu = downloadFile.get_Statu();
            String _FileSavePath = downloadFile.get_FileSavePath();
            _filesize = Integer.parseInt(downloadFile.get_filesize());
            _DownFileSize = downloadFile.get_DownFileSize();
            downloadFile.get_Id();


            // Matches on docid, not on the entity's id, so every row with that docid receives the
            // same values.
            db.execSQL("update t_filedown set doctitle=?, doctype=?,docmd5=?,downstatu=?,downpath=?,downlength=?,filesize=? where docid=?",

                    new Object[]{_FileName, _FileType, _md5, _Statu, _FileSavePath, _DownFileSize, _filesize, _ContentId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    public void delete(String id) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Unlike the other methods, this matches the autoincrement id column rather than docid, so
        // it takes the value that getAllData and getData put into set_Id.
        db.execSQL("delete from t_filedown where id=?", new Object[]{id});
        db.close();
    }
}
