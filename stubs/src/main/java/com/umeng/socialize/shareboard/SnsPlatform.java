// Stand-in for the Umeng share SDK (com.umeng.socialize), not served. No share client (WeChat,
// e-mail...) exists here: the share-board entry that was tapped.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
