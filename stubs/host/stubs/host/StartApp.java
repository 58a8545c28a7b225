/*
 * The start command's host: starts the server and mail stand-ins on 127.0.0.1, points the app's settings at them and
 * runs LauncherScreen under Robolectric (the host program here), which opens the launcher activity as a user would.
 * Argument: where to save the screenshot (default target/screen.png).
 */
package stubs.host;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import stubs.server.StandInServer;

public class StartApp {
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start(0);
        GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        System.setProperty("api.baseUrl", server.baseUrl());
        System.setProperty("mail.host", "127.0.0.1");
        System.setProperty("mail.port", String.valueOf(mail.getSmtp().getPort()));
        System.setProperty("screenshot", args.length > 0 ? args[0] : "target/screen.png");
        System.out.println("server stand-in at " + server.baseUrl() + ", mail stand-in at 127.0.0.1:" + mail.getSmtp().getPort());
        Result result = new JUnitCore().run(LauncherScreen.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        mail.stop();
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
