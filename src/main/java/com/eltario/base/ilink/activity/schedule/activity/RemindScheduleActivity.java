/*
 * Lets the user pick which reminder times a schedule gets and hands the choice back as an event.
 * The current reminders, the reminder type and the all-day flag are read from the shared
 * MapDataUtils store. The available times are fetched from a data-dictionary service, and each
 * becomes a RemindTimeModel that starts selected when its code already appears in the stored
 * reminders. Taps on the list and on the no-reminder row change those selected flags and
 * isHasRemind. The done button turns them into a reminder type, a JSON array and a comma-joined
 * text, posted on RxBus as a ScheduleRemindEvent.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.adapter.RemindTimeAdapter;
import com.eltario.base.ilink.activity.schedule.adapter.RemindTypeAdapter;
import com.eltario.base.ilink.activity.schedule.event.ScheduleRemindEvent;
import com.eltario.base.ilink.activity.schedule.model.RemindTimeModel;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.GetDataDictionaryCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DataInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RemindDataEntity;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.apputils.MapDataUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemindScheduleActivity extends DPBaseActivity {
    private RecyclerView rl_remind_type;
    private List<String> remindTypeData = new ArrayList<>();
    /**
     * Full dictionary entries for reminder types, added in the same order as their display values
     * in remindTypeData.
     */
    private List<DataInfoEntity> remindTypeDataE = new ArrayList<>();
    private RemindTypeAdapter remindTypeAdapter;
    /**
     * Passed to remindTimeAdapter as its data; each change here is followed by a notify call on
     * the adapter.
     */
    private List<RemindTimeModel> remidnTimeData = new ArrayList<>();  // 提醒时间
    private RemindTimeAdapter remindTimeAdapter;

    /**
     * Set to true when a time is selected or preselected from the stored reminders; the
     * no-reminder row and an empty stored list set it to false, and while it is false the done
     * button reports type "-1".
     */
    private boolean isHasRemind = false;
    /**
     * "0" when reminders are kept and "-1" when the done button reports none; initData replaces
     * this start value with the stored one.
     */
    private String reminder_type = "0";  // 提醒类型

    private boolean is_all_day = false;     // 是否全天

    /**
     * Reminders already set on the schedule, each an object whose reminder_code is compared with
     * dictionary codes to preselect times.
     */
    private JSONArray reminder_info = new JSONArray();      // 提醒信息
    /**
     * Starts null and is only built up by remindTime, which trims the result afterwards.
     */
    private String allreminder;     // 提醒信息text

    @Override
    protected int getLayoutId() {
        return R.layout.item_recyclerview_scheduleremind;
    }

    @Override
    protected void initView() {
        rl_remind_type = findViewById(R.id.rl_remind_type);

        remindTimeAdapter = new RemindTimeAdapter(RemindScheduleActivity.this, R.layout.item_recyclerview_remindtime, remidnTimeData);
        rl_remind_type.setLayoutManager(new LinearLayoutManager(this));
        rl_remind_type.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.shape_divider, true, SimpleUtils.dip2px(this, 0), 0));
        rl_remind_type.setAdapter(remindTimeAdapter);

    }

    @Override
    protected void initListener() {
        setTitleBarText("日程提醒");
        setExtendButtonText(getString(R.string.done));
        onExtendTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored type is read as "0"; the next two checks may still override it
                // with "-1".
                if ("".equals(reminder_type)) {
                    reminder_type = "0";
                }

                if (!isHasRemind) {
                    reminder_type = "-1";
                }

                // Counts unselected times; when the count equals the list size, including an empty
                // list where both are 0, nothing is chosen and the type becomes "-1" even if
                // isHasRemind is still true from an earlier selection.
                int count = 0;
                for (RemindTimeModel remindTimeModel : remidnTimeData) {
                    if (!remindTimeModel.isSelected()) count++;
                }
                if (count == remidnTimeData.size()) {
                    reminder_type = "-1";
                }

                // Java evaluates arguments left to right, so remindTime runs and fills allreminder
                // before allreminder is read as the third argument.
                RxBus.getInstance().postSticky(new ScheduleRemindEvent(reminder_type, remindTime(remidnTimeData), allreminder));
                onBackPressed();
            }
        });

        // Choosing the no-reminder row highlights it, shows its check mark and clears every time's
        // selection.
        findViewById(R.id.rl_ishasremind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) findViewById(R.id.tv_noremind)).setTextColor(getResources().getColor(R.color.themecolor));
                findViewById(R.id.iv_noremind).setVisibility(View.VISIBLE);
                isHasRemind = false;

                for (RemindTimeModel remindTimeModel : remidnTimeData) {
                    remindTimeModel.setSelected(false);
                    remidnTimeData.set(remidnTimeData.indexOf(remindTimeModel), remindTimeModel);
                }
                remindTimeAdapter.notifyDataSetChanged();

            }
        });

        remindTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a time also marks that reminders exist and sets type "0"; clearing one
                // leaves isHasRemind and the type alone, and the done handler's count check covers
                // the case where every time ends up cleared.
                RemindTimeModel remindTimeModel = remidnTimeData.get(position);
                if (remindTimeModel.isSelected()) {
                    remindTimeModel.setSelected(false);
                } else {
                    remindTimeModel.setSelected(true);
                    isHasRemind = true;
                    reminder_type = "0";
                }

                remidnTimeData.set(position, remindTimeModel);
                remindTimeAdapter.notifyItemChanged(position);

                // Dims the no-reminder row as soon as one selected time is found; when none is
                // selected the row's look is left unchanged here.
                for (RemindTimeModel remindTimeModel1 : remindTimeAdapter.getData()) {
                    if (remindTimeModel1.isSelected()) {
                        ((TextView) findViewById(R.id.tv_noremind)).setTextColor(getResources().getColor(R.color.mune_text_color));
                        findViewById(R.id.iv_noremind).setVisibility(View.INVISIBLE);
                        return;
                    }
                }

            }
        });

    }

    @Override
    protected void initData() {
        // Values come from the shared MapDataUtils store, which onDestroy clears.
        reminder_info = (JSONArray) MapDataUtils.getInstance().get("reminder_info");
        reminder_type = (String) MapDataUtils.getInstance().get("reminder_type");
        is_all_day = (boolean) MapDataUtils.getInstance().get("is_all_day");

        // With no stored reminders the no-reminder row starts highlighted, and no fetched time can
        // match, so all start unselected.
        if (reminder_info == null || reminder_info.length() == 0) {
            isHasRemind = false;
            ((TextView) findViewById(R.id.tv_noremind)).setTextColor(getResources().getColor(R.color.themecolor));
            findViewById(R.id.iv_noremind).setVisibility(View.VISIBLE);
        }

        getRemindTimeAndType();
    }

    /**
     * 获取提醒时间和类型
     */
    public void getRemindTimeAndType() {

        ((ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE)).getSchedueRemindTimeAndType(RemindScheduleActivity.this, "/ilink-schedule/getDataDictionary", "DD74F408961466C2F2EA563A77885518", true, "all", new GetDataDictionaryCallBack() {
            @Override
            public void doSuccess(List<RemindDataEntity> remindDataEntities) {

                // Collects every entry of each reminder_type group, keeping display values and
                // full entries in matching order.
                for (RemindDataEntity remindDataEntity : remindDataEntities) {
                    if (remindDataEntity.getData_type().equals("reminder_type")) {
                        for (int i = 0; i < remindDataEntity.getList().size(); i++) {
                            DataInfoEntity dataInfoEntity = remindDataEntity.getList().get(i);
                            remindTypeData.add(dataInfoEntity.getData_value());
                            remindTypeDataE.add(dataInfoEntity);
                        }
                    }
                }


                // With is_all_day the first reminder_all_day group wins and ends the search;
                // otherwise the last reminder_time group is kept. For groups [reminder_time,
                // reminder_all_day], true gives the all-day group and false the time group; if
                // is_all_day is true but no all-day group exists, the last reminder_time group is
                // used.
                RemindDataEntity remindDataEntity1 = null;
                for (RemindDataEntity remindDataEntity : remindDataEntities) {
                    if (is_all_day && remindDataEntity.getData_type().equals("reminder_all_day")) {
                        remindDataEntity1 = remindDataEntity;
                        break;
                    }
                    if (remindDataEntity.getData_type().equals("reminder_time")) {
                        remindDataEntity1 = remindDataEntity;
                    }
                }

                // If neither group is present the list stays empty, and the done button would then
                // report "-1".
                if (remindDataEntity1 != null) {
                    for (DataInfoEntity dataInfoEntity : remindDataEntity1.getList()) {
                        RemindTimeModel remindTimeModel = new RemindTimeModel();
                        // A time starts selected when its code appears in the stored reminders,
                        // and any such match marks that reminders exist.
                        boolean inRemind = inRemind(dataInfoEntity.getData_code());
                        remindTimeModel.setSelected(inRemind);
                        if (inRemind) {
                            isHasRemind = true;
                        }

                        remindTimeModel.setValue(dataInfoEntity.getData_value());
                        remindTimeModel.setCode(dataInfoEntity.getData_code());

                        remidnTimeData.add(remindTimeModel);
                    }

                    remindTimeAdapter.notifyDataSetChanged();
                }
            }

            // On failure the time list stays empty, and done would report "-1" and wipe the
            // schedule's reminders, so it is turned off; back leaves them as they were.
            @Override
            public void doFailed(String msg) {
                Toast.makeText(RemindScheduleActivity.this, "获取提醒时间失败：" + msg, Toast.LENGTH_SHORT).show();
                onExtendButtonEnabled(false);
            }
        });

    }

    /**
     * Scans the stored reminders for a matching reminder_code; an empty code or a null array gives
     * false, and a JSONException at any entry, such as a missing reminder_code, is logged and ends
     * the scan with false even if a later entry would match.
     */
    private boolean inRemind(String data_code) {
        if (!StringUtils.isEmpty(data_code) && reminder_info != null) {
            try {
                for (int i = 0; i < reminder_info.length(); i++) {
                    if (reminder_info.getJSONObject(i).getString("reminder_code").equals(data_code)) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Builds one object with reminder_desc and reminder_code per selected time, in list order, and
     * appends each description to allreminder as a side effect.
     */
    public JSONArray remindTime(List<RemindTimeModel> list) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (RemindTimeModel remindTimeModel : list) {
                if (remindTimeModel.isSelected()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("reminder_desc", remindTimeModel.getValue());
                    jsonObject.put("reminder_code", remindTimeModel.getCode());
                    // With allreminder starting null, selecting A then B gives "null,A,B", because
                    // Java turns a null operand into "null" in string concatenation.
                    allreminder += "," + remindTimeModel.getValue();
                    jsonArray.put(jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Cutting after the first comma drops the leading part, so "null,A,B" becomes "A,B"; with
        // nothing selected nothing is appended and allreminder stays as it was.
        if (!StringUtils.isEmpty(allreminder)) {
            allreminder = allreminder.substring(allreminder.indexOf(",") + 1, allreminder.length());
        }

        return jsonArray;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared store so the values read in initData do not carry over to a later
        // opening of this screen.
        MapDataUtils.getInstance().clearAll();
    }
}
