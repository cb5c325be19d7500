/*
 * Copies the userCode and isFromIM intent extras into a UserInfoActivity when ARouter injection
 * runs. If the isFromIM extra is absent, the field keeps its current value. If userCode is absent,
 * getStringExtra gives null.
 */
package com.eltario.base.ilink.activity.contacts.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoActivity substitute = (UserInfoActivity)target;
    substitute.userCode = substitute.getIntent().getStringExtra("userCode");
    substitute.isFromIM = substitute.getIntent().getBooleanExtra("isFromIM", substitute.isFromIM);
  }
}
