// Stand-in for the app's FFmpeg engine (on a device a JNI bridge to a native ffmpeg library, which
// can't load on the JVM host): runs Debian's ffmpeg with the given arguments, where commands[0] is
// "ffmpeg" as FFmpegUtil builds them, and reports to the listener. Blocks until ffmpeg ends.
package com.prilanor.musicspectrum.ffmpeg;

import com.prilanor.musicspectrum.listener.OnHandleListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCmd {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /** onProgress gets the position and the input's duration in ms, parsed from ffmpeg's stderr. */
    public static void execute(String[] commands, OnHandleListener listener) {
        listener.onBegin();
        ProcessBuilder builder = new ProcessBuilder(Arrays.asList(commands));
        builder.redirectErrorStream(true);
        int duration = 0;
        String lastLine = "";
        try {
            Process process = builder.start();
            process.getOutputStream().close();
            Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            int c;
            // ffmpeg ends its progress lines with '\r', the others with '\n'.
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) continue;
                String text = line.toString();
                line.setLength(0);
                lastLine = text;
                Matcher m = DURATION.matcher(text);
                if (duration == 0 && m.find()) {
                    duration = toMillis(m);
                }
                m = TIME.matcher(text);
                if (m.find()) {
                    listener.onProgress(toMillis(m), duration);
                }
            }
            if (line.length() > 0) lastLine = line.toString();
            int code = process.waitFor();
            listener.onEnd(code, code == 0 ? "ffmpeg done" : "ffmpeg exit " + code + ": " + lastLine);
        } catch (IOException e) {
            listener.onEnd(-1, "ffmpeg failed: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            listener.onEnd(-1, "ffmpeg interrupted");
        }
    }

    private static int toMillis(Matcher m) {
        double seconds = Integer.parseInt(m.group(1)) * 3600
                + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3));
        return (int) Math.round(seconds * 1000);
    }
}
