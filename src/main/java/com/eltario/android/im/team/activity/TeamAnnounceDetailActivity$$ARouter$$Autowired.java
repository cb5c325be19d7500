/*
 * When ARouter injects into a TeamAnnounceDetailActivity, which initView triggers through
 * ARouter.getInstance().inject(this), this copies the "announceId" string extra and the "teamType"
 * int extra into its fields. A missing teamType keeps the field's current value, 0 by default.
 */
package com.eltario.android.im.team.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeamAnnounceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeamAnnounceDetailActivity substitute = (TeamAnnounceDetailActivity)target;
    substitute.announceId = substitute.getIntent().getStringExtra("announceId");
    substitute.currentTeamType = substitute.getIntent().getIntExtra("teamType", substitute.currentTeamType);
  }
}
