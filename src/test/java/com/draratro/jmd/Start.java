package com.draratro.jmd;

import android.app.Activity;

import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start command (README "Start"): the program under Robolectric from the manifest's
 * application and launcher activity, against the server replacement on a loopback port, driven
 * only as far as it goes by itself. Each screen it reaches is printed (the texts it shows) and
 * saved as a PNG in -Dstart.out (target/start). -Dstart.account=username/password stores an
 * account as an earlier login on the device would have.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        File out = new File(System.getProperty("start.out", "target/start"));
        HostServer server = new HostServer(Store.seeded()).start(0);
        try {
            Program.pointAt(server);
            String account = System.getProperty("start.account", "");
            if (account.contains("/")) {
                Program.storeAccount(server, account.split("/", 2)[0], account.split("/", 2)[1]);
            }
            System.out.println("server " + server.url() + (account.isEmpty() ? ", no stored account" : ", stored account " + account));
            Program program = new Program();
            Activity screen = program.launch();
            for (int n = 1; screen != null; n++) {
                File png = new File(out, n + "-" + screen.getClass().getSimpleName() + ".png");
                Program.png(screen, png);
                System.out.println("screen " + n + ": " + screen.getClass().getName() + " -> " + png);
                for (String text : Program.texts(screen)) {
                    System.out.println("    " + text);
                }
                screen = program.next(Duration.ofSeconds(10));
            }
        } finally {
            server.stop();
        }
    }
}
