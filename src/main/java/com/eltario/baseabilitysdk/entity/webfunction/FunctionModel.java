/*
 * A web page menu item that Android can pass as a Parcelable. The constructor that reads from a
 * Parcel and writeToParcel handle the same five fields in the same order. Values are set only
 * through the constructors and exposed through getters.
 */
package com.eltario.baseabilitysdk.entity.webfunction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网页右上角功能菜单项，经 Intent 的 function_list 传给网页
 */
public class FunctionModel implements Parcelable {
    private String name;
    /**
     * A numeric id that callers set themselves; this class does not check it for uniqueness.
     */
    private int id;
    private boolean visibility;
    private String img_url;
    private String remarks;//跳转地址

    public FunctionModel(String name, int id, boolean visibility, String img_url) {
        // The shorter form delegates with a null remarks value.
        this(name, id, visibility, img_url, null);
    }

    public FunctionModel(String name, int id, boolean visibility, String img_url, String remarks) {
        this.name = name;
        this.id = id;
        this.visibility = visibility;
        this.img_url = img_url;
        this.remarks = remarks;
    }

    protected FunctionModel(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. Java evaluates arguments
        // left to right, so this order holds, and reordering either method would mix up the
        // fields.
        this(in.readString(), in.readInt(), in.readByte() != 0, in.readString(), in.readString());
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel, such as when the list is
     * unpacked from an Intent.
     */
    public static final Creator<FunctionModel> CREATOR = new Creator<FunctionModel>() {
        @Override
        public FunctionModel createFromParcel(Parcel in) {
            return new FunctionModel(in);
        }

        @Override
        public FunctionModel[] newArray(int size) {
            return new FunctionModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        // The boolean is written as a byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte((byte) (visibility ? 1 : 0));
        dest.writeString(img_url);
        // Writing a null string is allowed, and the read side returns null, so the shorter
        // constructor round-trips intact.
        dest.writeString(remarks);
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getRemarks() {
        return remarks;
    }
}
