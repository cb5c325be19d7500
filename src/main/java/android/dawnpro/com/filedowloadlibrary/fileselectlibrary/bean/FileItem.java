/*
 * A Parcelable record of a chosen file's path, name and length, taken once in the constructor so
 * it can travel in an Intent extra. writeToParcel and the Parcel constructor must keep the same
 * field order: path, name, then size.
 */
package android.dawnpro.com.filedowloadlibrary.fileselectlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A file chosen in AllFileActivity, handed back in the result's "file" list.
 */
public class FileItem implements Parcelable {
    private final String path;
    private final String name;
    private final long fileSize;

    public FileItem(File file) {
        path = file.getPath();
        name = file.getName();
        // File.length() gives 0 for a file that doesn't exist or can't be read, and this value is
        // not updated if the file changes later.
        fileSize = file.length();
    }

    private FileItem(Parcel in) {
        path = in.readString();
        name = in.readString();
        fileSize = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(fileSize);
    }

    /**
     * Android looks up this static field by name to rebuild FileItem objects, for example when the
     * caller reads the "file" list back with getParcelableArrayListExtra.
     */
    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
