/*
 * Runs the whole launcher against StartTestSupport's local server. The test uploads an image,
 * points the welcome_page setting at the returned URL and launches the app. It then waits until
 * SPUtils holds a file path under the image's id and checks that the file holds the uploaded
 * bytes. A fresh StartTestSupport is created before each test and stopped after it.
 */
package com.eltario.baseabilitysdk.utils.imgs;

import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.eltario.base.ilink.StartTestSupport;

import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The launcher keeps the server's welcome image on the device, stored under the image's id. */
@RunWith(RobolectricTestRunner.class)
public class SaveImgToLocalUtilsTest {
    private StartTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new StartTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void launcherCachesTheWelcomeImageUnderItsId() throws Exception {
        byte[] image = "welcome-image".getBytes(StandardCharsets.UTF_8);
        // Uploads the bytes as multipart field "file" and reads the JSON reply as a string.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(s.server.store.host + "ilink/base/uploadFiles")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", "w.png", RequestBody.create(MediaType.parse("image/png"), image)).build())
                .build()).execute().body().string();
        // The regex replaces the whole reply with the captured file_url value; if the key is
        // absent the reply stays unchanged.
        String url = reply.replaceAll(".*\"file_url\":\"([^\"]*)\".*", "$1");
        // welcome_page is a JSON array of objects with id and imgUrl, and the id "w1" becomes the
        // SPUtils key under which the saved path is stored.
        s.server.store.env().addProperty("welcome_page", "[{\"id\":\"w1\",\"imgUrl\":\"" + url + "\"}]");

        s.launch();
        // Polls because the image is downloaded and saved asynchronously after launch.
        waitUntil(() -> !SPUtils.getInstance(s.app).getString("w1", "").isEmpty());
        // The stored value is a local file path, and its contents must equal the uploaded bytes.
        assertEquals("welcome-image", new String(Files.readAllBytes(new File(SPUtils.getInstance(s.app).getString("w1", "")).toPath()), StandardCharsets.UTF_8));
    }
}
