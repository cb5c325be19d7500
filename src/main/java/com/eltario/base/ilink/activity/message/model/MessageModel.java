/*
 * Plain holder of eleven String values describing one message row, with setters and getters that
 * store and return the values unchanged. toString prints ten of them and leaves out time.
 */
package com.eltario.base.ilink.activity.message.model;

public class MessageModel {

    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * directly without going through the accessors.
     */
    String type;
    /**
     * CircleImageView, Presentation and Enclosure start with a capital letter while their setter
     * parameters do not. Because the names differ only by case, those setters can assign without
     * this.
     */
    String CircleImageView;
    String image;
    String name;
    String head;
    String title;
    String coment;
    String Presentation;
    String Enclosure;
    String company;
    String time;

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    /**
     * A null field prints as the text null between the quotes, because string concatenation turns
     * null into "null". time is never included, so two objects that differ only in time print the
     * same.
     */
    @Override
    public String toString() {
        return "MessageModel{" +
                "type='" + type + '\'' +
                ", CircleImageView='" + CircleImageView + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", head='" + head + '\'' +
                ", title='" + title + '\'' +
                ", coment='" + coment + '\'' +
                ", Presentation='" + Presentation + '\'' +
                ", Enclosure='" + Enclosure + '\'' +
                ", company='" + company + '\'' +
                '}';
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCircleImageView(String circleImageView) {
        CircleImageView = circleImageView;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setComent(String coment) {
        this.coment = coment;
    }

    public void setPresentation(String presentation) {
        Presentation = presentation;
    }

    public void setEnclosure(String enclosure) {
        Enclosure = enclosure;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getType() {
        return type;
    }

    public String getCircleImageView() {
        return CircleImageView;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getTitle() {
        return title;
    }

    public String getComent() {
        return coment;
    }

    public String getPresentation() {
        return Presentation;
    }

    public String getEnclosure() {
        return Enclosure;
    }

    public String getCompany() {
        return company;
    }

}
