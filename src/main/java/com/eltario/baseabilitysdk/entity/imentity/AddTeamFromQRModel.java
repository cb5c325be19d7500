/*
 * Holds a team id, an account id, an inviter account id and a need_permit flag behind plain
 * getters and setters with no checks; the flag reads false until it is set.
 */
package com.eltario.baseabilitysdk.entity.imentity;

public class AddTeamFromQRModel {
    private String team_id;
    private String accid;
    private String inviter_accid;
    private boolean need_permit;

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getInviter_accid() {
        return inviter_accid;
    }

    public void setInviter_accid(String inviter_accid) {
        this.inviter_accid = inviter_accid;
    }

    public boolean isNeed_permit() {
        return need_permit;
    }

    public void setNeed_permit(boolean need_permit) {
        this.need_permit = need_permit;
    }
}
