package com.daldebex.tdm;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.daldebex.tdm.game.SoundManager;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;
import com.badlogic.gdx.utils.GdxNativesLoader;
import org.junit.Assume;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Starts the real game in its 1280x720 window (one per test JVM), with the platform stand-in the
 * desktop start hands it, and drives it the way the platform does: input through the current input
 * processor, work posted to the render thread. Platform calls are read back from the log.
 */
public class GameDriver {
    public static TdmGame game;
    public static final List<String> log = new CopyOnWriteArrayList<String>();
    /** The first screen the game showed, and how long it showed before the main menu. */
    public static Object firstScreen;
    /** The splash's layout, read while it shows (the splash is released when the menu replaces it). */
    public static Actor splashLayout;
    public static long firstScreenMillis;

    /** Starts the game on fresh preferences and waits for the main menu. */
    public static TdmGame start() {
        try {
            GdxNativesLoader.load();
        } catch (Throwable t) {
            Assume.assumeNoException("libGDX natives cannot load on this machine", t);
        }
        if (game != null) return game;
        deleteAll(new File(System.getProperty("user.home"), ".prefs"));
        PlatformStandIn platform = new PlatformStandIn();
        game = new TdmGame(platform, platform);
        Thread thread = new Thread(() -> new Lwjgl3Application(game, DesktopLauncher.config()), "game");
        thread.setDaemon(true);
        thread.setUncaughtExceptionHandler((t, e) -> {
            renderFailure = e;
            e.printStackTrace();
        });
        thread.start();
        gameThread = thread;
        waitUntil(() -> Gdx.app != null, 20);
        Gdx.app.setApplicationLogger(new Logger());
        waitFor(() -> game.getScreen() != null, 20);
        long shown = System.currentTimeMillis();
        firstScreen = call(game::getScreen);
        splashLayout = call(() -> ((SplashScreen) firstScreen).splashStage.getActors().first());
        waitFor(() -> game.getScreen() instanceof MainMenuScreen, 20);
        firstScreenMillis = System.currentTimeMillis() - shown;
        return game;
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteAll(child);
        file.delete();
    }

    private static Thread gameThread;
    /** What ended the render thread, if it died. */
    private static volatile Throwable renderFailure;

    /** Closes the game; the JVM must not end while the render thread still runs. */
    public static void stop() throws InterruptedException {
        if (gameThread != null && gameThread.isAlive()) {
            Gdx.app.exit();
            gameThread.join(10000);
        }
    }

    /** Runs the call on the render thread and returns its result. */
    public static <T> T call(Callable<T> callable) {
        FutureTask<T> task = new FutureTask<T>(callable);
        Gdx.app.postRunnable(task);
        try {
            return task.get(30, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            // Says where the render thread hangs, or what ended it, in the failure's own line.
            Throwable cause = renderFailure;
            StackTraceElement[] where = cause != null ? cause.getStackTrace() : gameThread.getStackTrace();
            throw new AssertionError("render thread " + gameThread.getState() + (cause != null ? " died of " + cause : "")
                    + " at " + Arrays.toString(Arrays.copyOf(where, Math.min(where.length, 15))), e);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void run(Runnable runnable) {
        call(() -> {
            runnable.run();
            return null;
        });
    }

    /** Waits until the condition, checked on the render thread, holds. */
    public static void waitFor(BooleanSupplier condition, double seconds) {
        waitUntil(() -> call(condition::getAsBoolean), seconds);
    }

    private static void waitUntil(BooleanSupplier condition, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            sleep(50);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets a few frames render. */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) run(() -> { });
    }

    /** Touches the actor's centre through the current input processor, as a finger would. */
    public static void tap(Actor actor) {
        Vector2 point = centreOf(actor);
        tap((int) point.x, (int) point.y);
    }

    /** The window point (y down) of the shown actor's centre. */
    public static Vector2 centreOf(Actor actor) {
        return call(() -> {
            assertTrue("tapped actor is shown", actor.isVisible() && actor.getStage() != null);
            Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            return actor.getStage().stageToScreenCoordinates(p);
        });
    }

    /** Touches a window point (y down) through the current input processor. */
    public static void tap(int x, int y) {
        touch(x, y);
        frames(2);
    }

    /** Touches a window point without waiting for the frames after it. */
    public static void touch(int x, int y) {
        run(() -> {
            Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
            Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
        });
    }

    /** The layout a stage was given first, such as a dialog or a form. */
    public static CompositeActor form(Stage stage) {
        return call(() -> (CompositeActor) stage.getActors().first());
    }

    public static boolean playing(String music) {
        return call(() -> SoundManager.getInstance().fxMusic.get(music).isPlaying());
    }

    /**
     * Clicks a window point (y down) with the real pointer, for code that polls the touch state
     * (Gdx.input.justTouched) rather than taking events. It waits out the double-tap interval first,
     * so it is not taken as the second tap of an earlier one.
     */
    public static void click(int x, int y) {
        sleep(500);
        try {
            Robot robot = new Robot();
            robot.mouseMove(x, y);
            frames(2);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            frames(2);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            frames(3);
        } catch (AWTException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses and releases a key through the current input processor. */
    public static void key(int keycode) {
        run(() -> {
            Gdx.input.getInputProcessor().keyDown(keycode);
            Gdx.input.getInputProcessor().keyUp(keycode);
        });
        frames(2);
    }

    /** Counts the logged platform calls that start with the text. */
    public static long logged(String text) {
        return log.stream().filter(line -> line.startsWith(text)).count();
    }

    private static class Logger implements ApplicationLogger {
        private void keep(String tag, String message) {
            log.add(message);
            System.out.println(tag + ": " + message);
        }

        @Override
        public void log(String tag, String message) {
            if (tag.equals("Platform")) keep(tag, message);
        }

        @Override
        public void log(String tag, String message, Throwable exception) {
            keep(tag, message + " " + exception);
        }

        @Override
        public void error(String tag, String message) {
            keep(tag, message);
        }

        @Override
        public void error(String tag, String message, Throwable exception) {
            keep(tag, message + " " + exception);
        }

        @Override
        public void debug(String tag, String message) {
        }

        @Override
        public void debug(String tag, String message, Throwable exception) {
        }
    }
}
