// Stand-in for zhongjh AlbumCameraRecorder (com.zhongjh / gaode.zhongjh.com.common), not served.
// Camera, recorder and album are handed on to the platform's own capture and pick intents: where captured files would be saved.
package gaode.zhongjh.com.common.entity;

public class SaveStrategy {
    public SaveStrategy(boolean isPublic, String authority, String directory) {
    }
}
