// Stand-in backend (see BackendServer): the UI kit additions' calls: the group robots that can join a team.
package stubs.backend;

import com.google.gson.JsonElement;

class UikitOps {
    private final Store store;

    private UikitOps(Store store) {
        this.store = store;
    }

    static void register(BackendServer s, Store store) {
        UikitOps u = new UikitOps(store);
        s.on("/ilink-manage-immessage/ly/manageimmessage/queryGroupRobotList", u::robots);
    }

    /** Every group robot: id, imAccid, userCode, userName, imgUrl. */
    private JsonElement robots(BackendServer.Req r) {
        return store.table("group_robots");
    }
}
