/*
 * Copies three string extras from the target StartMeetingActivity's intent into its route fields,
 * each under the same key as its @Autowired name. ARouter calls inject with the activity as
 * target, so the target must be a StartMeetingActivity. An absent extra sets its field to null.
 */
package com.eltario.base.ilink.activity.im.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StartMeetingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StartMeetingActivity substitute = (StartMeetingActivity)target;
    substitute.route_avchattype = substitute.getIntent().getStringExtra("avchattype");
    substitute.route_startMeetingType = substitute.getIntent().getStringExtra("startMeetingType");
    substitute.route_accounts = substitute.getIntent().getStringExtra("accounts");
  }
}
