package com.brisavan.application;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cms.CmsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.conscrypt.Conscrypt;

/** Starts the CMS replacement once for the test JVM, and waits for the app's callbacks. */
final class Cms {
    private static CmsServer server;

    private Cms() {
    }

    static synchronized CmsServer server() throws Exception {
        if (server == null) {
            char[] password = System.getProperty("cms.keystore.password").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("cms.keystore"))) {
                keys.load(in, password);
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            // Once Robolectric has installed Conscrypt, the JDK's own TLS fails in this JVM.
            SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            tls.init(factory.getKeyManagers(), null, null);
            server = new CmsServer(new File("stubs/server/cms-data.json"));
            server.start(80, 443, tls);
        }
        return server;
    }

    /** Runs the paused main looper until the condition holds or five seconds pass. */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }
}
