/*
 * Holds one banner entry decoded from a JSON response, with Gson mapping each snake_case key to
 * its field through @SerializedName. The first five fields can only be read after construction,
 * while the image description, image order and jump URL also have setters.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel;

import com.google.gson.annotations.SerializedName;

public class BannerModel{
    
    @SerializedName( "id")
    String id;
    @SerializedName( "pdesc")
    String pdesc;
    @SerializedName( "ordering")
    String ordering;
    @SerializedName( "file_url")
    String file_url;
    @SerializedName( "thumb_url")
    String thumb_url;

    @SerializedName("img_desc")
    private String img_desc;
    @SerializedName("img_order")
    private String img_order;
    @SerializedName("jump_url")
    private String jump_url;


    /**
     * Assigns every field as given, with no null or format checks. All eight parameters are
     * Strings, so passing them in the wrong order still compiles. With no no-argument constructor,
     * Gson by default creates instances without running this constructor.
     */
    public BannerModel(String id, String pdesc, String ordering, String file_url, String thumb_url, String img_desc, String img_order, String jump_url){
        this.id = id;
        this.pdesc = pdesc;
        this.ordering = ordering;
        this.file_url = file_url;
        this.thumb_url = thumb_url;
        this.img_desc = img_desc;
        this.img_order = img_order;
        this.jump_url = jump_url;
    }

    public String getId(){
        return id;
    }

    public String getPdesc(){
        return pdesc;
    }

    public String getOrdering(){
        return ordering;
    }

    public String getFile_url(){
        return file_url;
    }

    public String getThumb_url(){
        return thumb_url;
    }

    public String getImg_desc() {
        return img_desc;
    }

    public void setImg_desc(String img_desc) {
        this.img_desc = img_desc;
    }

    public String getImg_order() {
        return img_order;
    }

    public void setImg_order(String img_order) {
        this.img_order = img_order;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
