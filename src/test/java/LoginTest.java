/*
 * Runs a whole session against a local ServerProcess: login with a new account, creation,
 * selection, entering the world, item use and unequip, the zone list, an effect image download and
 * logout. Each step waits, within Emulator.waitFor's limit, for the result to show in MainCanvas
 * or Player state, and the server is stopped in finally even when a step fails.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LoginTest {
    /**
     * Passes once the current screen is an instance of the given class, so BaseScr accepts any
     * screen of that base.
     */
    private static void waitForScreen(final Class type) throws InterruptedException {
        Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return type.isInstance(MainCanvas.currentScreen); } });
    }

    @Test
    public void newAccountCreatesSelectsAndEntersTheWorldThroughTheServer() throws Exception {
        ServerProcess server = new ServerProcess();
        // Set before boot, so the client connects to this server's port.
        System.setProperty("game.port", String.valueOf(server.port));
        try {
            Emulator.boot();
            LoginScreen login = LoginScreen.getInstance();
            waitForScreen(BaseScr.class);
            login.show();
            login.user.setText("acc");
            // Event 1 submits the login.
            login.onEvent(1, null);
            waitForScreen(CreateCharScr.class);
            // The session key is ready once the handshake has completed.
            assertTrue(Session.isKeyReady(Session.getInstance()));

            CreateCharScr create = CreateCharScr.getInstance();
            // Submitting an empty name shows a message and leaves creation open.
            create.onEvent(8000, null);
            Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return !MessageTicker.isIdle(); } });
            assertTrue("an empty name is refused", MainCanvas.currentScreen instanceof CreateCharScr);

            // Types "hi" as the name before submitting again.
            create.keyPressed('h');
            create.keyPressed('i');
            create.onEvent(8000, null);
            waitForScreen(CharacterSelectScreen.class);
            CharacterSelectScreen select = CharacterSelectScreen.getInstance();
            assertEquals("hi", select.names[0]);

            // Event 1000 enters the world with the selected character.
            select.onEvent(1000, null);
            waitForScreen(GameScreen.class);
            assertEquals("hi", Player.current().name);
            assertFalse(MainCanvas.loading);

            // Waits until the server has sent the inventory and the two skills.
            Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return Player.current().inventory[0] != null && Player.current().skills.length == 2; } });
            final Class_Item potion = Player.current().inventory[0];
            assertEquals(5, potion.priority);
            assertEquals("Phòng thủ +12", ((Class_ItemEntry)Player.current().inventory[1].entries.elementAt(0)).label());
            // The server replies with a new bag, so slot 0 holds a different object, and its
            // priority drops from 5 to 4.
            GameScreen.getInstance().onEvent(GameScreen.USE, new Integer(0));
            Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return Player.current().inventory[0] != potion; } });
            assertEquals("the server's bag after using one", 4, Player.current().inventory[0].priority);
            // Unequipping slot 0 empties that equipment slot and fills inventory slot 3.
            GameScreen.getInstance().onEvent(GameScreen.UNEQUIP, new Integer(0));
            Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return Player.current().equipment[0] == null; } });
            assertNotNull(Player.current().inventory[3]);

            // The zone list is complete once it has one count per GameServer.ZONES.
            Service.getInstance().openZoneList();
            Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return GameScreen.zonePlayerCounts.length == GameServer.ZONES; } });
            assertEquals("the one character is in zone 0", 1, GameScreen.zonePlayerCounts[0]);

            // Effect 77 is not in the store, so its image has to come from the server.
            EffectCache.loadEffect((short)77);
            Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return EffectCache.loadEffect((short)77).image != null; } });

            // Event 1001 logs out, returning to LoginScreen with the session no longer running.
            select.onEvent(1001, null);
            assertTrue(MainCanvas.currentScreen instanceof LoginScreen);
            assertFalse(Session.getInstance().running);
        } finally {
            server.stop();
        }
    }
}
