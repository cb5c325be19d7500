/*
 * Keeps one text-input draft per chat session in shared preferences. Each draft is stored under
 * the session id plus "_draft" as a one-element list, and is read back by parsing that element as
 * JSON into a DraftEntity.
 */
package com.netease.nim.uikit.business.session.draft;

import android.content.Context;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class DraftManager {


    public static void savaDraft(Context context, String sessionId, DraftEntity entity) {

        // Saving wraps the entity in a fresh list, so each save replaces the previous draft for
        // that session rather than adding to it.
        List<DraftEntity> list = new ArrayList<>();
        list.add(entity);

        SPUtils.getInstance(context).putObj(sessionId + "_draft", list);
    }


    public static DraftEntity getDraft(Context context, String sessionId) {
        DraftEntity entity = null;
        // A missing key, an empty list or any exception while reading or parsing leaves entity
        // null, so the caller gets null in all three cases.
        try {
            if (!SPUtils.getInstance(context).contains(sessionId + "_draft")) {
                return null;
            }

            if (SPUtils.getInstance(context).getObj(sessionId + "_draft").size() == 0) {
                return null;
            }

            String string = SPUtils.getInstance(context).getObj(sessionId + "_draft").get(0).toString();

            Gson gson = new Gson();
            entity = gson.fromJson(string, DraftEntity.class);

        } catch (Exception e) {

        }
        return entity;
    }


    /**
     * Checks only the key, so this is true even when getDraft would return null for an empty or
     * unparseable entry.
     */
    public static boolean containDraft(Context context, String sessionId) {

        return SPUtils.getInstance(context).contains(sessionId + "_draft");
    }


    public static void removeDraft(Context context, String sessionId) {

        SPUtils.getInstance(context).remove(sessionId + "_draft");

    }


}
