/*
 * Checks the first start and a later one: with no stored language the language screen appears and
 * indLanguage reads below 0; choosing stores 1 and shows the login screen; showing a new Ticker
 * then loads the stored language again.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void firstStartShowsLanguageThenLoginAndLaterStartsGoStraightToLogin() throws Exception {
        Emulator.boot();
        Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return MainCanvas.currentScreen instanceof LanguageScreen; } });
        assertTrue(Config.getInt("indLanguage") < 0);

        GameCanvas.instance.game.select(-2);
        GameCanvas.instance.game.select(-5);
        Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return MainCanvas.currentScreen instanceof LoginScreen; } });
        assertEquals(1, Config.getInt("indLanguage"));
        assertEquals(1, Texts.languageId);

        // Reset to 0 so the last assertion proves the language is read back from the stored
        // setting and not left over.
        Texts.languageId = 0;
        new Ticker().show();
        Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return MainCanvas.currentScreen instanceof LoginScreen; } });
        assertEquals("the stored language is loaded for the login", 1, Texts.languageId);
    }
}
