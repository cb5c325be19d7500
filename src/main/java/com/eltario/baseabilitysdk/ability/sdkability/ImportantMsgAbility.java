/*
 * Makes the important-message operations available as a capability object by passing every call to
 * static methods of ImportantMsgService, so no service object is created here. Each operation
 * takes a CreateImportantMessageCallBack and returns nothing, so outcomes arrive only through that
 * callback. Apart from the three strings reported by getCapListModel the class holds no state, and
 * its methods can be called in any order from this class's side.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.ImportantMsgService.ImportantMsgService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.event.ImportantMessageEvent.CreateImportantMessageCallBack;

public class ImportantMsgAbility implements CapListAbility {
    /**
     * These values are returned through getCapListModel and are never reassigned.
     */
    private String name = "importantmsg";
    private String ver = "1000";
    private String code = "importantmsg";


    public ImportantMsgAbility() {
    }






    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);

    }

    /**
     * All the message fields, including time and isRead, are Strings and are forwarded in exactly
     * the order received.
     */
    public void newMsg(Context mContext, String phoneNum, String deviceid, String sendName, String sendNumber, String url, String content, String userId, String docId, String time, String msgId, String msgType, String executeNumber, String executeName, String isRead, CreateImportantMessageCallBack createImportantMessageCallBack) {
        ImportantMsgService.newMsg(mContext,phoneNum,deviceid,sendName,sendNumber,url,content,userId,docId,time,msgId,msgType,executeNumber,executeName,isRead, createImportantMessageCallBack);
    }




    public void batchMarkMsg2HasRead(Context mContext, String phoneNum, String deviceid, CreateImportantMessageCallBack createImportantMessageCallBack) {

        ImportantMsgService.batchMarkMsg2HasRead(mContext,phoneNum, deviceid, createImportantMessageCallBack);

    }





    /**
     * accId, page and limit are the same three inputs used by the all, not-read and sender list
     * queries. page and limit stay strings and are not parsed here.
     */
    public void msgAllListByAccid( Context mContext, String phoneNum, String deviceid,final String accId,final String page,String limit, CreateImportantMessageCallBack createImportantMessageCallBack) {
        ImportantMsgService.msgAllListByAccid( mContext, phoneNum,deviceid,accId,page, limit,createImportantMessageCallBack);

    }




    public void msgNotReadListByAccid( Context mContext, String phoneNum, String deviceid,final String accId,final String page,String limit, CreateImportantMessageCallBack createImportantMessageCallBack) {
        ImportantMsgService.msgNotReadListByAccid( mContext, phoneNum,deviceid,accId,page, limit,createImportantMessageCallBack);

    }




    public void msgSenderListByAccid( Context mContext, String phoneNum, String deviceid,final String accId,final String page,String limit, CreateImportantMessageCallBack createImportantMessageCallBack) {
        ImportantMsgService.msgSenderListByAccid( mContext, phoneNum,deviceid,accId,page, limit,createImportantMessageCallBack);

    }

    /**
     * Both cancelMsgByVitalId and deleteMsgByVitalId identify the message by vitalId alone, but
     * they go to different service operations.
     */
    public void cancelMsgByVitalId(Context mContext, String phoneNum, String deviceid,String vitalId,CreateImportantMessageCallBack createImportantMessageCallBack) {
        ImportantMsgService.cancelMsgByVitalId(mContext,phoneNum, deviceid,vitalId,createImportantMessageCallBack);

    }


    public void deleteMsgByVitalId(Context mContext, String phoneNum, String deviceid,String vitalId, CreateImportantMessageCallBack createImportantMessageCallBack) {
        ImportantMsgService.deleteMsgByVitalId(mContext,phoneNum, deviceid,vitalId,createImportantMessageCallBack);

    }




    /**
     * This method takes an explicit array of message ids, while batchMarkMsg2HasRead takes none
     * and passes only phone and device.
     */
    public void markMsg2HasRead(Context mContext, String phoneNum, String deviceid,String[] msgIds, CreateImportantMessageCallBack createImportantMessageCallBack) {
        ImportantMsgService.markMsg2HasRead(mContext,phoneNum, deviceid,msgIds,createImportantMessageCallBack);

    }


    /**
     * Here isRead is a Number, while newMsg takes it as a String.
     */
    public void markMsg2Vital(Context mContext, String phoneNum, String deviceid,String content,String msgId,Number isRead,String userId,String type,String executeNumber,String executeName,String time,String sendNumber,String sendName,String url,String docId,String vitalId, CreateImportantMessageCallBack createImportantMessageCallBack) {
        // url and docId are handed to the service in swapped order
        ImportantMsgService.markMsg2Vital(mContext,phoneNum,deviceid,content,msgId,isRead,userId,type,executeNumber,executeName,time,sendNumber,sendName,docId,url,vitalId,createImportantMessageCallBack);
    }



    public void msgReadInfoList(Context mContext, String phoneNum, String deviceid,String allId, CreateImportantMessageCallBack deviceCallBack) {
        ImportantMsgService.msgReadInfoList(mContext,phoneNum,deviceid,allId,deviceCallBack);
    }


    /**
     * The msgIds array is handed over as is; this method does not check it for empty, null or
     * repeated ids.
     */
    public void msgOptionInfoByMsgIdList(Context mContext, String phoneNum, String deviceid,String[] msgIds, CreateImportantMessageCallBack deviceCallBack) {
        ImportantMsgService.msgOptionInfoByMsgIdList(mContext,phoneNum,deviceid,msgIds,deviceCallBack);
    }

}
