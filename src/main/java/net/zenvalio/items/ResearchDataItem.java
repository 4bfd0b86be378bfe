/*
 * Research data item whose stacks carry per-subject progress and a place of origin in their tag.
 * AddResearch and GetResearch keep a "Research" compound mapping subject names to floats up to
 * 1.0. The tooltip draws each subject as a ten-cell bar with a percentage. Separately, AddLocation
 * writes a "loc" string into a "data" compound, and IsSame compares two stacks by that string
 * alone. The register call runs once, when the class is initialised.
 */
package net.zenvalio.items;

import dev.architectury.registry.registries.RegistrySupplier;

import java.util.List;

import net.zenvalio.PlanetConfigs;
import net.zenvalio.SpaceDimensions;
import net.zenvalio.screens.Helper;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

public class ResearchDataItem extends class_1792 {

    /**
     * Has no body; calling it initialises the class, which runs the RESEARCH_DATA initialiser and
     * its register call.
     */
    public static void init() {

    }

    public String data;
    static public final RegistrySupplier<class_1792> RESEARCH_DATA = CreateResearchItem("research_data", "");

    public ResearchDataItem(class_1792.class_1793 properties, String code) {
        super(properties);
        data = code;
    }

    static public RegistrySupplier<class_1792> CreateResearchItem(String name, String code) {
        // Registered under the id built by SpaceDimensions.ID, stacking to 64.
        return ModItems.ITEMS.register(SpaceDimensions.ID(name),
                () -> new ResearchDataItem(
                        new class_1792.class_1793().method_7889(64)

                                .arch$tab(ModItems.ZENVALIO_TAB),
                        code));
    }

    // We need a custom checker to see if two stacks of this item are the same type
    // or
    // not. Generally, this means we need to check the NBT of the stack for the
    // sub-type.
    public static boolean IsSame(class_1799 stackA, class_1799 stackB) {
        class_2487 tagA = stackA.method_7941("data");
        class_2487 tagB = stackB.method_7941("data");
        String locationA = "";
        // A stack with no "data" compound or no "loc" key counts as having no location. So two
        // unmarked stacks match each other, while an unmarked stack never matches one marked
        // "generic".
        if (tagA != null && tagA.method_10545("loc")) {
            locationA = tagA.method_10558("loc");
        }
        String locationB = "";
        if (tagB != null && tagB.method_10545("loc")) {
            locationB = tagB.method_10558("loc");
        }
        return (locationA.compareTo(locationB) == 0);
    }

    public static void AddLocation(class_1799 stack, class_1937 world) {
        class_5321<class_1937> dimKey = world.method_27983();
        // Creates the "data" compound if absent and overwrites any earlier "loc". A known planet
        // dimension stores its dim_id_path, and any other dimension stores "generic".
        class_2487 tag = stack.method_7911("data");
        if (PlanetConfigs.planet_id_map.containsKey(dimKey)) {
            tag.method_10582("loc", PlanetConfigs.planet_id_map.get(dimKey).dim_id_path);
        } else {
            tag.method_10582("loc", "generic");
        }
    }

    public static boolean AddResearch(class_1799 stack, String subject, float amount) {
        // Returns false, writing nothing, for an empty stack or null subject, and also when the
        // subject has already reached 1.0.
        if (stack.method_7960() || subject == null) {
            return false;
        }
        class_2487 tag = stack.method_7948();
        // Type 10 is the NBT compound type; a missing or non-compound "Research" entry is replaced
        // by a fresh compound.
        class_2487 research = tag.method_10573("Research", 10)
                ? tag.method_10562("Research")
                : new class_2487();
        float current = research.method_10583(subject);
        if (current >= 1.0F) {
            return false;
        }
        // Progress is capped at 1.0. For example, 0.8 plus 0.5 stores 1.0. A negative amount can lower
        // the value.
        research.method_10548(subject, Float.min(1.0F, current + amount));
        // Writes the compound back, which is needed when it was freshly created above.
        tag.method_10566("Research", research);
        return true;
    }

    public static float GetResearch(class_1799 stack, String subject) {
        class_2487 tag = stack.method_7969();
        // Returns 0.0 when the stack has no tag, no "Research" compound or no entry for the
        // subject.
        if (tag == null || !tag.method_10573("Research", 10)) {
            return 0.0F;
        }
        class_2487 research = tag.method_10562("Research");
        return research.method_10545(subject) ? research.method_10583(subject) : 0.0F;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 isAdvanced) {
        // The superclass lines come first, then a "Research" header, then either a hint or, while
        // Shift is held, one bar per subject.
        super.method_7851(stack, level, tooltip, isAdvanced);
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10573("Research", 10)) {
            return;
        }
        class_2487 research = tag.method_10562("Research");
        // An empty "Research" compound shows no header at all.
        if (research.method_10541().isEmpty()) {
            return;
        }
        boolean shift = class_437.method_25442();
        tooltip.add(class_2561.method_43470("Research").method_27692(class_124.field_1075));
        if (!shift) {
            tooltip.add(class_2561.method_43470("Hold Shift for details").method_27692(class_124.field_1063));
            return;
        }
        for (String key : research.method_10541()) {
            float value = research.method_10583(key);
            tooltip.add(buildResearchLine(key, value));
        }
    }

    private class_2561 buildResearchLine(String key, float value) {
        int barLength = 10;
        // Cells are truncated, not rounded: 0.75 gives 7 filled and 3 empty cells, "███████░░░",
        // and 75%.
        int filled = (int) (value * barLength);
        int empty = barLength - filled;
        StringBuilder bar = new StringBuilder();
        for (int i = 0; i < filled; i++) {
            bar.append("█");
        }
        for (int i = 0; i < empty; i++) {
            bar.append("░");
        }
        int percent = (int) (value * 100);

        // There are four colour tiers: 1.0 and above, above 0.66, above 0.33, and everything else.
        // So 0.66 itself still falls in the third tier.
        class_124 color = value >= 1.0F ? class_124.field_1060
                : value > 0.66F ? class_124.field_1054
                        : value > 0.33F ? class_124.field_1065 : class_124.field_1061;

        // Pads the name with spaces to 18 characters; a longer name is not cut.
        String name = String.format("%-18s", formatKey(key));

        return class_2561.method_43470(" " + name)
                .method_27692(class_124.field_1080) 
                .method_10852(class_2561.method_43470(" [").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470(bar.toString()).method_27692(color))
                .method_10852(class_2561.method_43470("]").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470(" " + percent + "%").method_27692(class_124.field_1080)); // match color
    }

    private String formatKey(String key) {
        // Capitalises each underscore-separated word and joins them with spaces, so "oxygen_level"
        // becomes "Oxygen Level". Empty parts from doubled underscores are skipped, so
        // "deep__core" becomes "Deep Core".
        String[] parts = key.split("_");
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty())
                continue;
            result.append(Character.toUpperCase(part.charAt(0)))
                    .append(part.substring(1))
                    .append(" ");
        }
        return result.toString().trim();
    }

    public void XXXappendHoverText(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip,
            class_1836 tooltipContext) {
        class_2487 tag = stack.method_7911("data");
        if (!tag.method_10545("loc"))
            return;
        String location = tag.method_10558("loc");

        if (location == null || location.isEmpty()) {
            tooltip.add(Helper.Translate("Generic").method_27692(class_124.field_1075));
            return;
        }
        if (PlanetConfigs.planet_id_map.containsKey(PlanetConfigs.DimKey(location))) {
            tooltip.add(Helper.Translate(PlanetConfigs.planet_id_map.get(PlanetConfigs.DimKey(location)).translatable)
                    .method_27692(class_124.field_1075));
        } else {
            tooltip.add(Helper.Translate("Generic").method_27692(class_124.field_1075));
        }
    }

}
