/*
 * When ARouter injects into a CreateOrEditTeamAnnounceActivity, this copies the intent's "content"
 * and "teamId" string extras into the activity's matching public fields; it also looks up
 * ARouter's SerializationService, which neither string field uses.
 */
package com.eltario.android.im.team.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreateOrEditTeamAnnounceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateOrEditTeamAnnounceActivity substitute = (CreateOrEditTeamAnnounceActivity)target;
    // getStringExtra yields null for an absent extra, so a missing key replaces the field's ""
    // default with null.
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.teamId = substitute.getIntent().getStringExtra("teamId");
  }
}
