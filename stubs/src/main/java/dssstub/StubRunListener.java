/*
 * Stand-in for the remote DSS validation service: a JUnit run listener that starts the stub in
 * the test JVM before the tests run (settings: signaturadigital/stub/stub.properties on the test
 * class path) and stops it when they end. Surefire names it in the modules that test against it.
 */
package dssstub;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class StubRunListener extends RunListener {

    private static DssStubServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (server == null) {
            server = DssStubServer.start(Thread.currentThread().getContextClassLoader()
                    .getResource("signaturadigital/stub/stub.properties"));
        }
    }

    @Override
    public void testRunFinished(Result result) {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
