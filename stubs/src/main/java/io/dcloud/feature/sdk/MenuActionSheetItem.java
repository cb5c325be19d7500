// Stand-in for the DCloud uni-app SDK: an item of the capsule menu (title, id).
package io.dcloud.feature.sdk;

public class MenuActionSheetItem {
    public MenuActionSheetItem(String title, String id) {
    }
}
