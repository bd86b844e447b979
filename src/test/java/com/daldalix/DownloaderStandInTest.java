package com.daldalix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The PRDownloader stand-in (stubs/java/com/downloader) as the chat screens use it: the URL's body is
 * written to dir/fileName and the listener is told on the main thread; a failed request is reported
 * with the server's status and leaves no file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloaderStandInTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final byte[] body = new byte[100_000];

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/report.pdf", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/files/missing.pdf", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Waits in real time for the download thread, running the main looper for its callbacks. */
    private static void await(List<String> events) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (events.stream().noneMatch(e -> e.startsWith("complete") || e.startsWith("error")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static OnDownloadListener recorder(List<String> events) {
        return new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                events.add("complete on main " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onError(Error error) {
                events.add("error " + error.getServerErrorMessage());
            }
        };
    }

    @Test
    public void downloadWritesTheFile() throws Exception {
        File dir = new File(folder.getRoot(), "chat/docs");
        List<String> events = new ArrayList<>();
        List<Long> progress = new ArrayList<>();
        PRDownloader.download(url("/files/report.pdf"), dir.getPath(), "report.pdf").build()
                .setOnStartOrResumeListener(() -> events.add("start"))
                .setOnProgressListener(p -> progress.add(p.currentBytes))
                .start(recorder(events));
        await(events);
        assertEquals("start", events.get(0));
        assertEquals("complete on main true", events.get(1));
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "report.pdf").toPath()));
        assertEquals(Long.valueOf(body.length), progress.get(progress.size() - 1));
    }

    @Test
    public void failedRequestReportsTheStatusAndWritesNothing() throws Exception {
        File dir = folder.getRoot();
        List<String> events = new ArrayList<>();
        PRDownloader.download(url("/files/missing.pdf"), dir.getPath(), "missing.pdf").build().start(recorder(events));
        await(events);
        assertTrue(events.toString(), events.get(0).startsWith("error 404"));
        assertFalse(new File(dir, "missing.pdf").exists());
    }
}
