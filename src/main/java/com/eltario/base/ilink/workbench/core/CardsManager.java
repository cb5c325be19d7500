/*
 * Builds the workbench cards inside a LinearLayout and fills each with data, as one shared
 * instance. attendViewAndDataByCardID() walks the card list in order, inflating a view for each
 * code, recording it in cardViews and calling freshByCard(). freshByCard() loads to-dos, my apps
 * or banners from the network or from the DB caches and renders them as text rows through
 * showRows(). The attendance setters keep their last values on the instance, so a clock card drawn
 * later receives them in bindClock(). getInstance() must have been given a layout before any card
 * can be drawn.
 */
package com.eltario.base.ilink.workbench.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.RequestCenter;
import com.eltario.base.ilink.workbench.activity.AppsCenterActivity;
import com.eltario.base.ilink.workbench.db.CardBannerDBManager;
import com.eltario.base.ilink.workbench.db.CardMyAppsDBManager;
import com.eltario.base.ilink.workbench.event.WorkBenchClickListener;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.BannerModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;
import com.eltario.baseabilitysdk.event.NetCallBack.InitH5AppListCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.lorrirex.ilink.attendance.entity.ClockinInfoModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作台卡片：按卡片编码把卡片画进工作台的 wrokbench_ll，并为每张卡片取数据。
 * "INIT" 清空卡片区，"EMPTY" 为没有卡片时的提示，考勤卡片带打卡按钮（点击交给 WorkBenchClickListener），
 * 待办、我的应用、轮播图卡片各自取数据，其他卡片只显示名称与描述。
 */
public class CardsManager {
    /**
     * Codes are matched against MyCardModel.getCardCode(). INIT and EMPTY control the card area,
     * ATTENDENCE_MODEL picks the clock layout, and the other three decide how freshByCard() loads
     * data.
     */
    public static final String CARD_INIT = "INIT";
    public static final String CARD_EMPTY = "EMPTY";
    public static final String CARD_ATTENDANCE = "ATTENDENCE_MODEL";
    public static final String CARD_TODO = "MYTODOLIST_MODEL";
    public static final String CARD_MYAPPS = "MYAPPS_MODEL";
    public static final String CARD_BANNER = "BANNER_MODEL";

    /**
     * Created lazily in getInstance() and set back to null by clear().
     */
    private static CardsManager cardsManager;

    /**
     * Replaced by every getInstance() call with a non-null context, so later callbacks and
     * inflation use the newest context.
     */
    private Context mContext;
    /**
     * Null until getInstance() receives a layout. While it is null, attendViewAndDataByCardID()
     * does nothing.
     */
    private LinearLayout container;
    private WorkBenchClickListener clickListener;
    /** 已画出的卡片：卡片编码 -> 卡片视图 */
    private final Map<String, View> cardViews = new LinkedHashMap<>();
    /**
     * The last values given to setClockInButtonText() and setClockInfo(). They are kept even when
     * no clock card exists, so bindClock() can apply them to a card drawn later.
     */
    private String clockButtonText;
    private ClockinInfoModel clockinInfo;

    private CardsManager(Context context) {
        mContext = context;
    }

    /**
     * layout 为空时沿用已有的卡片区（只取实例来改卡片内容）
     */
    public static CardsManager getInstance(Context context, LinearLayout layout) {
        if (cardsManager == null) {
            cardsManager = new CardsManager(context);
        }
        if (context != null) {
            cardsManager.mContext = context;
        }
        // A different layout empties the map because the recorded views belong to the old layout.
        // Passing the same layout again, or null, keeps the existing cards.
        if (layout != null && layout != cardsManager.container) {
            cardsManager.container = layout;
            cardsManager.cardViews.clear();
        }
        return cardsManager;
    }

    public static CardsManager getCardsManager() {
        return cardsManager;
    }

    public void setOnClickListener(WorkBenchClickListener listener) {
        this.clickListener = listener;
    }

    /** 退出登录时丢弃卡片与缓存的状态 */
    public void clear() {
        cardViews.clear();
        if (container != null) {
            container.removeAllViews();
        }
        // Dropping the instance means the next getInstance() starts fresh, and the stored clock
        // text and clock info are lost too.
        cardsManager = null;
    }

    public void attendViewAndDataByCardID(List<MyCardModel> cards, boolean isRefresh) {
        if (container == null || cards == null) {
            return;
        }
        // The list is processed in order, so an INIT entry removes every card added before it. For
        // example, [INIT, ATTENDENCE_MODEL, MYTODOLIST_MODEL] empties the area and then adds the
        // clock card followed by the to-do card.
        for (MyCardModel card : cards) {
            String code = card.getCardCode();
            if (CARD_INIT.equals(code)) {
                container.removeAllViews();
                cardViews.clear();
                continue;
            }
            View view;
            // The empty card is also recorded under "EMPTY", but freshByCard() has no branch for
            // it, so it only shows its layout.
            if (CARD_EMPTY.equals(code)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_card_empty, container, false);
            } else if (CARD_ATTENDANCE.equals(code)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_card_clock, container, false);
                // The view is recorded before bindClock() so that the setters called inside it can
                // find the clock card through cardViews. The put below stores the same view again.
                cardViews.put(code, view);
                bindClock(view, card);
            } else {
                // Every other code uses the list layout with only the card name set. Data is
                // loaded only for the to-do, my-apps and banner codes.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_card_list, container, false);
                ((TextView) view.findViewById(R.id.card_title_tv)).setText(card.getCardName());
            }
            container.addView(view);
            // A repeated code replaces the map entry, but both views stay in the container, and
            // later updates reach only the newest one.
            cardViews.put(code, view);
            freshByCard(code, isRefresh);
        }
    }

    /**
     * 重新取某张卡片的数据；isRefresh 为 false 时有本地缓存就先用缓存
     */
    public void freshByCard(String cardCode, boolean isRefresh) {
        // An unknown code, or one cleared by INIT or a layout change, has no view and is skipped.
        final View view = cardViews.get(cardCode);
        if (view == null) {
            return;
        }
        if (CARD_TODO.equals(cardCode)) {
            // The to-do card always goes to the network and ignores isRefresh. Only the first
            // entry's data rows are shown, one process title per row.
            CardsService.getToDoListData(mContext, new BaseIntnetCallBack<TodoDataEntity<TodoResultModel>>() {
                @Override
                public void doSuccessData(List<TodoDataEntity<TodoResultModel>> entries) {
                    List<String> rows = new ArrayList<>();
                    if (entries != null && !entries.isEmpty() && entries.get(0).getDataRow() != null) {
                        for (TodoResultModel todo : entries.get(0).getDataRow()) {
                            rows.add(todo.getProcessTitle());
                        }
                    }
                    // The failure and message-only callbacks leave the card's rows as they were.
                    showRows(view, rows, null);
                }

                @Override
                public void doSuccess(String message) {
                }

                @Override
                public void doFailed(String message) {
                }
            });
        } else if (CARD_MYAPPS.equals(cardCode)) {
            // Unless a refresh is asked for, a non-empty DB cache is shown and no request is made.
            if (!isRefresh && !myApps().isEmpty()) {
                showApps(view, myApps());
                return;
            }
            CommonRequestCenter.initUserH5AppList(mContext, false, 1, new InitH5AppListCallBack() {
                @Override
                public void doSuccess(List<H5AppModel> appList) {
                    // The cache is emptied before saving, so apps no longer marked as mine
                    // disappear. The card then re-reads the DB instead of using the filtered list
                    // directly.
                    CardMyAppsDBManager.clear();
                    List<H5AppModel> mine = new ArrayList<>();
                    for (H5AppModel app : appList == null ? new ArrayList<H5AppModel>() : appList) {
                        // Only apps with is_myapp equal to 1 are kept.
                        if (app.getIs_myapp() == 1) {
                            mine.add(app);
                        }
                    }
                    CardMyAppsDBManager.saveCardMyApps(mine);
                    showApps(view, myApps());
                }

                @Override
                public void doFail(String msg) {
                }
            });
        } else if (CARD_BANNER.equals(cardCode)) {
            // Same cache-first rule as my apps: a non-empty banner cache is used unless isRefresh
            // is true.
            if (!isRefresh && !banners().isEmpty()) {
                showBanners(view, banners());
                return;
            }
            RequestCenter.initBanner(mContext, new BaseIntnetCallBack<BannerModel>() {
                @Override
                public void doSuccessData(List<BannerModel> banners) {
                    // The cache is cleared even when the reply is null, so the card then shows the
                    // "no record" row.
                    CardBannerDBManager.clear();
                    if (banners != null) {
                        CardBannerDBManager.saveCardBannerData(banners);
                    }
                    showBanners(view, banners());
                }

                @Override
                public void doSuccess(String message) {
                }

                @Override
                public void doFailed(String message) {
                }
            });
        }
    }

    /**
     * A null result from the DB is normalised to an empty list so that callers can iterate and
     * call isEmpty() without checks.
     */
    private static List<H5AppModel> myApps() {
        List<H5AppModel> apps = CardMyAppsDBManager.getCardMyAppsData();
        return apps == null ? new ArrayList<H5AppModel>() : apps;
    }

    private static List<BannerModel> banners() {
        List<BannerModel> banners = CardBannerDBManager.getCardBannersData();
        return banners == null ? new ArrayList<BannerModel>() : banners;
    }

    /**
     * The application-centre row is always appended last, so this card is never empty. With 3 apps
     * there are 4 rows, and row 3 opens AppsCenterActivity.
     */
    private void showApps(View view, final List<H5AppModel> apps) {
        List<String> rows = new ArrayList<>();
        for (H5AppModel app : apps) {
            rows.add(app.getApp_name());
        }
        rows.add(mContext.getString(R.string.application_center));
        showRows(view, rows, new RowClick() {
            @Override
            public void onRow(int position) {
                // Rows before the last one launch the app at the same index of the list that built
                // the rows.
                if (position < apps.size()) {
                    H5AppLaunchModule.getInstance().launchApp(mContext, apps.get(position), H5AppLaunchModule.APPS_TYPE, position);
                } else {
                    mContext.startActivity(new Intent(mContext, AppsCenterActivity.class));
                }
            }
        });
    }

    /**
     * Banners appear as rows of their description text, with no click action.
     */
    private void showBanners(View view, List<BannerModel> banners) {
        List<String> rows = new ArrayList<>();
        for (BannerModel banner : banners) {
            rows.add(banner.getImg_desc());
        }
        showRows(view, rows, null);
    }

    private interface RowClick {
        void onRow(int position);
    }

    /**
     * The card's content is cleared on every call, so a refresh replaces the rows instead of
     * adding to them. An empty list gets one "no record" row added to the caller's list.
     */
    private void showRows(View card, List<String> rows, final RowClick click) {
        LinearLayout content = card.findViewById(R.id.card_content_ll);
        content.removeAllViews();
        if (rows.isEmpty()) {
            rows.add(mContext.getString(R.string.no_record));
        }
        for (int i = 0; i < rows.size(); i++) {
            TextView row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_card_row, content, false);
            row.setText(rows.get(i));
            if (click != null) {
                // Each row captures its own index for its click handler.
                final int position = i;
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click.onRow(position);
                    }
                });
            }
            content.addView(row);
        }
    }

    /**
     * Sets the clock card's title, wires both clock views to the workbench listener, and replays
     * any stored button text and clock info.
     */
    private void bindClock(View view, MyCardModel card) {
        ((TextView) view.findViewById(R.id.card_title_tv)).setText(card.getCardName());
        // clickListener is read when the tap happens, so a listener set after the card is drawn
        // still receives clicks.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        };
        view.findViewById(R.id.cl_clock).setOnClickListener(listener);
        view.findViewById(R.id.clock_tv).setOnClickListener(listener);
        if (clockButtonText != null) {
            setClockInButtonText(clockButtonText);
        }
        if (clockinInfo != null) {
            setClockInfo(clockinInfo);
        }
    }

    /**
     * 按打卡编码启动我的应用中的应用（如 "app_cm"）
     */
    public void launchAppByPoisiton(String appCode) {
        // The search runs over the cached my-apps list: only the first app with a matching code is
        // launched, and no match does nothing.
        List<H5AppModel> apps = myApps();
        for (int i = 0; i < apps.size(); i++) {
            if (TextUtils.equals(apps.get(i).getApp_code(), appCode)) {
                H5AppLaunchModule.getInstance().launchApp(mContext, apps.get(i), H5AppLaunchModule.APPS_TYPE, i);
                return;
            }
        }
    }

    public void setClockInButtonText(String text) {
        // The text is stored before the card check, so it still applies if the clock card is drawn
        // later.
        clockButtonText = text;
        View card = cardViews.get(CARD_ATTENDANCE);
        if (card != null) {
            ((TextView) card.findViewById(R.id.clock_tv)).setText(text);
        }
    }

    /**
     * 显示当天的考勤组、上下班时间与已打卡时间
     */
    public void setClockInfo(ClockinInfoModel info) {
        // Stored even when it is null or the card is missing, for bindClock() to replay.
        clockinInfo = info;
        View card = cardViews.get(CARD_ATTENDANCE);
        if (card == null || info == null) {
            return;
        }
        ((TextView) card.findViewById(R.id.clock_group_tv)).setText(info.getGroup_name());
        ((TextView) card.findViewById(R.id.clock_in_tv)).setText(info.getClockin_start_time());
        ((TextView) card.findViewById(R.id.clock_out_tv)).setText(info.getClockin_end_time());
        // The scheduled start and end times are written first, and recorded clock-in times then
        // overwrite them in the same two text views.
        if (info.getClockin_data() != null) {
            for (ClockinInfoModel.ClockinDataBean data : info.getClockin_data()) {
                // Entries with a null flag are skipped before the flag is passed on as an int.
                if (data.getClockin_flag() != null) {
                    setClockInText(data.getClockin_flag(), data.getClockin_time());
                }
            }
        }
    }

    /**
     * 打卡成功后显示打卡时间：clockinFlag 1 上班，2 下班
     */
    public void setClockInText(int clockinFlag, String time) {
        View card = cardViews.get(CARD_ATTENDANCE);
        if (card == null) {
            return;
        }
        // A flag of 1 writes the clock-in view. Any other value, such as 2 or 0, writes the
        // clock-out view.
        TextView textView = card.findViewById(clockinFlag == 1 ? R.id.clock_in_tv : R.id.clock_out_tv);
        textView.setText(time);
    }
}
