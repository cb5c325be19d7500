/*
 * Builds one greenDAO session over a single Database: for every entity table it copies the shared
 * DAO configuration, gives the copy an identity scope of the requested type, wraps it in a DAO
 * bound to this session, and registers that DAO under its entity class. The constructor has to
 * keep that order, because each DAO takes its cache from its config at the moment it is created.
 * All DAOs of a session work on the one Database handed to the base class, while each keeps its
 * own entity cache inside its own config copy. Callers reach a table through its getter or through
 * the base class's generic entity methods, and clear() empties every cache together.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import com.eltario.baseabilitysdk.core.DB.Entity.Base;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgEntity;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.notificationmsgdb.NotificationMsgEntity;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity.ScheduleIMMsgEntity;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity.TodoWrokNotifyMsgEntity;
import com.eltario.baseabilitysdk.db.dbmanager.teammessagereadstate.TeamMsgReadState;
import com.eltario.baseabilitysdk.entity.dbEntity.CardAnnouncementModel;
import com.eltario.baseabilitysdk.entity.dbEntity.CardBannerModel;
import com.eltario.baseabilitysdk.entity.dbEntity.CardMyAppsModel;
import com.eltario.baseabilitysdk.entity.dbEntity.CoreApp;
import com.eltario.baseabilitysdk.entity.dbEntity.DebugH5App;
import com.eltario.baseabilitysdk.entity.dbEntity.H5App;
import com.eltario.baseabilitysdk.entity.dbEntity.InstalledAppInfo;
import com.eltario.baseabilitysdk.entity.dbEntity.MessageBeanDao;
import com.eltario.baseabilitysdk.entity.dbEntity.ReleaseH5App;
import com.eltario.baseabilitysdk.entity.dbEntity.SearchResultModel;
import com.eltario.baseabilitysdk.entity.dbEntity.TenantAndUsersCacheUpdateLastTimeEntity;
import com.eltario.baseabilitysdk.entity.dbEntity.TodoApp;
import com.eltario.baseabilitysdk.entity.dbEntity.TodoAppTest;
import com.eltario.baseabilitysdk.entity.dbEntity.TracePointModel;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.dbEntity.WorkCardModel;
import com.eltario.baseabilitysdk.entity.imentity.MeetingInfoEntiy;
import com.eltario.baseabilitysdk.entity.imentity.MemberItemEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Every field is final, so the set of tables is fixed once the constructor returns; adding a table
 * means adding a config field, a DAO field, the clone and init pair, the DAO construction, the
 * registration, a line in clear() and a getter, and leaving any one out leaves that table
 * uncached, unregistered or never cleared.
 */
public class DaoSession extends AbstractDaoSession
{

    /**
     * Per-session copies of the configs from the constructor's map; each holds the table's
     * metadata plus the identity scope that clear() empties, which is why they are kept as fields
     * after the DAOs are built.
     */
    private final DaoConfig baseDaoConfig;
    private final DaoConfig mergeMsgEntityDaoConfig;
    private final DaoConfig notificationMsgEntityDaoConfig;
    private final DaoConfig scheduleIMMsgEntityDaoConfig;
    private final DaoConfig todoWrokNotifyMsgEntityDaoConfig;
    private final DaoConfig teamMsgReadStateDaoConfig;

    private final DaoConfig cardAnnouncementModelDaoConfig;
    private final DaoConfig cardBannerModelDaoConfig;
    private final DaoConfig cardMyAppsModelDaoConfig;
    private final DaoConfig coreAppDaoConfig;
    private final DaoConfig debugH5AppDaoConfig;
    private final DaoConfig h5AppDaoConfig;
    private final DaoConfig installedAppInfoDaoConfig;
    private final DaoConfig messageBeanDaoDaoConfig;
    private final DaoConfig releaseH5AppDaoConfig;
    private final DaoConfig searchResultModelDaoConfig;
    private final DaoConfig tenantAndUsersCacheUpdateLastTimeEntityDaoConfig;
    private final DaoConfig todoAppDaoConfig;
    private final DaoConfig todoAppTestDaoConfig;
    private final DaoConfig tracePointModelDaoConfig;
    private final DaoConfig usersCacheEntityDaoConfig;
    private final DaoConfig workCardModelDaoConfig;

    /**
     * The two tables whose entities live in the imentity package are held and set up exactly like
     * the others.
     */
    private final DaoConfig meetingInfoEntiyDaoConfig;
    private final DaoConfig memberItemEntityDaoConfig;

    /**
     * One DAO per config above, each built with the config of the same name and with this session;
     * the pairing must stay exact, since a DAO given another table's config would map rows with
     * the wrong table data.
     */
    private final BaseDao baseDao;
    private final MergeMsgEntityDao mergeMsgEntityDao;
    private final NotificationMsgEntityDao notificationMsgEntityDao;
    private final ScheduleIMMsgEntityDao scheduleIMMsgEntityDao;
    private final TodoWrokNotifyMsgEntityDao todoWrokNotifyMsgEntityDao;
    private final TeamMsgReadStateDao teamMsgReadStateDao;

    private final CardAnnouncementModelDao cardAnnouncementModelDao;
    private final CardBannerModelDao cardBannerModelDao;
    private final CardMyAppsModelDao cardMyAppsModelDao;
    private final CoreAppDao coreAppDao;
    private final DebugH5AppDao debugH5AppDao;
    private final H5AppDao h5AppDao;
    private final InstalledAppInfoDao installedAppInfoDao;
    private final MessageBeanDaoDao messageBeanDaoDao;
    private final ReleaseH5AppDao releaseH5AppDao;
    private final SearchResultModelDao searchResultModelDao;
    private final TenantAndUsersCacheUpdateLastTimeEntityDao tenantAndUsersCacheUpdateLastTimeEntityDao;
    private final TodoAppDao todoAppDao;
    private final TodoAppTestDao todoAppTestDao;
    private final TracePointModelDao tracePointModelDao;
    private final UsersCacheEntityDao usersCacheEntityDao;
    private final WorkCardModelDao workCardModelDao;

    private final MeetingInfoEntiyDao meetingInfoEntiyDao;
    private final MemberItemEntityDao memberItemEntityDao;


    /**
     * The map must hold an entry for every DAO class looked up below; a missing key makes get
     * return null and the following clone() throw a NullPointerException, so the session is never
     * created. The type argument decides for all tables alike whether entities are cached.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap)
    {
        // Stores the database in the base class, so every DAO made below, which receives this
        // session, runs on the same connection, and the base class's transaction helpers span all
        // the tables.
        super(db);

        // The config is cloned so that initIdentityScope changes only this session's copy; without
        // the clone, two sessions built from the same map would share one entity cache, and
        // clear() on one would drop objects the other still relies on.
        baseDaoConfig = daoConfigMap.get(BaseDao.class).clone();
        // With IdentityScopeType.Session the config gets a cache keyed by primary key, so loading
        // key 5 twice returns the very same object; with IdentityScopeType.None no cache is set up
        // and each load builds a new object.
        baseDaoConfig.initIdentityScope(type);

        mergeMsgEntityDaoConfig = daoConfigMap.get(MergeMsgEntityDao.class).clone();
        mergeMsgEntityDaoConfig.initIdentityScope(type);

        notificationMsgEntityDaoConfig = daoConfigMap.get(NotificationMsgEntityDao.class).clone();
        notificationMsgEntityDaoConfig.initIdentityScope(type);

        scheduleIMMsgEntityDaoConfig = daoConfigMap.get(ScheduleIMMsgEntityDao.class).clone();
        scheduleIMMsgEntityDaoConfig.initIdentityScope(type);

        todoWrokNotifyMsgEntityDaoConfig = daoConfigMap.get(TodoWrokNotifyMsgEntityDao.class).clone();
        todoWrokNotifyMsgEntityDaoConfig.initIdentityScope(type);

        teamMsgReadStateDaoConfig = daoConfigMap.get(TeamMsgReadStateDao.class).clone();
        teamMsgReadStateDaoConfig.initIdentityScope(type);


        // The same clone-then-init step repeats for each config from here on, and each must run
        // before its DAO is constructed.
        cardAnnouncementModelDaoConfig = daoConfigMap.get(CardAnnouncementModelDao.class).clone();
        cardAnnouncementModelDaoConfig.initIdentityScope(type);

        cardBannerModelDaoConfig = daoConfigMap.get(CardBannerModelDao.class).clone();
        cardBannerModelDaoConfig.initIdentityScope(type);

        cardMyAppsModelDaoConfig = daoConfigMap.get(CardMyAppsModelDao.class).clone();
        cardMyAppsModelDaoConfig.initIdentityScope(type);

        coreAppDaoConfig = daoConfigMap.get(CoreAppDao.class).clone();
        coreAppDaoConfig.initIdentityScope(type);

        debugH5AppDaoConfig = daoConfigMap.get(DebugH5AppDao.class).clone();
        debugH5AppDaoConfig.initIdentityScope(type);

        h5AppDaoConfig = daoConfigMap.get(H5AppDao.class).clone();
        h5AppDaoConfig.initIdentityScope(type);

        installedAppInfoDaoConfig = daoConfigMap.get(InstalledAppInfoDao.class).clone();
        installedAppInfoDaoConfig.initIdentityScope(type);

        messageBeanDaoDaoConfig = daoConfigMap.get(MessageBeanDaoDao.class).clone();
        messageBeanDaoDaoConfig.initIdentityScope(type);

        releaseH5AppDaoConfig = daoConfigMap.get(ReleaseH5AppDao.class).clone();
        releaseH5AppDaoConfig.initIdentityScope(type);

        searchResultModelDaoConfig = daoConfigMap.get(SearchResultModelDao.class).clone();
        searchResultModelDaoConfig.initIdentityScope(type);

        tenantAndUsersCacheUpdateLastTimeEntityDaoConfig = daoConfigMap.get(TenantAndUsersCacheUpdateLastTimeEntityDao.class).clone();
        tenantAndUsersCacheUpdateLastTimeEntityDaoConfig.initIdentityScope(type);

        todoAppDaoConfig = daoConfigMap.get(TodoAppDao.class).clone();
        todoAppDaoConfig.initIdentityScope(type);

        todoAppTestDaoConfig = daoConfigMap.get(TodoAppTestDao.class).clone();
        todoAppTestDaoConfig.initIdentityScope(type);

        tracePointModelDaoConfig = daoConfigMap.get(TracePointModelDao.class).clone();
        tracePointModelDaoConfig.initIdentityScope(type);

        usersCacheEntityDaoConfig = daoConfigMap.get(UsersCacheEntityDao.class).clone();
        usersCacheEntityDaoConfig.initIdentityScope(type);

        workCardModelDaoConfig = daoConfigMap.get(WorkCardModelDao.class).clone();
        workCardModelDaoConfig.initIdentityScope(type);

        // Must be initialized like the others; clear() calls clearIdentityScope on this config as
        // well.
        meetingInfoEntiyDaoConfig = daoConfigMap.get(MeetingInfoEntiyDao.class).clone();
        meetingInfoEntiyDaoConfig.initIdentityScope(type);


        memberItemEntityDaoConfig = daoConfigMap.get(MemberItemEntityDao.class).clone();
        memberItemEntityDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope, because a greenDAO DAO reads the
        // identity scope from its config in its constructor; a DAO built before initIdentityScope
        // would run without any cache for its whole life.
        baseDao = new BaseDao(baseDaoConfig, this);
        mergeMsgEntityDao = new MergeMsgEntityDao(mergeMsgEntityDaoConfig, this);
        notificationMsgEntityDao = new NotificationMsgEntityDao(notificationMsgEntityDaoConfig,
                this);
        scheduleIMMsgEntityDao = new ScheduleIMMsgEntityDao(scheduleIMMsgEntityDaoConfig, this);
        todoWrokNotifyMsgEntityDao = new TodoWrokNotifyMsgEntityDao(todoWrokNotifyMsgEntityDaoConfig, this);
        teamMsgReadStateDao = new TeamMsgReadStateDao(teamMsgReadStateDaoConfig, this);

        cardAnnouncementModelDao = new CardAnnouncementModelDao(cardAnnouncementModelDaoConfig, this);
        cardBannerModelDao = new CardBannerModelDao(cardBannerModelDaoConfig, this);
        cardMyAppsModelDao = new CardMyAppsModelDao(cardMyAppsModelDaoConfig, this);
        coreAppDao = new CoreAppDao(coreAppDaoConfig, this);
        debugH5AppDao = new DebugH5AppDao(debugH5AppDaoConfig, this);
        h5AppDao = new H5AppDao(h5AppDaoConfig, this);
        installedAppInfoDao = new InstalledAppInfoDao(installedAppInfoDaoConfig, this);
        messageBeanDaoDao = new MessageBeanDaoDao(messageBeanDaoDaoConfig, this);
        releaseH5AppDao = new ReleaseH5AppDao(releaseH5AppDaoConfig, this);
        searchResultModelDao = new SearchResultModelDao(searchResultModelDaoConfig, this);
        tenantAndUsersCacheUpdateLastTimeEntityDao = new TenantAndUsersCacheUpdateLastTimeEntityDao(tenantAndUsersCacheUpdateLastTimeEntityDaoConfig, this);
        todoAppDao = new TodoAppDao(todoAppDaoConfig, this);
        todoAppTestDao = new TodoAppTestDao(todoAppTestDaoConfig, this);
        tracePointModelDao = new TracePointModelDao(tracePointModelDaoConfig, this);
        usersCacheEntityDao = new UsersCacheEntityDao(usersCacheEntityDaoConfig, this);
        workCardModelDao = new WorkCardModelDao(workCardModelDaoConfig, this);

        meetingInfoEntiyDao = new MeetingInfoEntiyDao(meetingInfoEntiyDaoConfig, this);
        memberItemEntityDao = new MemberItemEntityDao(memberItemEntityDaoConfig, this);


        // registerDao records the entity class to DAO pairing in the base class, which the generic
        // methods such as insert(entity), load(Class, key) and queryBuilder(Class) use to find the
        // right DAO by class; passing an object of a class not registered here to those methods
        // fails.
        registerDao(Base.class, baseDao);
        registerDao(MergeMsgEntity.class, mergeMsgEntityDao);
        registerDao(NotificationMsgEntity.class, notificationMsgEntityDao);
        registerDao(ScheduleIMMsgEntity.class, scheduleIMMsgEntityDao);
        registerDao(TodoWrokNotifyMsgEntity.class, todoWrokNotifyMsgEntityDao);
        registerDao(TeamMsgReadState.class, teamMsgReadStateDao);

        registerDao(CardAnnouncementModel.class, cardAnnouncementModelDao);
        registerDao(CardBannerModel.class, cardBannerModelDao);
        registerDao(CardMyAppsModel.class, cardMyAppsModelDao);
        registerDao(CoreApp.class, coreAppDao);
        registerDao(DebugH5App.class, debugH5AppDao);
        registerDao(H5App.class, h5AppDao);
        registerDao(InstalledAppInfo.class, installedAppInfoDao);
        // Here MessageBeanDao is the entity class and MessageBeanDaoDao is its DAO; the key must
        // be the entity's class, since the generic lookup uses the class of the object being
        // stored.
        registerDao(MessageBeanDao.class, messageBeanDaoDao);
        registerDao(ReleaseH5App.class, releaseH5AppDao);
        registerDao(SearchResultModel.class, searchResultModelDao);
        registerDao(TenantAndUsersCacheUpdateLastTimeEntity.class, tenantAndUsersCacheUpdateLastTimeEntityDao);
        registerDao(TodoApp.class, todoAppDao);
        registerDao(TodoAppTest.class, todoAppTestDao);
        registerDao(TracePointModel.class, tracePointModelDao);
        registerDao(UsersCacheEntity.class, usersCacheEntityDao);
        registerDao(WorkCardModel.class, workCardModelDao);

        registerDao(MeetingInfoEntiy.class, meetingInfoEntiyDao);
        registerDao(MemberItemEntity.class, memberItemEntityDao);
    }

    /**
     * Drops every cached entity in every table of this session without touching database rows.
     * After it, loading key 5 again reads the row and builds a new object, so references held from
     * before are no longer the instances the session hands out; rows changed outside these DAOs
     * only show up in loaded objects after such a clear.
     */
    public void clear()
    {
        baseDaoConfig.clearIdentityScope();
        mergeMsgEntityDaoConfig.clearIdentityScope();
        notificationMsgEntityDaoConfig.clearIdentityScope();
        scheduleIMMsgEntityDaoConfig.clearIdentityScope();
        todoWrokNotifyMsgEntityDaoConfig.clearIdentityScope();
        teamMsgReadStateDaoConfig.clearIdentityScope();

        cardAnnouncementModelDaoConfig.clearIdentityScope();
        cardBannerModelDaoConfig.clearIdentityScope();
        cardMyAppsModelDaoConfig.clearIdentityScope();
        coreAppDaoConfig.clearIdentityScope();
        debugH5AppDaoConfig.clearIdentityScope();
        h5AppDaoConfig.clearIdentityScope();
        installedAppInfoDaoConfig.clearIdentityScope();
        messageBeanDaoDaoConfig.clearIdentityScope();
        releaseH5AppDaoConfig.clearIdentityScope();
        searchResultModelDaoConfig.clearIdentityScope();
        tenantAndUsersCacheUpdateLastTimeEntityDaoConfig.clearIdentityScope();
        todoAppDaoConfig.clearIdentityScope();
        todoAppTestDaoConfig.clearIdentityScope();
        tracePointModelDaoConfig.clearIdentityScope();
        usersCacheEntityDaoConfig.clearIdentityScope();
        workCardModelDaoConfig.clearIdentityScope();

        meetingInfoEntiyDaoConfig.clearIdentityScope();
        memberItemEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO made in the constructor, so repeated calls give the same
     * instance for the session's lifetime, sharing its cache and database.
     */
    public BaseDao getBaseDao()
    {
        return baseDao;
    }

    public MergeMsgEntityDao getMergeMsgEntityDao()
    {
        return mergeMsgEntityDao;
    }

    public NotificationMsgEntityDao getNotificationMsgEntityDao()
    {
        return notificationMsgEntityDao;
    }

    public ScheduleIMMsgEntityDao getScheduleIMMsgEntityDao()
    {
        return scheduleIMMsgEntityDao;
    }

    public TodoWrokNotifyMsgEntityDao getTodoWrokNotifyMsgEntityDao()
    {
        return todoWrokNotifyMsgEntityDao;
    }

    public TeamMsgReadStateDao getTeamMsgReadStateDao()
    {
        return teamMsgReadStateDao;
    }

    public CardAnnouncementModelDao getCardAnnouncementModelDao()
    {
        return cardAnnouncementModelDao;
    }

    public CardBannerModelDao getCardBannerModelDao()
    {
        return cardBannerModelDao;
    }

    public CardMyAppsModelDao getCardMyAppsModelDao()
    {
        return cardMyAppsModelDao;
    }

    public CoreAppDao getCoreAppDao()
    {
        return coreAppDao;
    }

    public DebugH5AppDao getDebugH5AppDao()
    {
        return debugH5AppDao;
    }

    public H5AppDao getH5AppDao()
    {
        return h5AppDao;
    }

    public InstalledAppInfoDao getInstalledAppInfoDao()
    {
        return installedAppInfoDao;
    }

    /**
     * Returns the DAO registered for the MessageBeanDao entity class.
     */
    public MessageBeanDaoDao getMessageBeanDaoDao()
    {
        return messageBeanDaoDao;
    }

    public ReleaseH5AppDao getReleaseH5AppDao()
    {
        return releaseH5AppDao;
    }

    public SearchResultModelDao getSearchResultModelDao()
    {
        return searchResultModelDao;
    }

    /**
     * Same pattern: the DAO returned is tied to this session's config copy and is cleared by
     * clear().
     */
    public TenantAndUsersCacheUpdateLastTimeEntityDao getTenantAndUsersCacheUpdateLastTimeEntityDao()
    {
        return tenantAndUsersCacheUpdateLastTimeEntityDao;
    }

    public TodoAppDao getTodoAppDao()
    {
        return todoAppDao;
    }

    public TodoAppTestDao getTodoAppTestDao()
    {
        return todoAppTestDao;
    }

    public TracePointModelDao getTracePointModelDao()
    {
        return tracePointModelDao;
    }

    public UsersCacheEntityDao getUsersCacheEntityDao()
    {
        return usersCacheEntityDao;
    }

    public WorkCardModelDao getWorkCardModelDao()
    {
        return workCardModelDao;
    }

    public MeetingInfoEntiyDao getMeetingInfoEntiyDao()
    {
        return meetingInfoEntiyDao;
    }

    /**
     * Last of the getters; this DAO's cache is reset by clear() along with all the others.
     */
    public MemberItemEntityDao getMemberItemEntityDao()
    {
        return memberItemEntityDao;
    }
}
