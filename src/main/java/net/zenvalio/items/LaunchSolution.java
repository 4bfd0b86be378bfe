/*
 * Item that carries a numeric id, a launch target string and a text key, all set once by the
 * four-argument constructor.
 */
package net.zenvalio.items;

import net.minecraft.class_1792;

public class LaunchSolution extends class_1792 {
	public int id;
	public String launch_target;
	public String trans_text;
	
	public LaunchSolution(class_1792.class_1793 settings, String target, int id, String transText) {
		super(settings);
		this.id = id;
		this.launch_target = target;
		this.trans_text = transText;
	}
	
	/**
	 * Leaves id at 0 and both strings null.
	 */
	public LaunchSolution(class_1792.class_1793 properties) {
		super(properties);
	}

	
}
