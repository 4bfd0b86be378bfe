/*
 * Base block class with one state property, class_2741.field_12481. The constructor sets its
 * default to class_2350.field_11043, method_9515 declares it, and method_9605 returns the default
 * state with that property taken from the context's method_8042 value.
 */
package net.zenvalio;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_4970;

public class FacingBlock extends class_2248
{
	protected FacingBlock(class_4970.class_2251 properties)
	{
		super(properties);
		this.method_9590(this.field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043));
	}
	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder)
	{
		builder.method_11667(class_2741.field_12481);
	}

	public class_2680 method_9605(class_1750 context)
	{
	      return this.method_9564().method_11657(class_2741.field_12481, context.method_8042());
	}
	
}
