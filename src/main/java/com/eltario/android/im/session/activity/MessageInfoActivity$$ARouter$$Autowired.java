/*
 * Fills MessageInfoActivity's routed field. inject first looks up the router's
 * SerializationService, then casts the target to MessageInfoActivity and copies the launching
 * intent's "account" string extra into its account field.
 */
package com.eltario.android.im.session.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageInfoActivity substitute = (MessageInfoActivity)target;
    substitute.account = substitute.getIntent().getStringExtra("account");
  }
}
