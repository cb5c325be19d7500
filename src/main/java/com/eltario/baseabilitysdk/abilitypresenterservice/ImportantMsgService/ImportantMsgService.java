/*
 * Exposes the important-message operations as static methods, so callers need no instance. Each
 * method passes its arguments, with the Context, to the singleton from
 * ImportantMsgServiceImpl.getInstance(). Nothing is checked or converted on the way, so empty or
 * null values reach that implementation unchanged. No method returns a value. Results come back
 * only through the CreateImportantMessageCallBack passed in, and that one callback type serves
 * creating, listing, marking, cancelling and deleting. The class holds no state of its own.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.ImportantMsgService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.ImportantMsgServiceImpl;
import com.eltario.baseabilitysdk.event.ImportantMessageEvent.CreateImportantMessageCallBack;

/**
 * 重要消息服务
 */
public class ImportantMsgService {

    /**
     * 重要消息-新建消息
     * @param eSRCAxis
     * @param ostzhan
     * @param ztCode
     * @param accId
     * @param msgCode
     * @param msgType
     * @param senderId
     * @param sendTime
     * @param content
     * @param flowId
     * @param readAccounts
     * @param ufaccountIdsid
     * @param senderError
     * @param receiverError
     * @param createImportantMessageCallBack
     */
    public static void newMsg(Context context, String eSRCAxis,
                              String ostzhan,
                              String ztCode,
                              String accId,
                              String msgCode,
                              String msgType,
                              String senderId,
                              String sendTime,
                              String content,
                              String flowId,
                              String readAccounts,
                              String ufaccountIdsid,
                              String senderError,
                              String receiverError,
                              CreateImportantMessageCallBack createImportantMessageCallBack){
        // The arguments go on in the order they are declared, so a parameter added here must be
        // added at the same place in the call. Here sendTime is a String, while markMsg2Vital
        // takes a Number.
        ImportantMsgServiceImpl.getInstance().newMsg(context, eSRCAxis, ostzhan, ztCode, accId, msgCode, msgType, senderId, sendTime, content, flowId, readAccounts, ufaccountIdsid, senderError, receiverError, createImportantMessageCallBack);
    }

    /**
     * 重要消息-批量设置 已读
     * @param eSRCAxis
     * @param accId
     * @param createImportantMessageCallBack
     */
    public static void batchMarkMsg2HasRead(Context context, String eSRCAxis,
                                            String accId,
                                            CreateImportantMessageCallBack createImportantMessageCallBack){
        // Only the account id travels with this request, with no message ids. Use markMsg2HasRead
        // when specific messages must be marked by their vitalIds.
        ImportantMsgServiceImpl.getInstance().batchMarkMsg2HasRead(context, eSRCAxis, accId, createImportantMessageCallBack);
    }

    /**
     * 重要消息-根据用户id查询当前用户的所有消息
     * @param eSRCAxis
     * @param accId
     * @param panel
     * @param userId
     * @param sendTime
     * @param createImportantMessageCallBack
     */
    public static void msgAllListByAccid(Context context, String eSRCAxis,
                                         String accId,
                                         String panel,
                                         String userId,
                                         String sendTime,
                                         CreateImportantMessageCallBack createImportantMessageCallBack){
        // This query and the two below it take the same five values (eSRCAxis, accId, panel,
        // userId, sendTime) and differ only in which implementation method they reach. This one
        // reaches the all-messages list.
        ImportantMsgServiceImpl.getInstance().msgAllListByAccid(context, eSRCAxis, accId, panel, userId, sendTime, createImportantMessageCallBack);
    }

    /**
     *  重要消息-根据用户id查询当前用户的未读消息
     * @param eSRCAxis
     * @param accId
     * @param panel
     * @param userId
     * @param sendTime
     * @param createImportantMessageCallBack
     */
    public static void msgNotReadListByAccid(Context context, String eSRCAxis,
                                         String accId,
                                         String panel,
                                         String userId,
                                         String sendTime,
                                         CreateImportantMessageCallBack createImportantMessageCallBack){
        // Same arguments as msgAllListByAccid, but the request is routed to the unread-only list,
        // so a caller can switch between the two queries without rebuilding its parameters.
        ImportantMsgServiceImpl.getInstance().msgNotReadListByAccid(context, eSRCAxis, accId, panel, userId, sendTime, createImportantMessageCallBack);
    }

    /**
     * 重要消息-根据用户id&&消息创建者 查询当前用户创建的所有消息
     * @param eSRCAxis
     * @param accId
     * @param panel
     * @param userId
     * @param sendTime
     * @param createImportantMessageCallBack
     */
    public static void msgSenderListByAccid(Context context, String eSRCAxis,
                                             String accId,
                                             String panel,
                                             String userId,
                                             String sendTime,
                                             CreateImportantMessageCallBack createImportantMessageCallBack){
        // Same arguments again, routed to the list of messages the user created rather than
        // received. Mixing up these three similar calls changes which list the callback receives,
        // but it gives no error.
        ImportantMsgServiceImpl.getInstance().msgSenderListByAccid(context, eSRCAxis, accId, panel, userId, sendTime, createImportantMessageCallBack);
    }

    /**
     * 重要消息-根据消息id注销消息
     * @param eSRCAxis
     * @param accId
     * @param msgId
     * @param createImportantMessageCallBack
     */
    public static void cancelMsgByVitalId(Context context, String eSRCAxis,
                                          String accId,
                                          String msgId,
                                          CreateImportantMessageCallBack createImportantMessageCallBack){
        // Cancel and delete below take the identical eSRCAxis, accId and msgId triple. Only the
        // implementation method chosen separates cancelling a message from removing it.
        ImportantMsgServiceImpl.getInstance().cancelMsgByVitalId(context, eSRCAxis, accId, msgId, createImportantMessageCallBack);
    }

    /**
     * 重要消息-根据消息id删除消息
     * @param eSRCAxis
     * @param accId
     * @param msgId
     * @param createImportantMessageCallBack
     */
    public static void deleteMsgByVitalId(Context context, String eSRCAxis,
                                          String accId,
                                          String msgId,
                                          CreateImportantMessageCallBack createImportantMessageCallBack){
        // Deletion names a single message by msgId. To act on several messages, the caller repeats
        // the call, because this layer offers no array form for deletion.
        ImportantMsgServiceImpl.getInstance().deleteMsgByVitalId(context, eSRCAxis, accId, msgId, createImportantMessageCallBack);
    }

    /**
     * 重要消息-根据消息ids设置 已读
     * @param eSRCAxis
     * @param accId
     * @param vitalIds
     * @param createImportantMessageCallBack
     */
    public static void markMsg2HasRead(Context context, String eSRCAxis,
                                       String accId,
                                       String vitalIds[],
                                       CreateImportantMessageCallBack createImportantMessageCallBack){
        // The vitalIds array reference is handed over as is. An empty or null array is not
        // rejected here, so how it is handled depends on the implementation.
        ImportantMsgServiceImpl.getInstance().markMsg2HasRead(context, eSRCAxis, accId, vitalIds, createImportantMessageCallBack);
    }

    /**
     * 重要消息-按照"新消息设置为重要"格式展示消息
     * @param eSRCAxis
     * @param title
     * @param ostzhan
     * @param senderId
     * @param sendTime
     * @param content
     * @param flowId
     * @param isSessionDialog
     * @param callbackName
     * @param remark
     * @param approveUrl
     * @param messageAxis
     * @param messageTag
     * @param applicationKey
     * @param senderError
     * @param createImportantMessageCallBack 新建消息-回调函数
     */
    public static void markMsg2Vital(Context context, String eSRCAxis,
                                     String title,
                                     String ostzhan,
                                     String senderId,
                                     Number sendTime,
                                     String content,
                                     String flowId,
                                     String isSessionDialog,
                                     String callbackName,
                                     String remark,
                                     String approveUrl,
                                     String messageAxis,
                                     String messageTag,
                                     String applicationKey,
                                     String senderError,
                                     CreateImportantMessageCallBack createImportantMessageCallBack){
        // sendTime arrives as a Number here, unlike the String in newMsg, and is forwarded without
        // conversion. The callback receives the outcome of creating the message in the "new
        // message set as important" format.
        ImportantMsgServiceImpl.getInstance().markMsg2Vital(context, eSRCAxis, title, ostzhan, senderId, sendTime, content, flowId, isSessionDialog, callbackName, remark, approveUrl, messageAxis, applicationKey, messageTag, senderError, createImportantMessageCallBack);
    }

    /**
     * 重要消息-查询重要消息的已读、未读人员列表
     * @param eSRCAxis
     * @param accId
     * @param vitalId
     * @param createImportantMessageCallBack
     */
    public static void msgReadInfoList(Context context, String eSRCAxis,
                                       String accId,
                                       String vitalId,
                                       CreateImportantMessageCallBack createImportantMessageCallBack){
        // A single vitalId selects the message whose read and unread recipient lists are fetched.
        // Both lists come back through the same callback used for the other operations.
        ImportantMsgServiceImpl.getInstance().msgReadInfoList(context, eSRCAxis, accId, vitalId, createImportantMessageCallBack);
    }

    /**
     * 新创建的回调中查询重要消息的结构
     * @param eSRCAxis
     * @param accId
     * @param vitalId
     * @param createImportantMessageCallBack
     */
    public static void msgOptionInfoByMsgIdList(Context context, String eSRCAxis,
                                       String accId,
                                       String vitalId[],
                                       CreateImportantMessageCallBack createImportantMessageCallBack){
        // Although named in the singular, vitalId is an array, so several messages can be looked
        // up in one request. It is forwarded untouched, like the ids in markMsg2HasRead.
        ImportantMsgServiceImpl.getInstance().msgOptionInfoByMsgIdList(context, eSRCAxis, accId, vitalId, createImportantMessageCallBack);
    }


}
