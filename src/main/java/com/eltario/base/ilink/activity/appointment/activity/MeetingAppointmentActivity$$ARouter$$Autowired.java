/*
 * Copies the scheduleTitle, sessionType and persions_id intent extras into the matching public
 * fields of the MeetingAppointmentActivity passed as target, after fetching a serialization
 * service from ARouter.
 */
package com.eltario.base.ilink.activity.appointment.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MeetingAppointmentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MeetingAppointmentActivity substitute = (MeetingAppointmentActivity)target;
    substitute.scheduleTitle = substitute.getIntent().getStringExtra("scheduleTitle");
    // sessionType keeps its current value when the extra is absent, while the two string fields
    // are set to null in that case.
    substitute.sessionType = substitute.getIntent().getIntExtra("sessionType", substitute.sessionType);
    substitute.persions_id = substitute.getIntent().getStringExtra("persions_id");
  }
}
