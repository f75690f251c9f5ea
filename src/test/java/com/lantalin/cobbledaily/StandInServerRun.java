package com.lantalin.cobbledaily;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * The stand-in server (stubs/standin) started as a user starts it, in a folder of its own under
 * the tests' working folder (target/test-run), with console lines typed into it.
 */
final class StandInServerRun {

    private final Process process;
    private final Writer console;
    private final StringBuffer output = new StringBuffer();
    private final Thread reader;

    StandInServerRun(Path dir) throws IOException {
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.StandInServer")
                .directory(dir.toFile())
                .redirectErrorStream(true)
                .start();
        console = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                in.lines().forEach(line -> output.append(line).append('\n'));
            } catch (IOException ignored) {
                // the server is gone
            }
        });
        reader.start();
    }

    /** An empty folder for one server. */
    static Path folder(String name) throws IOException {
        Path dir = Path.of("server", name);
        if (Files.exists(dir)) {
            try (Stream<Path> paths = Files.walk(dir)) {
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        return Files.createDirectories(dir);
    }

    /** Starts a server in dir, types the lines, and returns all it printed until it stopped. */
    static String run(Path dir, String... lines) throws Exception {
        return new StandInServerRun(dir).type(lines).stop();
    }

    StandInServerRun type(String... lines) throws IOException {
        for (String line : lines) {
            console.write(line + "\n");
        }
        console.flush();
        return this;
    }

    /** Waits until the server has printed text. */
    void await(String text) throws InterruptedException {
        for (int i = 0; i < 1000 && !output.toString().contains(text); i++) {
            Thread.sleep(20);
        }
    }

    String stop() throws Exception {
        console.close();
        process.waitFor(60, TimeUnit.SECONDS);
        reader.join();
        return output.toString();
    }
}
