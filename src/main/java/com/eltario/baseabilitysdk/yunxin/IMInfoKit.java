package com.eltario.baseabilitysdk.yunxin;

public class IMInfoKit {

    public int getUnReadNumber() {
        return unReadNumber;
    }

    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
    }

    public int unReadNumber =0;
    public int unReadNumberRecentContact=0;
    public int getUnReadNumberRecentContact() {
        return unReadNumberRecentContact;
    }

    public void setUnReadNumberRecentContact(int unReadNumberRecentContact) {
        this.unReadNumberRecentContact = unReadNumberRecentContact;
    }
    private static IMInfoKit imInfoKit;
    public static IMInfoKit getInstance() {
        if(imInfoKit==null){
            synchronized (IMInfoKit.class){
                if(imInfoKit==null){
                    imInfoKit=new IMInfoKit();
                }
            }
        }
        return imInfoKit;
    }

}
