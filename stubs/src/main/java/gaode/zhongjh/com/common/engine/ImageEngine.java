// Stand-in for zhongjh AlbumCameraRecorder (com.zhongjh / gaode.zhongjh.com.common), not served.
// Camera, recorder and album are handed on to the platform's own capture and pick intents: the image loader the app hands in (its Glide4Engine); the platform pickers draw their own
// thumbnails, so the stand-in calls none of its methods.
package gaode.zhongjh.com.common.engine;

public interface ImageEngine {
}
