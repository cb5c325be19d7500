/*
 * Folds runs of identical text messages in a session into one visible head message and records
 * each group in a local merge table through MergeMsgDBManager. Each compare entry point takes a
 * new message and finds the message before it, from SDK history or, in compareMessageSend, from a
 * list the caller supplies. It then either appends the new message to a group whose head is that
 * earlier message, or starts a group when the two preceding messages and the new one all match.
 * Rows are keyed by head uuid, session and sender account, and each holds a JSON array of member
 * uuids, a count and the latest time. A folded message gets the local extension MERGEDIMMESSAGE
 * set to "1" and a NeedRemoveMessageItemEvent on RxBus; getLastHeadMergedMessage skips messages
 * with that mark, so the mark has to be written before the next message is compared.
 */
package com.netease.nim.uikit.business.session.module.MergeMessage;

import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgEntity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.common.event.NeedRemoveMessageItemEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Holds only static methods; aparttime is its one shared field and sets the matching window for
 * every time comparison in the class.
 */
public class MergeMessageManger {
   /**
    * Matching window in minutes. Each check converts it to milliseconds, so 2 gives 2 * 60 * 1000
    * = 120000 ms, and a gap of exactly 120000 ms still matches because the tests use <=.
    */
   private static int aparttime = 2; //分钟

    /**
     * Decides whether currentMessage joins a merge group and returns a map with "mergeHeadMsgID"
     * (the head uuid, or "") and "flag" ("1" when currentMessage was folded, else "0"). The
     * preceding message comes from SDK history through getLastHeadMergedMessage, so messages
     * already folded are skipped and a new message can attach to a head several items back. When
     * flag is "1", the message has been marked and a removal event has been posted for it.
     */
    public static Map<String,String> compareMessage(IMMessage currentMessage,String sessionId){
        Map<String,String> mMap = new HashMap<>();
        int flag = 0;
        //先查询最新的合并消息。如果没有合并消息，在作为头消息，返回
        IMMessage last = getLastHeadMergedMessage(currentMessage);
        // No earlier message exists, so there is nothing to join; returns an empty head id with
        // flag "0".
        if(last == null){
            mMap.put("mergeHeadMsgID","");
            mMap.put("flag",flag+"");
            return mMap;
        }
        // A non-empty result means last is already the head of a group in this session. An empty
        // result sends control to the branch that tries to start a new group.
        List<MergeMsgEntity> mList = allAccounts(last.getUuid(), sessionId);
        if(mList!=null && mList.size() != 0){ //从数据库获得当前查询出的merge消息的子消息
            //如果存在，加入BeMergeMsg的accountList列表中.本地最新的时间和信息和数据库查询获得合并消息对比，如果不同，加入本地，如果相同，增加子信息到数据库中
            MergeMsgEntity current = mList.get(0);  //子消息进行对比
              // Only the first row returned is used as the reference. Its content and lastTime
              // stand for the whole group, which holds for rows created here because each was
              // admitted with the same text.
              if(current != null) {
                  // Only text messages qualify, and the content must equal the group's text
                  // exactly (case-sensitive String.equals). getContent() must be non-null here,
                  // since equals is called on it.
                  if(currentMessage.getMsgType() == MsgTypeEnum.text&&currentMessage.getContent().equals(current.getMsgContent())) {
                          // The gap is measured against the reference row's lastTime, not the
                          // head's time, so a group stays open while matches keep arriving. With
                          // lastTime 100000, a message at 215000 (gap 115000 ms) joins and one at
                          // 230000 (gap 130000 ms) does not. Math.abs lets a message older than
                          // lastTime match as well.
                          if (Math.abs(currentMessage.getTime() - current.getLastTime()) <= (aparttime * 60 * 1000)) { //不超过aparttime分钟
                              // This row is used only when the sender has no row yet under this
                              // head: one uuid in the array, count 1, and this message's time as
                              // lastTime.
                              MergeMsgEntity mEntity = new MergeMsgEntity();
                              mEntity.setHeadMsgID(last.getUuid());
                              mEntity.setSessionID(sessionId);
                              mEntity.setMsgContent(currentMessage.getContent());
                              JSONArray mJsonArray = new JSONArray();
                              mJsonArray.put(currentMessage.getUuid());
                              mEntity.setBeMergedMsgID(mJsonArray.toString());
                              mEntity.setAccount(currentMessage.getFromAccount());
                              mEntity.setNum(1);
                              mEntity.setLastTime(currentMessage.getTime());
                              boolean flag1 = false;
                              try {
                                  // Each allAccounts call is a fresh database query, so the list
                                  // reflects rows written earlier in the same call.
                                  if (allAccounts(last.getUuid(), sessionId) != null && allAccounts(last.getUuid(), sessionId).size() > 0) {
                                      for (MergeMsgEntity mEntity1 : allAccounts(last.getUuid(), sessionId)) { //合并数据
                                          flag1 = false;
                                          // Rows are per sender account under a head. A matching
                                          // row is extended instead of adding a second row for the
                                          // same account.
                                          if (mEntity1.getAccount().equals(currentMessage.getFromAccount())) {  //查询是否在该历史列表中，如果在，则更新就数据，则不插入新的数据
                                              // beMergedMsgID is a JSON array string of member
                                              // uuids. Appending here and incrementing num keeps
                                              // num equal to the array length for rows built by
                                              // this class: ["a","b"] with num 2 becomes
                                              // ["a","b","c"] with num 3.
                                              JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                              mArray.put(currentMessage.getUuid());
                                              mEntity1.setBeMergedMsgID(mArray.toString());
                                              mEntity1.setNum(mEntity1.getNum()+1);
                                              mEntity1.setLastTime(currentMessage.getTime());
                                              // The message is marked and announced only when
                                              // update reports success; otherwise flag stays 0 and
                                              // the map ends with an empty head id.
                                              if(MergeMsgDBManager.getInstance().update(mEntity1)){
                                                  // getLastHeadMergedMessage checks this mark, so
                                                  // later messages skip this one and reach the group
                                                  // head.
                                                  MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                                                  // The removal event goes out only after the database
                                                  // write has succeeded.
                                                  RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));  //通知移除被合并的消息项
                                                  flag = 1;
                                              }
                                              flag1 = true;
                                              break;
                                          }
                                      }
                                  }
                              }catch (Exception e){
                                  // A JSONException from a malformed stored array lands here. If
                                  // it happens before a match is recorded, flag1 is still false,
                                  // and the code below inserts a fresh row for the sender.
                                  e.printStackTrace();
                              }
                              // No row exists for this sender, so the one-uuid row prepared above
                              // is inserted; marking and the event again depend on the write
                              // succeeding.
                              if(!flag1){
                                  if(MergeMsgDBManager.getInstance().insert(mEntity)){
                                      flag = 1;
                                      MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                                      RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));
                                  }
                              }
                              // Put whether or not a write succeeded; the flag check at the end
                              // replaces it with "" when nothing was folded.
                              mMap.put("mergeHeadMsgID",last.getUuid());
                          }else{
                              mMap.put("mergeHeadMsgID",current.getHeadMsgID());
                          }
                  }else{
                      mMap.put("mergeHeadMsgID",current.getHeadMsgID());
                  }
            }
        }else {
            // last heads no group yet, so the message one step older than last is fetched from SDK
            // history. Unlike getLastHeadMergedMessage, this lookup does not skip marked messages.
            List<IMMessage> mList1 = NIMClient.getService(MsgService.class).queryMessageListExBlock(last, QueryDirectionEnum.QUERY_OLD, 1, true);
            if (mList1 != null && mList1.size() > 0) {
                IMMessage lastLast = mList1.get(0);
                // 如果本地消息项存在，查看是否可以作为头消息
                if (compareMessage(currentMessage, last) && compareMessage(last, lastLast)) {//本地后两条消息一样，可以作为头消息
                    // A new group needs three matching messages in a row, and lastLast becomes the
                    // head. Rows are written for lastLast, last and currentMessage in that order,
                    // each appended to the same account's row or inserted. Example: lastLast at 0
                    // ms from A, last at 60000 from B, current at 150000 from A. The pairs differ
                    // by 90000 and 60000, both within 120000, so the group ends with A: [lastLast,
                    // current] num 2 and B: [last] num 1.
                    MergeMsgEntity mMEntity = new MergeMsgEntity();
                    mMEntity.setHeadMsgID(lastLast.getUuid());
                    mMEntity.setSessionID(sessionId);
                    mMEntity.setMsgContent(lastLast.getContent());
                    JSONArray mJArray = new JSONArray();
                    mJArray.put(lastLast.getUuid());
                    mMEntity.setBeMergedMsgID(mJArray.toString());
                    mMEntity.setAccount(lastLast.getFromAccount());
                    mMEntity.setNum(1);
                    mMEntity.setLastTime(lastLast.getTime());
                    boolean flag1 = false;
                    try {
                        // The head's own uuid goes into its sender's row, so expanding the group
                        // includes the head. This write's result is not checked, and the head is
                        // neither marked nor removed, so it stays visible.
                        if (allAccounts(lastLast.getUuid(), sessionId) != null && allAccounts(lastLast.getUuid(), sessionId).size() > 0) {
                            for (MergeMsgEntity mEntity1 : allAccounts(lastLast.getUuid(), sessionId)) { //合并数据
                                flag1 = false;

                                if (mEntity1.getAccount().equals(mMEntity.getAccount())) {
                                    JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                    mArray.put(lastLast.getUuid());
                                    mEntity1.setBeMergedMsgID(mArray.toString());
                                    mEntity1.setNum(mEntity1.getNum() + 1);
                                    mEntity1.setLastTime(mMEntity.getLastTime());
                                    flag1 = true;
                                    MergeMsgDBManager.getInstance().update(mEntity1);
                                    break;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // No row yet for the head's sender, so one is inserted; the result is ignored
                    // here as well.
                    if (!flag1) {
                        MergeMsgDBManager.getInstance().insert(mMEntity);
                    }


                    // The second block adds last under the same head. On a successful write, last
                    // is marked and a removal event is posted, since it now sits behind the head.
                    MergeMsgEntity mMEntity1 = new MergeMsgEntity();
                    mMEntity1.setHeadMsgID(lastLast.getUuid());
                    mMEntity1.setSessionID(sessionId);
                    mMEntity1.setMsgContent(last.getContent());
                    JSONArray mJArray1 = new JSONArray();
                    mJArray1.put(last.getUuid());
                    mMEntity1.setBeMergedMsgID(mJArray1.toString());
                    mMEntity1.setAccount(last.getFromAccount());
                    mMEntity1.setNum(1);
                    mMEntity1.setLastTime(last.getTime());
                    flag1 = false;
                    try {
                        // This query runs after the first block's write. If last has the same
                        // sender as lastLast, it finds that row and appends to it instead of
                        // inserting.
                        if (allAccounts(lastLast.getUuid(), sessionId) != null && allAccounts(lastLast.getUuid(), sessionId).size() > 0) {
                            for (MergeMsgEntity mEntity1 : allAccounts(lastLast.getUuid(), sessionId)) { //合并数据
                                flag1 = false;
                                if (mEntity1.getAccount().equals(mMEntity1.getAccount())) {
                                    JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                    mArray.put(last.getUuid());
                                    mEntity1.setBeMergedMsgID(mArray.toString());
                                    mEntity1.setNum(mEntity1.getNum() + 1);
                                    mEntity1.setLastTime(mMEntity1.getLastTime());
                                    flag1 = true;
                                    if (MergeMsgDBManager.getInstance().update(mEntity1)) {
                                        //更新子类成功发送事件
                                        MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",last);
                                        RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(last));
                                    }
                                    break;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!flag1) {
                        if (MergeMsgDBManager.getInstance().insert(mMEntity1)) {  //插入子类成功发送事件
                            MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",last);
                            RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(last));
                        }
                    }

                    // The third block adds currentMessage. Only this block changes flag, so the
                    // returned flag shows whether currentMessage itself was stored, whatever
                    // happened for last.
                    MergeMsgEntity mMEntity2 = new MergeMsgEntity();
                    mMEntity2.setHeadMsgID(lastLast.getUuid());
                    mMEntity2.setSessionID(sessionId);
                    mMEntity2.setMsgContent(currentMessage.getContent());
                    JSONArray mJArray2 = new JSONArray();
                    mJArray2.put(currentMessage.getUuid());
                    mMEntity2.setBeMergedMsgID(mJArray2.toString());
                    mMEntity2.setAccount(currentMessage.getFromAccount());
                    mMEntity2.setNum(1);
                    mMEntity2.setLastTime(currentMessage.getTime());
                    flag1 = false;
                    try {
                        if (allAccounts(lastLast.getUuid(), sessionId) != null && allAccounts(lastLast.getUuid(), sessionId).size() > 0) {
                            for (MergeMsgEntity mEntity1 : allAccounts(lastLast.getUuid(), sessionId)) { //合并数据
                                flag1 = false;
                                if (mEntity1.getAccount().equals(mMEntity2.getAccount())) {
                                    JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                    mArray.put(currentMessage.getUuid());
                                    mEntity1.setBeMergedMsgID(mArray.toString());
                                    mEntity1.setNum(mEntity1.getNum() + 1);
                                    mEntity1.setLastTime(mMEntity2.getLastTime());
                                    flag1 = true;
                                    if(MergeMsgDBManager.getInstance().update(mEntity1)){
                                        MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                                        RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));  //通知移除被合并的消息项
                                        flag = 1;
                                    }
                                    break;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!flag1) {
                        if(MergeMsgDBManager.getInstance().insert(mMEntity2)){
                            MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                            RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));  //通知移除被合并的消息项
                            flag = 1;
                        }
                    }
                    // The head id is the older lastLast, not last. It is reset to "" below if the
                    // third block's write failed.
                    mMap.put("mergeHeadMsgID",lastLast.getUuid());
                }
            }
        }
        // Normalises the result: any path that folded nothing returns an empty head id, whatever
        // was put earlier.
        if(flag == 0 ){
            mMap.put("mergeHeadMsgID","");
        }
        mMap.put("flag",flag == 0? "0":"1");
        return mMap;
    }


    /**
     * Variant that takes the preceding messages from currentMessages instead of SDK history. last
     * is the element at size-2 and lastLast the one at size-3, so currentMessage is expected to be
     * the final element, and the list must hold at least two items for the first get. Marked
     * messages in the list are not skipped. Returns the same map shape as compareMessage.
     */
    public static Map<String,String> compareMessageSend(List<IMMessage> currentMessages,IMMessage currentMessage,String sessionId){
        Map<String,String> mMap = new HashMap<>();
        int flag = 0;
        //先查询最新的合并消息。如果没有合并消息，在作为头消息，返回
        IMMessage last = currentMessages.get(currentMessages.size()-2);
        // Guards against a null element stored in the list; returns an empty head id with flag
        // "0".
        if(last == null){
            mMap.put("mergeHeadMsgID","");
            mMap.put("flag",flag+"");
            return mMap;
        }


        // Same head test as compareMessage, applied to the list's previous element.
        List<MergeMsgEntity> mList = allAccounts(last.getUuid(), sessionId);
        if(mList!=null && mList.size() != 0){ //从数据库获得当前查询出的merge消息的子消息
            //如果存在，加入BeMergeMsg的accountList列表中.本地最新的时间和信息和数据库查询获得合并消息对比，如果不同，加入本地，如果相同，增加子信息到数据库中
            MergeMsgEntity current = mList.get(0);  //子消息进行对比

            if(current != null) {
                // Same text-and-window test against the first stored row. When it fails no head id
                // is put, so the result is "" and "0".
                if(currentMessage.getMsgType() == MsgTypeEnum.text&&currentMessage.getContent().equals(current.getMsgContent())) {
                    if (Math.abs(currentMessage.getTime() - current.getLastTime()) <= (aparttime * 60 * 1000)) { //不超过aparttime分钟
                        MergeMsgEntity mEntity = new MergeMsgEntity();
                        mEntity.setHeadMsgID(last.getUuid());
                        mEntity.setSessionID(sessionId);
                        mEntity.setMsgContent(currentMessage.getContent());
                        JSONArray mJsonArray = new JSONArray();
                        mJsonArray.put(currentMessage.getUuid());
                        mEntity.setBeMergedMsgID(mJsonArray.toString());
                        mEntity.setAccount(currentMessage.getFromAccount());
                        mEntity.setNum(1);
                        mEntity.setLastTime(currentMessage.getTime());
                        boolean flag1 = false;
                        try {
                            if (allAccounts(last.getUuid(), sessionId) != null && allAccounts(last.getUuid(), sessionId).size() > 0) {
                                for (MergeMsgEntity mEntity1 : allAccounts(last.getUuid(), sessionId)) { //合并数据
                                    flag1 = false;
                                    if (mEntity1.getAccount().equals(currentMessage.getFromAccount())) {
                                        JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                        mArray.put(currentMessage.getUuid());
                                        mEntity1.setBeMergedMsgID(mArray.toString());
                                        mEntity1.setNum(mEntity1.getNum() + 1);
                                        mEntity1.setLastTime(currentMessage.getTime());
                                        if(MergeMsgDBManager.getInstance().update(mEntity1)){
                                            MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                                            RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));  //通知移除被合并的消息项
                                        }
                                        // flag is set as soon as the sender's row is found,
                                        // independent of the update's return value; marking and
                                        // the event still depend on that value.
                                        flag = 1;
                                        flag1 = true;
                                        break;
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(!flag1){
                            if(MergeMsgDBManager.getInstance().insert(mEntity)){
                                flag = 1;
                                MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                                RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));
                            }
                        }
                        mMap.put("mergeHeadMsgID",last.getUuid());
                    }
                }
            }
        }else{
            // 如果本地消息项存在，查看是否可以作为头消息
            if(currentMessages!=null && currentMessages.size() > 2){
                // Three list items are needed to form a new group; lastLast is the element just
                // before last.
                IMMessage lastLast = currentMessages.get(currentMessages.size()-3);
                // Same three-in-a-row rule and the same three-block write sequence as in
                // compareMessage, with lastLast as head.
                if(compareMessage(currentMessage,last)  && compareMessage(last,lastLast)){//本地后两条消息一样，可以作为头消息
                    MergeMsgEntity mMEntity = new MergeMsgEntity();
                    mMEntity.setHeadMsgID(lastLast.getUuid());
                    mMEntity.setSessionID(sessionId);
                    mMEntity.setMsgContent(lastLast.getContent());
                    JSONArray mJArray = new JSONArray();
                    mJArray.put(lastLast.getUuid());
                    mMEntity.setBeMergedMsgID(mJArray.toString());
                    mMEntity.setAccount(lastLast.getFromAccount());
                    mMEntity.setNum(1);
                    mMEntity.setLastTime(lastLast.getTime());
                    boolean flag1 = false;
                    try {
                        if (allAccounts(lastLast.getUuid(), sessionId) != null && allAccounts(lastLast.getUuid(), sessionId).size() > 0) {
                            for (MergeMsgEntity mEntity1 : allAccounts(lastLast.getUuid(), sessionId)) { //合并数据
                                flag1 = false;

                                if (mEntity1.getAccount().equals(mMEntity.getAccount())) {
                                    JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                    mArray.put(lastLast.getUuid());
                                    mEntity1.setBeMergedMsgID(mArray.toString());
                                    mEntity1.setNum(mEntity1.getNum() + 1);
                                    mEntity1.setLastTime(mMEntity.getLastTime());
                                    flag1 = true;
                                    MergeMsgDBManager.getInstance().update(mEntity1);
                                    break;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!flag1) {
                        MergeMsgDBManager.getInstance().insert(mMEntity);
                    }


                    // last's row under the new head. On a successful write, last is marked and a
                    // removal event is posted.
                    MergeMsgEntity mMEntity1 = new MergeMsgEntity();
                    mMEntity1.setHeadMsgID(lastLast.getUuid());
                    mMEntity1.setSessionID(sessionId);
                    mMEntity1.setMsgContent(last.getContent());
                    JSONArray mJArray1 = new JSONArray();
                    mJArray1.put(last.getUuid());
                    mMEntity1.setBeMergedMsgID(mJArray1.toString());
                    mMEntity1.setAccount(last.getFromAccount());
                    mMEntity1.setNum(1);
                    mMEntity1.setLastTime(last.getTime());
                    flag1 = false;
                    try {
                        // Runs after the head row's write, so a shared sender between lastLast and
                        // last extends that row.
                        if (allAccounts(lastLast.getUuid(), sessionId) != null && allAccounts(lastLast.getUuid(), sessionId).size() > 0) {
                            for (MergeMsgEntity mEntity1 : allAccounts(lastLast.getUuid(), sessionId)) { //合并数据
                                flag1 = false;
                                if (mEntity1.getAccount().equals(mMEntity1.getAccount())) {
                                    JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                    mArray.put(last.getUuid());
                                    mEntity1.setBeMergedMsgID(mArray.toString());
                                    mEntity1.setNum(mEntity1.getNum() + 1);
                                    mEntity1.setLastTime(mMEntity1.getLastTime());
                                    flag1 = true;
                                    if (MergeMsgDBManager.getInstance().update(mEntity1)) {
                                        //更新子类成功发送事件
                                        MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",last);
                                        RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(last));
                                    }
                                    break;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!flag1) {
                        if (MergeMsgDBManager.getInstance().insert(mMEntity1)) {  //插入子类成功发送事件
                            MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",last);
                            RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(last));
                        }
                    }

                    // currentMessage's row. As in compareMessage, only this block decides flag.
                    MergeMsgEntity mMEntity2 = new MergeMsgEntity();
                    mMEntity2.setHeadMsgID(lastLast.getUuid());
                    mMEntity2.setSessionID(sessionId);
                    mMEntity2.setMsgContent(currentMessage.getContent());
                    JSONArray mJArray2 = new JSONArray();
                    mJArray2.put(currentMessage.getUuid());
                    mMEntity2.setBeMergedMsgID(mJArray2.toString());
                    mMEntity2.setAccount(currentMessage.getFromAccount());
                    mMEntity2.setNum(1);
                    mMEntity2.setLastTime(currentMessage.getTime());
                    flag1 = false;
                    try {
                        if (allAccounts(lastLast.getUuid(), sessionId) != null && allAccounts(lastLast.getUuid(), sessionId).size() > 0) {
                            for (MergeMsgEntity mEntity1 : allAccounts(lastLast.getUuid(), sessionId)) { //合并数据
                                flag1 = false;
                                if (mEntity1.getAccount().equals(mMEntity2.getAccount())) {
                                    JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                    mArray.put(currentMessage.getUuid());
                                    mEntity1.setBeMergedMsgID(mArray.toString());
                                    mEntity1.setNum(mEntity1.getNum() + 1);
                                    mEntity1.setLastTime(mMEntity2.getLastTime());
                                    flag1 = true;
                                    if(MergeMsgDBManager.getInstance().update(mEntity1)){
                                        MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                                        RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));  //通知移除被合并的消息项
                                        flag = 1;
                                    }
                                    break;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!flag1) {
                        if(MergeMsgDBManager.getInstance().insert(mMEntity2)){
                            MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                            RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));  //通知移除被合并的消息项
                            flag = 1;
                        }
                        else {
                            // The insert failed, so flag stays 0 and the head id is cleared at the
                            // end.
                            flag = 0;
                        }
                    }
                    mMap.put("mergeHeadMsgID",lastLast.getUuid());
                }

            }
        }
        // Same normalisation as compareMessage: nothing folded means an empty head id.
        if(flag == 0 ){
            mMap.put("mergeHeadMsgID","");
        }
        mMap.put("flag",flag == 0? "0":"1");
        return mMap;
    }


    /**
     * Same flow and map as compareMessage, with the preceding message found through
     * getLastHeadMergedMessage. The one difference is in appending to an existing group: here flag
     * becomes 1 once the sender's row is found, independent of the update's return value.
     */
    public static Map<String,String> compareMessageOnlyData(IMMessage currentMessage,String sessionId){
        Map<String,String> mMap = new HashMap<>();
        int flag = 0;
        //先查询最新的合并消息。如果没有合并消息，在作为头消息，返回
        IMMessage last = getLastHeadMergedMessage(currentMessage);
        if(last == null){
            mMap.put("mergeHeadMsgID","");
            mMap.put("flag",flag+"");
            return mMap;
        }
        List<MergeMsgEntity> mList = allAccounts(last.getUuid(), sessionId);
        if(mList!=null && mList.size() != 0){ //从数据库获得当前查询出的merge消息的子消息
            //如果存在，加入BeMergeMsg的accountList列表中.本地最新的时间和信息和数据库查询获得合并消息对比，如果不同，加入本地，如果相同，增加子信息到数据库中
            MergeMsgEntity current = mList.get(0);  //子消息进行对比
              if(current != null) {
                  if(currentMessage.getMsgType() == MsgTypeEnum.text&&currentMessage.getContent().equals(current.getMsgContent())) {
                          // Same 120000 ms window, measured from the reference row's lastTime.
                          if (Math.abs(currentMessage.getTime() - current.getLastTime()) <= (aparttime * 60 * 1000)) { //不超过aparttime分钟
                              MergeMsgEntity mEntity = new MergeMsgEntity();
                              mEntity.setHeadMsgID(last.getUuid());
                              mEntity.setSessionID(sessionId);
                              mEntity.setMsgContent(currentMessage.getContent());
                              JSONArray mJsonArray = new JSONArray();
                              mJsonArray.put(currentMessage.getUuid());
                              mEntity.setBeMergedMsgID(mJsonArray.toString());
                              mEntity.setAccount(currentMessage.getFromAccount());
                              mEntity.setNum(1);
                              mEntity.setLastTime(currentMessage.getTime());
                              boolean flag1 = false;
                              try {
                                  if (allAccounts(last.getUuid(), sessionId) != null && allAccounts(last.getUuid(), sessionId).size() > 0) {
                                      for (MergeMsgEntity mEntity1 : allAccounts(last.getUuid(), sessionId)) { //合并数据
                                          flag1 = false;
                                          if (mEntity1.getAccount().equals(currentMessage.getFromAccount())) {  //查询是否在该历史列表中，如果在，则更新就数据，则不插入新的数据
                                              JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                              mArray.put(currentMessage.getUuid());
                                              mEntity1.setBeMergedMsgID(mArray.toString());
                                              mEntity1.setNum(mEntity1.getNum()+1);
                                              mEntity1.setLastTime(currentMessage.getTime());
                                              if(MergeMsgDBManager.getInstance().update(mEntity1)){
                                                  MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                                                  RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));  //通知移除被合并的消息项
                                              }
                                              // Set whether or not update succeeded; marking and
                                              // the removal event are still gated on it.
                                              flag = 1;
                                              flag1 = true;
                                              break;
                                          }
                                      }
                                  }
                              }catch (Exception e){
                                  e.printStackTrace();
                              }
                              if(!flag1){
                                  if(MergeMsgDBManager.getInstance().insert(mEntity)){
                                      flag = 1;
                                      MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                                      RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));
                                  }
                              }
                              mMap.put("mergeHeadMsgID",last.getUuid());
                          }
                          else{
                              mMap.put("mergeHeadMsgID",current.getHeadMsgID());
                          }
                  }else{
                      mMap.put("mergeHeadMsgID",current.getHeadMsgID());
                  }
            }
        }else {
             // The message one step older than last, taken from SDK history without skipping
             // marked ones.
             List<IMMessage> mList1 = NIMClient.getService(MsgService.class).queryMessageListExBlock(last, QueryDirectionEnum.QUERY_OLD, 1, true);
            if (mList1 != null && mList1.size() > 0) {
                IMMessage lastLast = mList1.get(0);
                // 如果本地消息项存在，查看是否可以作为头消息
                if (compareMessage(currentMessage, last) && compareMessage(last, lastLast)) {//本地后两条消息一样，可以作为头消息
                    // Three matching messages: the group is created with lastLast as head, and
                    // rows are written for lastLast, last and currentMessage in that order.
                    MergeMsgEntity mMEntity = new MergeMsgEntity();
                    mMEntity.setHeadMsgID(lastLast.getUuid());
                    mMEntity.setSessionID(sessionId);
                    mMEntity.setMsgContent(lastLast.getContent());
                    JSONArray mJArray = new JSONArray();
                    mJArray.put(lastLast.getUuid());
                    mMEntity.setBeMergedMsgID(mJArray.toString());
                    mMEntity.setAccount(lastLast.getFromAccount());
                    mMEntity.setNum(1);
                    mMEntity.setLastTime(lastLast.getTime());
                    boolean flag1 = false;
                    try {
                        if (allAccounts(lastLast.getUuid(), sessionId) != null && allAccounts(lastLast.getUuid(), sessionId).size() > 0) {
                            for (MergeMsgEntity mEntity1 : allAccounts(lastLast.getUuid(), sessionId)) { //合并数据
                                flag1 = false;

                                if (mEntity1.getAccount().equals(mMEntity.getAccount())) {
                                    JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                    mArray.put(lastLast.getUuid());
                                    mEntity1.setBeMergedMsgID(mArray.toString());
                                    mEntity1.setNum(mEntity1.getNum() + 1);
                                    mEntity1.setLastTime(mMEntity.getLastTime());
                                    flag1 = true;
                                    MergeMsgDBManager.getInstance().update(mEntity1);
                                    break;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!flag1) {
                        MergeMsgDBManager.getInstance().insert(mMEntity);
                    }


                    // last's row; it is marked and removed from view only on a successful write.
                    MergeMsgEntity mMEntity1 = new MergeMsgEntity();
                    mMEntity1.setHeadMsgID(lastLast.getUuid());
                    mMEntity1.setSessionID(sessionId);
                    mMEntity1.setMsgContent(last.getContent());
                    JSONArray mJArray1 = new JSONArray();
                    mJArray1.put(last.getUuid());
                    mMEntity1.setBeMergedMsgID(mJArray1.toString());
                    mMEntity1.setAccount(last.getFromAccount());
                    mMEntity1.setNum(1);
                    mMEntity1.setLastTime(last.getTime());
                    flag1 = false;
                    try {
                        if (allAccounts(lastLast.getUuid(), sessionId) != null && allAccounts(lastLast.getUuid(), sessionId).size() > 0) {
                            for (MergeMsgEntity mEntity1 : allAccounts(lastLast.getUuid(), sessionId)) { //合并数据
                                flag1 = false;
                                if (mEntity1.getAccount().equals(mMEntity1.getAccount())) {
                                    JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                    mArray.put(last.getUuid());
                                    mEntity1.setBeMergedMsgID(mArray.toString());
                                    mEntity1.setNum(mEntity1.getNum() + 1);
                                    mEntity1.setLastTime(mMEntity1.getLastTime());
                                    flag1 = true;
                                    if (MergeMsgDBManager.getInstance().update(mEntity1)) {
                                        //更新子类成功发送事件
                                        MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",last);
                                        RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(last));
                                    }
                                    break;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!flag1) {
                        if (MergeMsgDBManager.getInstance().insert(mMEntity1)) {  //插入子类成功发送事件
                            MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",last);
                            RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(last));
                        }
                    }

                    // currentMessage's row; the result of this block alone sets flag on this path.
                    MergeMsgEntity mMEntity2 = new MergeMsgEntity();
                    mMEntity2.setHeadMsgID(lastLast.getUuid());
                    mMEntity2.setSessionID(sessionId);
                    mMEntity2.setMsgContent(currentMessage.getContent());
                    JSONArray mJArray2 = new JSONArray();
                    mJArray2.put(currentMessage.getUuid());
                    mMEntity2.setBeMergedMsgID(mJArray2.toString());
                    mMEntity2.setAccount(currentMessage.getFromAccount());
                    mMEntity2.setNum(1);
                    mMEntity2.setLastTime(currentMessage.getTime());
                    flag1 = false;
                    try {
                        if (allAccounts(lastLast.getUuid(), sessionId) != null && allAccounts(lastLast.getUuid(), sessionId).size() > 0) {
                            for (MergeMsgEntity mEntity1 : allAccounts(lastLast.getUuid(), sessionId)) { //合并数据
                                flag1 = false;
                                if (mEntity1.getAccount().equals(mMEntity2.getAccount())) {
                                    JSONArray mArray = new JSONArray(mEntity1.getBeMergedMsgID());
                                    mArray.put(currentMessage.getUuid());
                                    mEntity1.setBeMergedMsgID(mArray.toString());
                                    mEntity1.setNum(mEntity1.getNum() + 1);
                                    mEntity1.setLastTime(mMEntity2.getLastTime());
                                    flag1 = true;
                                    if(MergeMsgDBManager.getInstance().update(mEntity1)){
                                        MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                                        RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));  //通知移除被合并的消息项
                                        flag = 1;
                                    }
                                    break;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!flag1) {
                        if(MergeMsgDBManager.getInstance().insert(mMEntity2)){
                            MessageHelper.getInstance().setIMMessageLocalExtension("MERGEDIMMESSAGE","1",currentMessage);
                            RxBus.getInstance().postSticky(new NeedRemoveMessageItemEvent(currentMessage));  //通知移除被合并的消息项
                            flag = 1;
                        }
                    }
                    // The head id is lastLast's uuid; it is cleared below if flag is still 0.
                    mMap.put("mergeHeadMsgID",lastLast.getUuid());
                }
            }
        }
        // Folded nothing, so the head id is returned as "".
        if(flag == 0 ){
            mMap.put("mergeHeadMsgID","");
        }
        mMap.put("flag",flag == 0? "0":"1");
        return mMap;
    }



    /**
     * True when current is a text message whose content equals others' content and the two times
     * differ by at most aparttime minutes. Only current's type is checked; others passes whenever
     * its content string matches. Example: times 30000 and 140000 differ by 110000 ms, within
     * 120000, so equal text returns true. current.getContent() is dereferenced, so argument order
     * matters for null content.
     */
    public static boolean compareMessage(IMMessage current,IMMessage others){
            //判断两条消息是否为时间间隔内内容相同的文本消息
                if(current.getMsgType() == MsgTypeEnum.text&&current.getContent().equals(others.getContent())){
                    if(Math.abs(current.getTime()-others.getTime())<=(aparttime*60*1000)){
                        return true;
                    }
                }
        return false;
    }


    /**
     * Rows of one merge group: each MergeMsgEntity stored under headMsgID in sessionID. Callers in
     * this class treat a null or empty result alike as no group.
     */
    public static List<MergeMsgEntity> allAccounts(String headMsgID,String sessionID){
        return MergeMsgDBManager.getInstance().getBeMergedMsgEntityByHeadMsgId(headMsgID,sessionID);
    }


    /**
     * Walks backwards through SDK history from current, one message per query, and returns the
     * first older message not marked MERGEDIMMESSAGE="1", or null when history runs out. Example:
     * with history H, F1, F2, current, where F1 and F2 are marked, it reaches F2 (marked), then F1
     * (marked), then H, and returns H. Recursion depth grows with the number of consecutive marked
     * messages.
     */
    public static IMMessage getLastHeadMergedMessage(IMMessage current){
            // Queries the single message older than current, using current itself as the anchor.
            List<IMMessage> mList = NIMClient.getService(MsgService.class).queryMessageListExBlock(current,QueryDirectionEnum.QUERY_OLD,1,true);
            if(mList!= null&& mList.size() != 0){
                IMMessage last = mList.get(0);
                Object mObject = MessageHelper.getInstance().getIMMessageLocalExtension("MERGEDIMMESSAGE",last);
                // instanceof already rules out null, so a missing or non-string extension counts
                // as unmarked.
                if(mObject != null && mObject instanceof String && ((String) mObject).equals("1")){
                    return getLastHeadMergedMessage(last);
                }
                return last;
            }else{
                // The SDK returned nothing older, so there is no earlier message.
                return null;
            }
    }


    /**
     * True when the group headed by mergedMsgID already has a row for currentMessage's sender. A
     * null or empty group, or no matching account, gives false.
     */
    public static boolean isExist(IMMessage currentMessage,String mergedMsgID,String sessionID){
        List<MergeMsgEntity> mList = allAccounts(mergedMsgID,sessionID);
        boolean flag = false;
        if(mList!=null && mList.size() > 0){
            for(MergeMsgEntity mEntity : mList){
                if(mEntity.getAccount().equals(currentMessage.getFromAccount())){
                    flag = true;
                    break;
                }
            }
            return flag;
        }
        return false;
    }



    /**
     * Expands group rows into their messages. It gathers the uuids from each row's JSON array,
     * drops duplicates while keeping first-seen order, loads them in one SDK call, and sorts them
     * newest first. Returns null if any step throws, such as for a malformed array, a non-string
     * entry or a null allEntity, so callers must handle null as well as an empty list.
     */
    public static List<IMMessage> getAllMessageFromMerge(List<MergeMsgEntity> allEntity){
        List<IMMessage> mMessage = new ArrayList<>();
        List<String> mID = new ArrayList<>();
        try {
            for(MergeMsgEntity mEntity:allEntity){

                JSONArray mJArray = new JSONArray(mEntity.getBeMergedMsgID());
                for(int i = 0;i<mJArray.length();i++){
                    // List.contains is a linear scan, so deduplication grows quadratically with
                    // the number of uuids.
                    if(!mID.contains((String) mJArray.get(i))){
                      mID.add((String) mJArray.get(i));
                    }
                }
            }
            // All uuids are fetched in one blocking SDK call; the order of the result does not
            // matter because of the sort below.
            mMessage = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(mID);
            Collections.sort(mMessage, new Comparator<IMMessage>() {
                @Override
                public int compare(IMMessage o1, IMMessage o2) {
                    // Sorts in descending order of time: o2 minus o1 puts a message at 5000 ms
                    // before one at 3000 ms.
                    return (int)(o2.getTime()-o1.getTime());
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            // Any failure while parsing or loading discards the partial result and returns null
            // rather than an empty list.
            return null;
        }
        return mMessage;
    }
}
