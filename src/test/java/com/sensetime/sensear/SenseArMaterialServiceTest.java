package com.sensetime.sensear;

import android.content.Context;
import android.os.Looper;

import com.sensetime.sensear.error.DownloadErrorCodes;
import com.sensetime.sensear.standin.SenseArStandInServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each public call of the material service runs to its result against the stand-in SenseAr
 * server on this machine, which authorizes nobody: authorization is refused and so is every
 * call that needs it, while the material disk cache stores and finds what it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class SenseArMaterialServiceTest {

    private static final byte[] MATERIAL = "material package bytes".getBytes();

    private static SenseArStandInServer server;
    /**
     * Serves material packages, as the material CDN would.
     */
    private static HttpServer files;
    private static final AtomicInteger fileRequests = new AtomicInteger();

    @BeforeClass
    public static void startServers() throws IOException {
        server = SenseArStandInServer.start();
        System.setProperty("sensear.server", server.url());
        System.setProperty("sensear.logServer", server.url());
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/materials/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                fileRequests.incrementAndGet();
                exchange.sendResponseHeaders(200, MATERIAL.length);
                OutputStream out = exchange.getResponseBody();
                out.write(MATERIAL);
                out.close();
            }
        });
        files.start();
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        files.stop(0);
    }

    private static SenseArMaterial material(String id) {
        SenseArMaterial material = new SenseArMaterial();
        material.id = id;
        material.materials = "http://127.0.0.1:" + files.getAddress().getPort() + "/materials/" + id + ".zip";
        return material;
    }

    private static void await(CountDownLatch latch) throws InterruptedException {
        assertTrue("no result", latch.await(15, TimeUnit.SECONDS));
    }

    @Test
    public void authorizationAndActivationAreRefused() {
        Context context = RuntimeEnvironment.getApplication();
        SenseArMaterialService service = SenseArMaterialService.shareInstance();
        service.initialize(context);
        int requestsBefore = server.requestCount();

        assertFalse(service.authorizeWithAppId("demo-app-key", "demo-app-id"));
        assertTrue(server.requestCount() > requestsBefore);
        assertEquals(SenseArMaterialService.ConfigStatus.CONFIG_CLIENT_NOT_ALLOWED,
                service.configureClientWithType(SenseArClient.Type.Broadcaster, new SenseArBroadcasterClient()));

        byte[] licence = "licence".getBytes();
        assertNull(SenseArMaterialService.generateActiveCodeWithLicenseData(licence, -1));
        assertFalse(SenseArMaterialService.checkActiveCodeWithLicenseData("code", licence, -1));
        assertNull(SenseArMaterialService.generateActiveCodeWithLicensePath("/licence.lic", -1));
        assertFalse(SenseArMaterialService.checkActiveCodeWithLicensePath("code", "/licence.lic", -1));
    }

    @Test
    public void callsBehindAuthorizationAreRefused() throws Exception {
        SenseArMaterialService service = SenseArMaterialService.shareInstance();
        final List<String> results = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(3);

        service.fetchAllGroups(new SenseArMaterialService.FetchGroupslListener() {
            @Override
            public void onSuccess(List<SenseArMaterialGroupId> groups) {
                results.add("groups");
                done.countDown();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                results.add("groups failed " + errCode);
                done.countDown();
            }
        });
        service.fetchMaterialsFromGroupId(null, "group", new SenseArMaterialService.FetchMaterialListener() {
            @Override
            public void onSuccess(List<SenseArMaterial> materialLists) {
                results.add("materials");
                done.countDown();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                results.add("materials failed " + errCode);
                done.countDown();
            }
        });
        service.validateMaterial(material("m1"), new SenseArMaterialService.ValidateMaterialListener() {
            @Override
            public void onSuccess(SenseArMaterial material, boolean valid) {
                results.add("valid");
                done.countDown();
            }

            @Override
            public void onFailure(SenseArMaterial material, int errCode, String errMsg) {
                results.add("validate failed " + errCode);
                done.countDown();
            }
        });
        await(done);

        Collections.sort(results);
        assertEquals(Arrays.asList("groups failed 4", "materials failed 4", "validate failed 4"), results);
    }

    private static String download(SenseArMaterialService service, Context context, SenseArMaterial material)
            throws InterruptedException {
        final String[] result = new String[1];
        service.downloadMaterial(context, material, new SenseArMaterialService.DownloadMaterialListener() {
            @Override
            public void onProgress(SenseArMaterial material, float progress, int id) {
            }

            @Override
            public void onSuccess(SenseArMaterial material) {
                result[0] = "downloaded";
            }

            @Override
            public void onFailure(SenseArMaterial material, int errCode, String errMsg) {
                result[0] = "failed " + errCode;
            }
        });
        long end = System.currentTimeMillis() + 15000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    @Test
    public void diskCacheStoresAndFindsMaterials() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SenseArMaterialService service = SenseArMaterialService.shareInstance();
        SenseArMaterial material = material("m2");
        int requestsBefore = fileRequests.get();

        assertFalse(service.isMaterialDownloaded(context, material));
        assertEquals("downloaded", download(service, context, material));
        assertTrue(service.isMaterialDownloaded(context, material));
        assertTrue(service.getMaterialCacheSize(context) >= MATERIAL.length);

        // found in the cache: not fetched again
        assertEquals("downloaded", download(service, context, material));
        assertEquals(requestsBefore + 1, fileRequests.get());

        // a cache too small for it evicts it
        service.setMaterialCacheSize(context, MATERIAL.length - 1);
        assertFalse(service.isMaterialDownloaded(context, material));

        service.setMaterialCacheSize(context, 1024 * 1024);
        assertEquals("downloaded", download(service, context, material));
        assertEquals(requestsBefore + 2, fileRequests.get());
        service.clearCache(context);
        assertFalse(service.isMaterialDownloaded(context, material));

        // a material whose address is no URL fails
        SenseArMaterial broken = material("m3");
        broken.materials = "no address";
        assertEquals("failed " + DownloadErrorCodes.DOWNLOAD_FAILED, download(service, context, broken));
    }
}
