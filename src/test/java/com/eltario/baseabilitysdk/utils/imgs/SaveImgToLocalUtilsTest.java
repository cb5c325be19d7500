package com.eltario.baseabilitysdk.utils.imgs;

import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.base.ilink.activity.login.SplashActivity;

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
    private ContactsUserTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ContactsUserTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void launcherCachesTheWelcomeImageUnderItsId() throws Exception {
        byte[] image = "welcome-image".getBytes(StandardCharsets.UTF_8);
        String reply = new OkHttpClient().newCall(new Request.Builder().url(s.server.store.host + "ilink/base/uploadFiles")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", "w.png", RequestBody.create(MediaType.parse("image/png"), image)).build())
                .build()).execute().body().string();
        String url = reply.replaceAll(".*\"file_url\":\"([^\"]*)\".*", "$1");
        s.server.store.env().addProperty("welcome_page", "[{\"id\":\"w1\",\"imgUrl\":\"" + url + "\"}]");

        shadowOf(s.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        s.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(s.app, SplashActivity.class));
        waitUntil(() -> !SPUtils.getInstance(s.app).getString("w1", "").isEmpty());
        assertEquals("welcome-image", new String(Files.readAllBytes(new File(SPUtils.getInstance(s.app).getString("w1", "")).toPath()), StandardCharsets.UTF_8));
    }
}
