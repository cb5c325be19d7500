package com.eltario.baseabilitysdk.entity.dbEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class SearchResultModel {
    @Id
    @Property(nameInDb = "result_id")
    private String result_id;

    @Property(nameInDb = "search_person_id")
    private String search_person_id;

    @Property(nameInDb = "search_word")
    private String search_word;

    @Property(nameInDb = "search_type")
    private String search_type;

    @Property(nameInDb = "search_time")
    private String search_time;

    @Property(nameInDb = "head_img")
    private String head_img;


    @Generated(hash = 1069902920)
    public SearchResultModel(String result_id, String search_person_id,
                             String search_word, String search_type, String search_time,
                             String head_img) {
        this.result_id = result_id;
        this.search_person_id = search_person_id;
        this.search_word = search_word;
        this.search_type = search_type;
        this.search_time = search_time;
        this.head_img = head_img;
    }
    @Generated(hash = 1380918529)
    public SearchResultModel() {
    }
    public String getResult_id() {
        return this.result_id;
    }
    public void setResult_id(String result_id) {
        this.result_id = result_id;
    }
    public void setSearch_person_id(String search_person_id) {
        this.search_person_id = search_person_id;
    }
    public void setSearch_word(String search_word) {
        this.search_word = search_word;
    }
    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }
    public void setSearch_time(String search_time) {
        this.search_time = search_time;
    }
    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
    public String getSearch_person_id() {
        return this.search_person_id;
    }
    public String getSearch_word() {
        return this.search_word;
    }
    public String getSearch_type() {
        return this.search_type;
    }
    public String getSearch_time() {
        return this.search_time;
    }
    public String getHead_img() {
        return this.head_img;
    }
}
