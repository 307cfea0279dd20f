/*
 * Writes a kits.yml, starts the Server once for the class with the plug-in from the classes
 * folder, and keeps all System.out text in one buffer that each test reads back through run. join
 * <name> <group> <permissions...> adds a player, <name> /command or <name> click <slot> left|right
 * acts as that player, show <name> prints an inventory, and other lines run as console commands.
 * Players and cooldowns outlive each test because the Server is shared, and each test joins
 * players of its own.
 */
package CyleTor.unfiX;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the plug-in through the stand-in server as its console does, from target/ with a kits.yml of its own.
 */
public class RoseKitTest {
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static String started;

    @BeforeClass
    public static void start() throws Exception {
        // Essentials' data folder is plugins/Essentials, and saveResource copies nothing over an
        // existing file, so this kits.yml is the one that gets loaded.
        File kits = new File("plugins/Essentials/kits.yml");
        kits.getParentFile().mkdirs();
        // Deleted so that the existence check in startLoadsThePlugin shows start-up wrote it
        // again.
        new File("plugins/RoseKit/config.yml").delete();
        StringBuilder yml = new StringBuilder("kits:\n  vip:\n    delay: 3600\n    items:\n    - diamond 5 name:&bShiny_gem lore:one|&7two\n"
                + "    - iron_sword\n    - unknown 2\n    - bread many\n    - air 1\n    - 297  3\n  big:\n    delay: 0\n    items:\n");
        // Amounts 1 to 23: the preview shows 21 a page, so amounts 22 and 23 land on page two.
        for (int i = 1; i <= 23; i++) {
            yml.append("    - stone ").append(i).append('\n');
        }
        Files.write(kits.toPath(), yml.toString().getBytes("UTF-8"));
        // Set before start so that start-up text is captured too.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server.start("classes");
        started = out.toString("UTF-8");
    }

    /**
     * Clears the buffer first, so only the given lines' output comes back.
     */
    private static String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            Bukkit.getServer().handle(line);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void startLoadsThePlugin() throws Exception {
        assertTrue(started.contains("Usage SampleMark v1.1-DEV"));
        assertTrue(new File("plugins/RoseKit/config.yml").exists());
        assertEquals(23, order.getKitItems().get("big").size());
        assertEquals("Error. Use /rosekit <Nick>\n", run("rosekit"));
    }

    @Test
    public void kitLinesSkipUnknownItemsBadAmountsAndAir() {
        // unknown 2 has no material, bread many has no number and air 1 is air, so those lines
        // vanish; 297  3 still gives BREAD x3 despite the double space, and the name comes out
        // with _ as a space and &b as §b.
        assertEquals("[DIAMOND x5 :0 \"§bShiny gem\" [one, §7two], IRON_SWORD x1 :0, BREAD x3 :0]", order.getKitItems().get("vip").toString());
    }

    @Test
    public void kitMenuShowsTheGroupsKitOrTheEmptyItem() throws Exception {
        String menu = run("join Ann vip", "Ann /rosekit");
        assertTrue(menu.startsWith("Ann opens §0Меню наборов (45 slots)\n"));
        assertTrue(menu.contains("  22: CHEST x1 :0 \"§aKit vip\" [§7Left click: take the kit, §7Right click: look inside]\n"));
        assertTrue(menu.contains("  36: BARRIER x1 :0 \"§cClose\"") && menu.contains("  44: BARRIER x1 :0 \"§cClose\""));
        // Group NoKit has no kit, so slot 22 shows a pane item instead.
        assertTrue(run("join Zed NoKit", "Zed /rosekit").contains("  22: STAINED_GLASS_PANE x1 :14 \"§cNo kit for NoKit\""));
    }

    @Test
    public void consoleOpensTheNamedPlayersMenu() throws Exception {
        assertTrue(run("join Con vip", "rosekit Con").startsWith("Con opens"));
        assertEquals("Error. The player was not found.\n", run("rosekit Nobody"));
    }

    @Test
    public void replacedCommandOpensTheMenu() throws Exception {
        // /kit opens the menu without reaching dispatch's Unknown command reply, while /warp falls
        // through to dispatch and is reported unknown to the player.
        String kit = run("join Red vip", "Red /kit");
        assertTrue(kit.startsWith("Red opens") && !kit.contains("Unknown command"));
        assertEquals("[to Red] Unknown command\n", run("Red /warp"));
    }

    @Test
    public void claimGivesTheKitWithPermissionAndStartsItsCooldown() throws Exception {
        String claim = run("join Cid vip essentials.kits.vip", "Cid /rosekit", "Cid click 22 left", "show Cid");
        assertTrue(claim.contains("  22: WATCH x1 :0 \"§eKit vip is not ready yet\""));
        assertTrue(claim.endsWith("Cid's inventory (36 slots)\n  0: DIAMOND x5 :0 \"§bShiny gem\" [one, §7two]\n"
                + "  1: IRON_SWORD x1 :0\n  2: BREAD x3 :0\n"));
        // big has delay 0, so its chest stays claimable right away.
        assertTrue(run("join Bo big essentials.kits.big", "Bo /rosekit", "Bo click 22 left").contains("  22: CHEST x1 :0 \"§aKit big\""));
        // Without the permission the click only closes the menu, and the inventory stays empty.
        String denied = run("join Dee vip", "Dee /rosekit", "Dee click 22 left", "show Dee");
        assertTrue(denied.endsWith("Dee closes §0Меню наборов\nclick cancelled: true\nDee's inventory (36 slots)\n"));
    }

    @Test
    public void previewPagesThroughTheKitAndReturns() throws Exception {
        String first = run("join Pia big", "Pia /rosekit", "Pia click 22 right");
        assertTrue(first.contains("  10: STONE x1 :0\n") && first.contains("  34: STONE x21 :0\n") && !first.contains("39: ARROW"));
        assertTrue(first.contains("  41: ARROW x1 :0 \"§aNext page\" [§7Page 1 of 2, §7Go to page 2]"));
        String second = run("Pia click 41 left");
        assertTrue(second.contains("  10: STONE x22 :0\n  11: STONE x23 :0\n  17:") && !second.contains("41: ARROW"));
        assertTrue(second.contains("  39: ARROW x1 :0 \"§aPrevious page\" [§7Page 2 of 2, §7Go to page 1]"));
        assertTrue(run("Pia click 43 left").contains("  22: CHEST x1 :0 \"§aKit big\""));
        String cooldown = run("join Vic vip essentials.kits.vip", "Vic /rosekit", "Vic click 22 left", "Vic click 22 right");
        assertTrue(cooldown.contains("  10: DIAMOND x5"));
    }

    @Test
    public void menuClicksAreCancelledAndCloseCloses() throws Exception {
        assertTrue(run("join Max vip", "Max /rosekit", "Max click 0 left").endsWith("click cancelled: true\n"));
        assertEquals("Max closes §0Меню наборов\nclick cancelled: true\n", run("Max click 36 left"));
        assertTrue(run("Max /rosekit", "Max click 22 right", "Max click 44 left").endsWith("Max closes §0Меню наборов\nclick cancelled: true\n"));
        // With no menu open, the click lands in Max's own inventory and stays uncancelled.
        assertEquals("click cancelled: false\n", run("Max click 0 left"));
    }
}
