/*
 * An item that carries a launch target string, a numeric id and a translation text. The
 * one-argument constructor leaves the two strings null and the id at 0.
 */
package net.zenvalio;

import net.minecraft.world.item.Item;

public class LaunchSolution extends Item {
    public int id;
    public String launch_target;
    public String trans_text;


    public LaunchSolution(Properties settings, String laun_tar, int _id, String _trans_text) {
        super(settings);
        id = _id;
        launch_target = laun_tar;
        trans_text = _trans_text;
    }

    public LaunchSolution(Properties properties) {
        super(properties);
    }
}
