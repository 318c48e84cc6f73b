// Stand-in for the SoundTouch native library (libsoundtouch via JNI), which can't load on the JVM
// host: the members the players call. processFile hands the WAV files to Debian's soundstretch.
package net.surina.soundtouch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Pitch-shifts a WAV file by running the soundstretch command-line program with a -pitch option
 * set by setPitchSemiTones, and keeps the last error text in one static field shared by all
 * instances.
 */
public class SoundTouch {
    private static volatile String errorString = "";

    private float pitchSemiTones = 0f;

    public void setPitchSemiTones(float pitch) {
        pitchSemiTones = pitch;
    }

    /** Writes inputFile shifted by the pitch to outputFile; 0 on success, else see getErrorString. */
    public int processFile(String inputFile, String outputFile) {
        ProcessBuilder builder = new ProcessBuilder(
                "soundstretch", inputFile, outputFile, "-pitch=" + pitchSemiTones);
        builder.redirectErrorStream(true);
        try {
            Process process = builder.start();
            process.getOutputStream().close();
            String output = readAll(process.getInputStream());
            int code = process.waitFor();
            if (code != 0) {
                // soundstretch prints its banner first and the error last.
                String[] lines = output.trim().split("\\R");
                errorString = "soundstretch exit " + code + ": " + lines[lines.length - 1];
                return code;
            }
            errorString = "";
            return 0;
        } catch (IOException e) {
            errorString = "soundstretch failed: " + e.getMessage();
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            errorString = "soundstretch interrupted";
            return -1;
        }
    }

    public static String getErrorString() {
        return errorString;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
