package auth;

/**
 * 认证流程的管理者，NullSafeAuthCallBack 记下创建它的管理者；它不调用其任何成员
 */
public class AuthFlowManager {
}
