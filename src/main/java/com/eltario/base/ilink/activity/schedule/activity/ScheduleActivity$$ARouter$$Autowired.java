/*
 * Copies route parameters from the launching Intent into a ScheduleActivity's public fields on
 * injection: the title and person ids as strings, and the session type as an int that keeps the
 * activity's current value (-1 by default) when the extra is absent.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScheduleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScheduleActivity substitute = (ScheduleActivity)target;
    substitute.scheduleTitle = substitute.getIntent().getStringExtra("scheduleTitle");
    substitute.sessionType = substitute.getIntent().getIntExtra("sessionType", substitute.sessionType);
    substitute.persions_id = substitute.getIntent().getStringExtra("persions_id");
  }
}
