/*
 * Runs the libGDX game. create loads settings, builds the shared batch, background texture, tile
 * sheet and a fixed 1280x720 GUI camera, shows SplashScreen, and switches to MainMenuScreen after
 * at least two seconds. Each frame clears to black, draws the background stretched over the screen
 * at 30% alpha, then renders the active screen on top. Static scale ratios convert real pixels to
 * the 1280x720 design space for classes such as CameraController. Ad calls reach the injected
 * controller only when it reports a network connection.
 */
package com.daldebex.tdm;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Timer;
import com.daldebex.tdm.game.SoundManager;
import com.daldebex.tdm.game.TextureFactory;
import com.daldebex.tdm.helper.FontHelper;

public class TdmGame extends Game implements IAdsController {
    public static enum FormType {
        SPLASH, ENTER, GAME, PAUSE, LEVEL_SELECT , LEVEL_CLEARED
    }

    public static float GAME_HEIGHT = 720;
    public static float GAME_WIDTH = 1280;
    /**
     * These are real screen size divided by design size and are set only in create, so
     * calculateRatio needs create to have run first.
     */
    public static float X_SCALE_RATIO;
    public static float Y_SCALE_RATIO;

    public static float ASPECT_RATIO = GAME_WIDTH / GAME_HEIGHT;

    /**
     * Minimum time the splash stays up, in milliseconds.
     */
    private static long SPLASH_SURE = 2000;

    SpriteBatch batch;
    Texture bgTexture;

    private Camera guiCam;

    public FormType activeFormType = FormType.SPLASH;

    private IAdsController iAdsController;
    private ActionResolver actionResolver;

    public Camera getGuiCam() {
        if (guiCam == null) guiCam = new OrthographicCamera(GAME_WIDTH,GAME_HEIGHT);
        return guiCam;
    }

    public TdmGame(IAdsController iAdsController,ActionResolver actionResolver) {
        this.iAdsController = iAdsController;
        this.actionResolver = actionResolver;

    }

    /**
     * Converts a screen pixel value to design units by dividing by the chosen axis ratio. For
     * example, on a 1920-wide display X_SCALE_RATIO is 1.5, so x 960 gives 640. Any string other
     * than "x" or "y" uses the mean of both ratios.
     */
    public static Float calculateRatio(Integer pos,String xory) {
        Float retVal = 0f;
        if (xory.equals("x")) {
            retVal = pos / X_SCALE_RATIO;
        } else if (xory.equals("y")) {
            retVal =  pos / Y_SCALE_RATIO;
        } else {
            // divide by the average of both scale ratios
            retVal = pos / ((X_SCALE_RATIO+Y_SCALE_RATIO)/2);
        }
        return retVal;
    }

    public static Float calculateRatio(Float pos,String xory) {
        // intValue truncates toward zero, so 10.9 is treated as 10 before scaling.
        return calculateRatio(pos.intValue(),xory);
    }

    public static Float calculateRatio(Integer pos) {
        return calculateRatio(pos,"");
    }

    @Override
    public void create() {
        Settings.loadSettings();
        batch = new SpriteBatch();
        this.setScreen(new SplashScreen(this));
        bgTexture = new Texture(Gdx.files.internal("sample.png"));

        TextureFactory.loadTexture("tilesheet2.png", 128, 128);

        // On a 1920x1080 display both ratios are 1.5; on 1280x720 both are 1.
        X_SCALE_RATIO = Gdx.graphics.getWidth() / GAME_WIDTH;
        Y_SCALE_RATIO = Gdx.graphics.getHeight() / GAME_HEIGHT;

        guiCam = new OrthographicCamera(GAME_WIDTH, GAME_HEIGHT);
        // Centring on half the design size puts design point (0,0) at the bottom-left corner of
        // the view.
        guiCam.position.set(new Vector3(GAME_WIDTH / 2f, GAME_HEIGHT / 2f, 0f));

        final long splashStartTime = System.currentTimeMillis();
        // The thread only posts a runnable, so the elapsed time is measured and the timer is
        // scheduled from the render thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        long currentTime = System.currentTimeMillis() - splashStartTime;
                        // The switch is scheduled only for the time remaining, or at once when the
                        // splash has already shown that long. For example, 300 ms elapsed gives a
                        // 1.7 s delay.
                        Timer.schedule(new Timer.Task() {

                            @Override
                            public void run() {
                                setScreen(new MainMenuScreen(TdmGame.this));
                            }
                        }, Math.max(0, SPLASH_SURE - currentTime) / 1000f);
                    }
                });
            }
        }).start();
    }

    @Override
    public void render() {
        
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Only the alpha is replaced and the current tint is kept, so the background shows at 30%
        // opacity.
        Color color = batch.getColor();

        batch.begin();
        batch.setColor(color.r,color.g,color.b,0.3f);
        batch.draw(bgTexture, 0,0 ,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        batch.end();
        // The active screen renders after the background, so it draws over it.
        super.render();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void dispose() {
        FontHelper.disposeAll();
        SoundManager.disposeAll();
        batch.dispose();
        bgTexture.dispose();
        // Disposing the game also asks the application to exit.
        Gdx.app.exit();
    }

    public IAdsController getAdsController() {
        return iAdsController;
    }

    public ActionResolver getActionResolver() {
        return actionResolver;
    }

    @Override
    public void showBannerAd() {
        // With no connection the banner is hidden instead of shown.
        if (isNetworkConnected()) {
            getAdsController().showBannerAd();
        } else {
            hideBannerAd();
        }
    }

    @Override
    public void hideBannerAd() {
        getAdsController().hideBannerAd();

    }

    @Override
    public void showInterstitialAd(final Runnable then) {
        // The ad is forwarded only when connected, and the controller runs then after it.
        // Otherwise then runs at once.
        if (isNetworkConnected())
            getAdsController().showInterstitialAd(then);
        else if (then != null)
            then.run();
    }

    @Override
    public boolean isNetworkConnected() {
        return getAdsController().isNetworkConnected();
    }
}
