/*
 * Not a stand-in itself: the one way the stand-ins (ML Kit translation and text recognition) and
 * the loopback servers in stubs/test-servers run the Debian command that does their work
 * (apertium, tesseract, wn).
 */
package stubsupport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Command {
    private Command() {
    }

    /**
     * Runs the command with input on its stdin and returns its stdout. It fails when the command
     * outlives the timeout and, where checkExit is set, when it exits non-zero.
     */
    public static String run(List<String> command, String input, long timeoutSeconds, boolean checkExit)
            throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).start();
        String name = String.join(" ", command);
        try {
            Thread writer = new Thread(() -> {
                try (OutputStream stdin = process.getOutputStream()) {
                    stdin.write(input.getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                    // The process ended early; its exit status reports why.
                }
            }, command.get(0) + "-stdin");
            writer.setDaemon(true);
            writer.start();
            ByteArrayOutputStream stderr = new ByteArrayOutputStream();
            Thread errorReader = new Thread(() -> copy(process.getErrorStream(), stderr),
                    command.get(0) + "-stderr");
            errorReader.setDaemon(true);
            errorReader.start();
            ByteArrayOutputStream stdout = new ByteArrayOutputStream();
            copy(process.getInputStream(), stdout);
            if (!process.waitFor(timeoutSeconds, TimeUnit.SECONDS)) {
                throw new IOException(name + " timed out");
            }
            writer.join();
            errorReader.join();
            if (checkExit && process.exitValue() != 0) {
                throw new IOException(name + " failed (" + process.exitValue() + "): "
                        + new String(stderr.toByteArray(), StandardCharsets.UTF_8).trim());
            }
            return new String(stdout.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            process.destroy();
        }
    }

    private static void copy(InputStream from, ByteArrayOutputStream to) {
        byte[] buffer = new byte[8192];
        try (InputStream in = from) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                synchronized (to) {
                    to.write(buffer, 0, read);
                }
            }
        } catch (IOException ignored) {
            // The stream closed with the process.
        }
    }
}
