// Stand-in for mobile-ffmpeg's FFmpeg: hands the command to the system's ffmpeg program.
package com.arthenica.mobileffmpeg;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    public static int execute(String command) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        // Plain space split, unlike mobile-ffmpeg, which keeps quoted arguments whole.
        args.addAll(Arrays.asList(command.split(" ")));
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true)
                    .redirectOutput(new File("/dev/null")).start();
            process.getOutputStream().close();
            return process.waitFor();
        } catch (Exception e) {
            return -1;
        }
    }
}
