package com.zenvivex.xinfutianshi.home.fragment;

import static com.zenvivex.xinfutianshi.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zenvivex.xinfutianshi.TestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class HomefragmentPresentTest {
    private static StubBackend backend;
    private final StringBuilder outcome = new StringBuilder();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void tokenThenUpload() throws Exception {
        String token = backend.addUser("13800000002", "abc123");
        byte[] bytes = new byte[1 << 20];
        new Random(7).nextBytes(bytes);
        File video = File.createTempFile("video", ".mp4");
        Files.write(video.toPath(), bytes);
        HomefragmentPresent present = new HomefragmentPresent();
        String[] key = new String[1];
        present.attachView(new HomefragmentView() {
            @Override
            public void success(HomefragmentBean value) {
                key[0] = value.getData().getToken().getKey();
                present.upload(video.getPath(), value.getData().getToken().getToken(), key[0], value.getData().getToken().getDomain());
            }

            @Override
            public void successUploadVideo(String url) {
                outcome.append(url);
            }

            @Override
            public void failed() {
                outcome.append("failed");
            }
        });
        present.UploadToken(token);
        waitUntil(() -> outcome.length() > 0);
        assertEquals(backend.url() + "/" + key[0], outcome.toString());
        assertArrayEquals(bytes, backend.file(key[0]));
    }
}
