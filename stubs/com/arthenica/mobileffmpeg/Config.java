// Stand-in for mobile-ffmpeg's Config.
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
}
