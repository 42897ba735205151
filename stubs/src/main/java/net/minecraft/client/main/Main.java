// The example: it plays the game's part (a client with its integrated server), not the mod's. It starts the
// mods through the Fabric Loader stand-in, spawns mobs where the player stands, and plays the HUD editor.
// Arguments: <dimension> <x> <y> <z>, with the world spawn at 0 64 0; run from the game folder run/.
package net.minecraft.client.main;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1665;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_5134;

public class Main {
    /**
     * Unlike the game's Main, nothing here opens a window or runs a render loop; each tick, frame
     * and input is one explicit call below.
     */
    public static void main(String[] args) throws Exception {
        String[] dimension = args[0].contains(":") ? args[0].split(":", 2) : new String[] {"minecraft", args[0]};
        double x = Double.parseDouble(args[1]), y = Double.parseDouble(args[2]), z = Double.parseDouble(args[3]);
        class_310 client = class_310.start();
        class_3218 world = new class_3218(new class_2960(dimension[0], dimension[1]), new class_2338(0, 64, 0), new HashMap<>());

        class_1308 zombie = spawn(world, class_1299.ZOMBIE.create(world), x, y, z);
        class_1308 skeleton = class_1299.SKELETON.create(world);
        skeleton.setPosition(x, y, z);
        class_1665 arrow = class_1299.ARROW.create(world);
        arrow.setOwner(skeleton);
        spawn(world, arrow, x, y, z);
        spawn(world, class_1299.COD.create(world), x, y, z);

        class_2487 nbt = zombie.method_5647(new class_2487());
        class_1308 loaded = class_1299.ZOMBIE.create(world);
        loaded.method_5651(nbt);
        System.out.println("Zombie saved to NBT " + nbt + ", loaded into a new zombie and spawned again:");
        spawn(world, loaded, x, y, z);

        class_3222 player = new class_3222(world);
        player.setPosition(x, y, z);
        player.method_5773();
        client.tick();
        System.out.println("Client area level: " + Class.forName("de.welvoro.client.MobDifficultyClient").getField("currentClientLevel").getInt(null));

        System.out.println("HUD frame:");
        print(client.renderFrame(0, 0));
        client.pressKey(72); // H
        client.tick();
        System.out.println("Open screen: " + client.field_1755.getTitle().getString() + " (" + client.field_1755.getClass().getName() + ")");
        client.field_1755.method_25396().forEach(Main::print);
        class_339 styleButton = client.field_1755.method_25396().stream().filter(w -> w.getMessage().getString().startsWith("HUD Style")).findFirst().orElseThrow();
        double buttonX = styleButton.getX() + styleButton.getWidth() / 2.0, buttonY = styleButton.getY() + styleButton.getHeight() / 2.0;
        client.mouseClicked(buttonX, buttonY);
        client.mouseReleased(buttonX, buttonY);
        System.out.println("Clicked the style button, now:");
        client.field_1755.method_25396().forEach(Main::print);
        // The editor marks the HUD element with a translucent white box: drag it from inside by 40, 20.
        class_332.Drawn box = client.renderFrame(0, 0).getDrawn().stream().filter(d -> d.kind().equals("fill") && d.color() == 0x40FFFFFF).findFirst().orElseThrow();
        double grabX = box.x() + 4, grabY = box.y() + 4;
        client.mouseClicked(grabX, grabY);
        client.mouseDragged(grabX + 40, grabY + 20, 40, 20);
        client.mouseReleased(grabX + 40, grabY + 20);
        System.out.println("Dragged the HUD element by 40, 20; editor frame:");
        print(client.renderFrame(0, 0));
        client.field_1755.method_25419();
        System.out.println("Editor closed, open screen: " + client.field_1755);
        Path clientConfig = FabricLoader.getInstance().getConfigDir().resolve("mobdifficultyrpg_client.json");
        System.out.println(clientConfig + ":\n" + Files.readString(clientConfig));
    }

    private static <T extends class_1297> T spawn(class_3218 world, T entity, double x, double y, double z) {
        entity.setPosition(x, y, z);
        world.method_8649(entity);
        class_1297 shown = entity;
        if (entity instanceof class_1665 arrow) {
            System.out.println("Spawned an arrow shot by a " + arrow.method_24921().method_5477().getString() + ":");
            shown = arrow.method_24921();
        }
        if (shown instanceof class_1309 living) {
            StringBuilder line = new StringBuilder(shown.method_5477().getString() + ": health " + living.method_6032());
            for (class_1320 attribute : new class_1320[] {class_5134.field_23716, class_5134.field_23721, class_5134.field_23724, class_5134.field_23725,
                    class_5134.field_23718, class_5134.field_23719, class_5134.field_23717}) {
                if (living.method_5996(attribute) != null) {
                    line.append(", ").append(attribute.id()).append(' ').append((float) living.method_26826(attribute));
                }
            }
            System.out.println(line + ", scaled " + shown.method_5647(new class_2487()).method_10577("mobdifficultyrpg:scaled"));
        }
        return entity;
    }

    private static void print(class_332 context) {
        context.getDrawn().forEach(drawn -> System.out.println("  " + drawn));
    }

    private static void print(class_339 widget) {
        String tooltip = widget instanceof class_4185 button && button.getTooltip() != null ? ", tooltip \"" + button.getTooltip().text().getString() + "\"" : "";
        System.out.println("  " + (widget instanceof class_357 ? "slider" : "button") + " \"" + widget.getMessage().getString() + "\" at " + widget.getX() + "," + widget.getY() + " " + widget.getWidth() + "x" + widget.getHeight() + tooltip);
    }
}
