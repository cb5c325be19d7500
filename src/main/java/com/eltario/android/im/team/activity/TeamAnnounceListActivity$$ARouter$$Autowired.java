/*
 * Copies launch-intent extras into a TeamAnnounceListActivity when ARouter injects it. The target
 * is cast, "teamId" is read as a string, and "teamType" is read as an int that falls back to the
 * field's current value.
 */
package com.eltario.android.im.team.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeamAnnounceListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeamAnnounceListActivity substitute = (TeamAnnounceListActivity) target;
    // If there is no "teamId" extra, getStringExtra returns null, and that null replaces the
    // field's empty-string default.
    substitute.teamId = substitute.getIntent().getStringExtra("teamId");
    substitute.currentTeamType = substitute.getIntent().getIntExtra("teamType", substitute.currentTeamType);
  }
}
