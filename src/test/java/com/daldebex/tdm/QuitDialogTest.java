/*
 * Drives the quit dialog on the main menu of a running game. BACK raises the dialog and moves
 * input to its own stage, so the menu behind it ignores taps. Cancel hands input back to the menu
 * form. Confirm must end the game thread, which the test watches by joining it.
 */
package com.daldebex.tdm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.uwsoft.editor.renderer.scene2d.CompositeActor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.daldebex.tdm.GameDriver.*;
import static org.junit.Assert.*;

/**
 * BACK on the main menu opens the quit dialog; cancel closes it, confirm ends the game.
 */
public class QuitDialogTest {

    @BeforeClass
    public static void startGame() {
        start();
    }

    @AfterClass
    public static void stopGame() throws InterruptedException {
        stop();
    }

    @Test
    public void backOpensTheQuitDialogCancelClosesItConfirmExits() throws InterruptedException {
        MainMenuScreen menu = (MainMenuScreen) call(game::getScreen);
        CompositeActor dialog = form(menu.quitWarningStage);

        key(Input.Keys.BACK);
        // The dialog flag and the input processor switch together; until cancel, the dialog stage
        // owns all input.
        assertTrue(call(() -> menu.quitWarning && Gdx.input.getInputProcessor() == menu.quitWarningStage));
        tap(menu.btnSettings);
        assertFalse("the menu behind takes no input", call(() -> menu.menuBack.isVisible()));

        tap(dialog.getItem("cancelButton"));
        assertFalse(call(() -> menu.quitWarning));
        // Cancel must restore the menu form as the input processor, not just hide the dialog.
        assertSame(menu.form, call(Gdx.input::getInputProcessor));

        key(Input.Keys.BACK);
        // The thread that call runs on is kept so the test can wait on it after confirming.
        Thread gameThread = call(Thread::currentThread);
        Vector2 confirm = centreOf(dialog.getItem("confirmButton"));
        // The confirm button is hit by a raw touch at its centre, given in screen coordinates.
        touch((int) confirm.x, (int) confirm.y);
        // The join waits at most 10 s, so a game that does not end fails the check below instead
        // of hanging the test.
        gameThread.join(10000);
        assertFalse("the game has ended", gameThread.isAlive());
    }
}
