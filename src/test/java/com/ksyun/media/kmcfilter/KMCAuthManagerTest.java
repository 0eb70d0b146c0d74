package com.ksyun.media.kmcfilter;

import android.content.Context;

import com.ksyun.media.kmcfilter.standin.KMCAuthStandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The AR filter kit, started as README's example starts it, asks the auth server (the stand-in
 * on this machine, which accepts no token) and reports the refusal to its listener; materials
 * are then refused as not authorized.
 */
@RunWith(RobolectricTestRunner.class)
public class KMCAuthManagerTest {

    private static KMCAuthStandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = KMCAuthStandInServer.start();
        System.setProperty("kmc.authServer", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void release() {
        KMCAuthManager.getInstance().release();
        KMCFilterManager.getInstance().release();
    }

    /**
     * Authorizes and waits for the listener; returns the failure code, or 0 on success.
     */
    private int authorize(String token) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        Context context = RuntimeEnvironment.getApplication();
        KMCAuthManager.getInstance().authorize(context, token, new KMCAuthManager.AuthResultListener() {
            @Override
            public void onSuccess() {
                result.set(0);
                done.countDown();
            }

            @Override
            public void onFailure(int errorCode) {
                result.set(errorCode);
                done.countDown();
            }
        });
        assertTrue("no auth result", done.await(15, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void tokenIsRefusedByAuthServerAndMaterialsStayLocked() throws Exception {
        int requestsBefore = server.requestCount();

        assertEquals(Constants.AUTH_ERROR_TOKEN_NOT_VALID, authorize("demo-token"));
        assertEquals(requestsBefore + 1, server.requestCount());
        assertEquals(Constants.AUTH_FAILED, KMCAuthManager.getInstance().getAuthState());
        assertFalse(KMCAuthManager.getInstance().isAuthorized());

        final int[] failure = new int[1];
        final String[] message = new String[1];
        KMCFilterManager.getInstance().fetchMaterials(RuntimeEnvironment.getApplication(), "SE_LIST",
                new KMCFilterManager.FetchMaterialListener() {
                    @Override
                    public void onSuccess(List<KMCArMaterial> materials) {
                        message[0] = "success";
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        failure[0] = errorCode;
                        message[0] = msg;
                    }
                });
        assertEquals("not authorized", message[0]);
        assertEquals(Constants.AUTH_FAILED, failure[0]);
    }

    @Test
    public void emptyTokenIsRefusedWithoutAskingTheServer() throws Exception {
        int requestsBefore = server.requestCount();

        assertEquals(Constants.AUTH_ERROR_WRONG_PARAMETER, authorize(""));
        assertEquals(requestsBefore, server.requestCount());
    }
}
