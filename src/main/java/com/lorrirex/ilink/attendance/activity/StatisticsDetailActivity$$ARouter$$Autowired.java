/*
 * Copies the routing extras abnormal_date, strStartDate, strEndDate and fromIM from the launching
 * Intent of a StatisticsDetailActivity into its public fields when ARouter injection runs for it.
 */
package com.lorrirex.ilink.attendance.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StatisticsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StatisticsDetailActivity substitute = (StatisticsDetailActivity)target;
    substitute.abnormal_date = substitute.getIntent().getStringExtra("abnormal_date");
    substitute.strStartDate = substitute.getIntent().getStringExtra("strStartDate");
    substitute.strEndDate = substitute.getIntent().getStringExtra("strEndDate");
    // A missing string extra becomes null, overwriting the field's empty default; a missing fromIM
    // extra leaves the field's current value in place.
    substitute.fromIM = substitute.getIntent().getBooleanExtra("fromIM", substitute.fromIM);
  }
}
