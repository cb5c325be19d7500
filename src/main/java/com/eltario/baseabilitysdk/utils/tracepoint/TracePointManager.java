/*
 * Records user-tracking events as rows in a local database and later uploads them one at a time,
 * deleting each row once its upload reports success. Every tracePoint overload funnels into the
 * eight-argument version. That version checks a shared-preferences switch, stamps the event with a
 * random id, tenant, user, platform and time, and inserts it. uploadTracePoint reads all stored
 * rows on the calling thread and hands them to a background task. The task sends each row through
 * the RecordUserClickEventAbility from the ability gateway. Rows whose upload fails stay stored
 * and are sent again by a later upload.
 */
package com.eltario.baseabilitysdk.utils.tracepoint;

import android.content.Context;
import android.util.Log;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.ability.sdkability.RecordUserClickEventAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.db.dbmanager.tracepoint.TracePointModelDbManager;
import com.eltario.baseabilitysdk.entity.dbEntity.TracePointModel;
import com.eltario.baseabilitysdk.event.ContactEvent.TracePointCallBack;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.thread.DefaultExecutorSupplier;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class TracePointManager {
    final String TAG = "TracePointManager";

    /**
     * Shared by all instances and by the upload callbacks, which delete rows through it.
     */
    static TracePointModelDbManager tracePointModelDbManager = new TracePointModelDbManager();

    /**
     * When true, tracePoint records nothing; it starts false.
     */
    private boolean debug;

    static TracePointManager instance;

    /**
     * Lazily creates one shared instance; the lock is taken only while the instance is still null.
     */
    public static TracePointManager getInstance() {
        if (instance == null) {
            synchronized (TracePointManager.class) {
                if (instance == null) {
                    instance = new TracePointManager();
                }
            }
        }
        return instance;
    }

    public TracePointManager() {

    }


    /**
     * The shorter overloads fill missing values with direction 0, duration 0, empty button and bus
     * ids, and a null ext.
     */
    public void tracePoint(int eventType, String moduleId, String pageId, String buttonId) {
        tracePoint(eventType, 0, 0, moduleId, pageId, buttonId, "", null);

    }

    public void tracePoint(int eventType, String moduleId, String pageId, String buttonId, String ext) {
        tracePoint(eventType, 0, 0, moduleId, pageId, buttonId, "", ext);
    }

    public void tracePoint(int eventType, long duration, String moduleId, String pageId, String buttonId) {
        tracePoint(eventType, 0, duration, moduleId, pageId, buttonId, "", null);

    }

    public void tracePoint(int eventType, long duration, String moduleId, String pageId, String buttonId, String ext) {
        tracePoint(eventType, 0, duration, moduleId, pageId, buttonId, "", ext);
    }

    /**
     * Page-level events pass no button, so buttonId is stored as an empty string.
     */
    public void tracePoint(int eventType, int direction, long duration, String moduleId, String pageId) {
        tracePoint(eventType, direction, duration, moduleId, pageId, "", "", null);

    }

    public void tracePoint(int eventType, int direction, long duration, String moduleId, String pageId, String ext) {
        tracePoint(eventType, direction, duration, moduleId, pageId, "", "", ext);

    }

    public void tracePoint(int eventType, int direction, long duration, String moduleId, String pageId, String buttonId, String busId, String ext) {
        // Nothing is recorded unless the IS_TRACE_POINT preference reads true.
        boolean isTracePoint = SPUtils.getInstance(BaseApplication.getContext()).getBoolean("IS_TRACE_POINT");
        if (!isTracePoint)
            return;


        if (debug)
            return;

        // A fresh random UUID per event, later used as the key for deleteByKey, so each call
        // stores a separate row even when every other field repeats.
        final String trace_point_id = UUID.randomUUID().toString();
        String tenant_code = UserData.getInstance().getCurrentTanentCode(BaseApplication.getContext());
        String user_code = UserData.getInstance().getUserCode(BaseApplication.getContext());
        String platform = "android";
        // Wall-clock milliseconds at recording time, not upload time, so queued events keep the
        // moment they happened.
        long time = System.currentTimeMillis();

        TracePointModel tracePointModel = new TracePointModel();
        tracePointModel.setTrace_point_id(trace_point_id);
        tracePointModel.setTenant_code(tenant_code);
        tracePointModel.setUser_code(user_code);
        tracePointModel.setPlatform(platform);
        tracePointModel.setAction_time(time);
        tracePointModel.setEvent_type(eventType);
        tracePointModel.setDirection(direction);
        tracePointModel.setDuration(duration);
        tracePointModel.setModule_id(moduleId);
        tracePointModel.setPage_id(pageId);
        tracePointModel.setButton_id(buttonId);
        tracePointModel.setBus_id(busId);
        tracePointModel.setExt(ext);

        // The row stays in the database until an upload succeeds for it.
        tracePointModelDbManager.insertOrReplace(tracePointModel);
    }

    public void uploadTracePoint(final Context context) {
        // The query runs on the caller's thread; an empty or null result submits no background
        // task.
        final List<TracePointModel> list = tracePointModelDbManager.getQueryBuilder().list();
        if (list != null && list.size() != 0) {
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (this) {
                        for (Object obj : list) {
                            TracePointModel bean = (TracePointModel) obj;
                            try {
                                // A new map per row, captured by that row's callback, so a success
                                // deletes the matching id even after the loop has moved on.
                                final HashMap<String, String> params = new HashMap<String, String>();
                                params.put("id", bean.getTrace_point_id());
                                params.put("tenant_code", bean.getTenant_code());
                                params.put("user_code", bean.getUser_code());
                                params.put("platform", bean.getPlatform());
                                params.put("action_time", String.valueOf(bean.getAction_time()));
                                params.put("event_type", String.valueOf(bean.getEvent_type()));
                                params.put("direction", String.valueOf(bean.getDirection()));
                                params.put("duration", String.valueOf(bean.getDuration()));
                                // Values may be null, such as ext from overloads that pass null;
                                // HashMap accepts null values.
                                params.put("bus_id", bean.getBus_id());
                                params.put("root_page_id", bean.getRoot_page_id());
                                params.put("module_id", bean.getModule_id());
                                params.put("page_id", bean.getPage_id());
                                params.put("button_id", bean.getButton_id());
                                params.put("ext", bean.getExt());
                                // The ability is looked up and cast for each row; an exception
                                // here, such as a null ability, is caught below and only that row
                                // is skipped for this run.
                                RecordUserClickEventAbility ability = ((RecordUserClickEventAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.RECORDUSERCLICKEVENT));
                                ability.tracePoint(context, params, new TracePointCallBack() {
                                    @Override
                                    public void success() {
                                        // Deleting by the trace point id removes exactly the row
                                        // that was sent.
                                        tracePointModelDbManager.deleteByKey(params.get("id"));
                                        Log.i(TAG, "trace point success id:" + params.get("id"));

                                    }

                                    @Override
                                    public void fail(String errMsg) {
                                        // Only logs; the row stays stored and goes out again on
                                        // the next upload.
                                        Log.i(TAG, "trace point fail id:" + params.get("id"));
                                    }
                                });

                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        }
    }
}
