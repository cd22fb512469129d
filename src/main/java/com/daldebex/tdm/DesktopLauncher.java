package com.daldebex.tdm;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a GAME_WIDTH x GAME_HEIGHT window, with the platform stand-in for ads and the
 * other platform services.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        PlatformStandIn platform = new PlatformStandIn();
        new Lwjgl3Application(new TdmGame(platform, platform), config());
    }

    public static Lwjgl3ApplicationConfiguration config() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("TDM");
        config.setWindowedMode((int) TdmGame.GAME_WIDTH, (int) TdmGame.GAME_HEIGHT);
        return config;
    }
}
