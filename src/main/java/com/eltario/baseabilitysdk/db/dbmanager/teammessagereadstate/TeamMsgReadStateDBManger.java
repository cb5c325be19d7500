/*
 * Records, per message id and member account, whether a group message was read, and lets callers
 * look up, update or insert such rows. Each static helper goes through getInstance, which builds a
 * new manager on every call and stores it in the public field, so no state is carried between
 * calls.
 */
package com.eltario.baseabilitysdk.db.dbmanager.teammessagereadstate;

import com.eltario.baseabilitysdk.core.datebase.autogenerate.TeamMsgReadStateDao;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 群消息已读状态管理器
 * <p>
 */
public class TeamMsgReadStateDBManger extends AbstractDatabaseManager<TeamMsgReadState, Long> {

    public static TeamMsgReadStateDBManger teamMsgReadStateDBManger;

    @Override
    protected AbstractDao<TeamMsgReadState, Long> getAbstractDao() {
        return this.daoSession.getTeamMsgReadStateDao();
    }


    public static TeamMsgReadStateDBManger getInstance() {
        teamMsgReadStateDBManger = new TeamMsgReadStateDBManger();
        return teamMsgReadStateDBManger;
    }


    /**
     * 根据IM发过来的消息的id查询消息已读表 验证这条消息是否已经被客户端接收过
     *
     * @param teamImMsgID IM消息的id
     * @param account 账号
     * @return 匹配的已读记录
     */
    public static List<TeamMsgReadState> getTeamMsgReadState(String teamImMsgID, String account) {
        /*查询已读表的账号为当前用户，消息id为IM消息id的数据是否存在*/
        return getInstance().getQueryBuilder()
                .where(TeamMsgReadStateDao.Properties.MsgID.eq(teamImMsgID))
                .where(TeamMsgReadStateDao.Properties.Account.eq(account))
                .list();
    }

    /**
     * 更新存储信息
     *
     * @param teamMsgReadState 已读状态
     * @return 是否更新成功
     */
    public static boolean updateTeamMsgReadState(TeamMsgReadState teamMsgReadState) {
        // The result comes straight from the inherited update, called on a freshly built manager.
        return getInstance().update(teamMsgReadState);
    }

    /**
     * 插入一条新信息
     *
     * @param teamMsgReadState 已读状态
     * @return 是否插入成功
     */
    public static boolean insertTeamMsgReadState(TeamMsgReadState teamMsgReadState) {
        // The result comes straight from the inherited insert; nothing here checks for an existing
        // row with the same message id and account.
        return getInstance().insert(teamMsgReadState);
    }

}
