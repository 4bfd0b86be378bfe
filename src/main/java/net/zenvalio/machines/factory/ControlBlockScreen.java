/*
 * Client-side screen for a multiblock control block that lets the player pick a recipe mode,
 * search that mode's recipes and then watch the chosen recipe's inputs, outputs, energy and build
 * requirements. method_25426 builds the search box and restores search_mode from the entity's
 * current recipe, and each edit of the box reruns RecipeHelper.apply_search_string and rebinds
 * entry_list. Each frame, renderBackground draws one of three states chosen from search_mode and
 * h.entity.current_recipe, then method_2380 records what the cursor is over (hovered_mode,
 * hovered_recipe_id, hovering_clear) and draws tooltips. method_25402 acts on that hover state
 * from the last frame to pick a mode, select a recipe or clear it, and tells the server through
 * send_packet.
 */
package net.zenvalio.machines.factory;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import net.zenvalio.TechConfig;
import net.zenvalio.items.ModItems;
import net.zenvalio.machines.SolarPanel;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_465;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * The three display states are: no mode chosen (search_mode Empty), a mode chosen with no recipe
 * set, and a recipe set; the clear icon and the mode icons all sit at the same spot, 142,10.
 */
public class ControlBlockScreen extends class_465<ControlBlockScreenHandler> {
    private static final class_2960 TEXTURE_SCANLINES = new class_2960("zenvalio", "textures/gui/scanlines.png");
    private static final class_2960 TEXTURE_RECIPE_SCREEN = new class_2960("zenvalio", "textures/gui/recipe_screen.png");
    private static final class_2960 TEXTURE_CONTROL_SCREEN_LIGHT = new class_2960("zenvalio", "textures/gui/control_screen_light.png");
    /**
     * One sheet holds every icon: mode icons on the row at v=0, 24 px apart, battery levels at
     * v=48, and requirement icons at v=72 and v=96.
     */
    private static final class_2960 ICON_CRAFT = new class_2960("zenvalio", "textures/gui/icons.png");

    //An icon on the screen with a tooltip, plus its texture coordinates in the icon sheet.
    static class HoverImage {
        public int x;
        public int y;
        public int w;
        public int h;
        public int tx = 0; //texture U in the icon sheet
        public int ty = 0; //texture V in the icon sheet
        /**
         * For requirement icons this is rewritten on every frame by draw_requirement with the live
         * counts.
         */
        public String hover_text = "";
        /**
         * Only the hit tests read this; draw ignores it, so a hidden icon can still be drawn but
         * never gets a tooltip or a click.
         */
        public boolean visible = true;
        public HoverImage(int posx, int posy, int width, int height, int u, int v, String hover){
            x = posx;
            y = posy;
            w = width;
            h = height;
            tx = u;
            ty = v;
            hover_text = hover;
        }

        /**
         * Draws a w by h region starting at (tx,ty), always from the class's icon sheet, at the
         * icon's position offset by the given panel corner.
         */
        public void draw(class_332 context, class_2960 ICON_CRAFT, int leftpos, int toppos){
            context.method_25302(ControlBlockScreen.ICON_CRAFT, x + leftpos, y + toppos, tx, ty, w, h);
        }

        /**
         * Bounds are inclusive at both ends, so a 24-wide icon at x=50 accepts x from 50 to 74,
         * and the icon at 74 next to it also accepts 74.
         */
        public boolean inside(int mx, int my){
            if (!visible) return false;
            if (mx >= x && mx <= x + w &&
                    my >= y && my <= y + h) return true;
            else return false;
        }
        /**
         * The caller in method_2380 passes dx-8 and dy-8 with sub 8, so the hit area is the square
         * from x+8 to x+16, the centre of a 24-px icon.
         */
        public boolean inside(int mx, int my, int sub){ //uses sub as both width and height
            if (!visible) return false;
            if (mx >= x && mx <= x + sub &&
                    my >= y && my <= y + sub) return true;
            else return false;
        }
    }
    static final int h_icon_offset = 74;
    /**
     * Mode picker laid out as a 3x2 grid of 24-px icons starting at 50,48; the array index fixes
     * the mode a click picks in method_25402: 0 Smelting, 1 Press, 2 Crafting, 3 Mining, 4 Energy,
     * 5 Export.
     */
    static final HoverImage[] h_icons = new HoverImage[]{
            new HoverImage(50, 48, 24, 24, 24, 0, "Smelting"),
            new HoverImage(74, 48, 24, 24, 120, 0, "Basic"),
            new HoverImage(98, 48, 24, 24, 0, 0, "Crafting"),
            new HoverImage(50, 72, 24, 24, 72, 0, "Mining"),
            new HoverImage(74, 72, 24, 24, 48, 0, "Power"),
            new HoverImage(98, 72, 24, 24, 96, 0, "Export")
    };
    /**
     * These icons share one rectangle, so only one is drawn per frame; hovering for clear tests
     * h_cancel_recipe while searching and h_selected_recipe once a recipe is set, whichever mode
     * icon is actually drawn.
     */
    static final HoverImage h_selected_recipe = new HoverImage(142, 10, 24, 24, 120, 0, "Click to Clear");
    static final HoverImage h_cancel_recipe = new HoverImage(142, 10, 24, 24, 144, 0, "Click to Clear");
    static final HoverImage h_electric_mode = new HoverImage(142, 10, 24, 24, 48, 0, "Click to Clear");
    static final HoverImage h_craft_mode = new HoverImage(142, 10, 24, 24, 0, 0, "Click to Clear");
    static final HoverImage h_smelt_mode = new HoverImage(142, 10, 24, 24, 24, 0, "Click to Clear");
    static final HoverImage h_mine_mode = new HoverImage(142, 10, 24, 24, 72, 0, "Click to Clear");
    static final HoverImage h_export_mode = new HoverImage(142, 10, 24, 24, 96, 0, "Click to Clear");
    static final HoverImage h_press_mode = new HoverImage(142, 10, 24, 24, 120, 0, "Click to Clear");

    /**
     * Every requirement icon starts at 6,114, and draw_requirement moves its x to 6 + 14n when
     * shown; with a 14-px step the 24-px icons overlap.
     */
    static final HoverImage h_required_structure = new HoverImage(6, 114, 24, 24, 0, 72, "Structure Blocks");
    static final HoverImage h_required_input = new HoverImage(6, 114, 24, 24, 24, 72, "Item Inputs");
    static final HoverImage h_required_output = new HoverImage(6, 114, 24, 24, 48, 72, "Item Outputs");
    static final HoverImage h_required_furnace = new HoverImage(6, 114, 24, 24, 72, 72, "Furnace Blocks");
    static final HoverImage h_required_blast = new HoverImage(6, 114, 24, 24, 96, 72, "Blast Furnace Blocks");
    static final HoverImage h_required_mixer = new HoverImage(6, 114, 24, 24, 120, 72, "Mixer Blocks");
    static final HoverImage h_required_assembler = new HoverImage(6, 114, 24, 24, 144, 72, "Assembler Blocks");
    static final HoverImage h_required_capacitors = new HoverImage(6, 114, 24, 24, 168, 72, "Capacitors");
    static final HoverImage h_required_solar = new HoverImage(6, 114, 24, 24, 192, 72, "Solar Panels");
    static final HoverImage h_required_drill = new HoverImage(6, 114, 24, 24, 216, 72, "Drills above Deposit");
    static final HoverImage h_required_dimensional_sender = new HoverImage(6, 114, 24, 24, 0, 96, "Dimensional Senders");
    //These draw at the bottom left of the screen as requirements for building the multiblock
    static final HoverImage[] h_hover_images = new HoverImage[]{
            h_required_structure,
            h_required_input,
            h_required_output,
            h_required_furnace,
            h_required_blast,
            h_required_assembler,
            h_required_solar,
            h_required_drill,
            h_required_dimensional_sender
    };
    LinkedList<HoverImage> item_icons = new LinkedList<>();
    /**
     * Holds the handler given to the constructor; renderBackground returns early when it or its
     * entity is null, while method_2380 and method_25402 dereference both directly.
     */
    ControlBlockScreenHandler h;
    //Size of the search results grid, in 18-pixel tiles
    static final int SEARCH_RESULT_W = 8;
    static final int SEARCH_RESULT_H = 5;
    /**
     * Grid origin relative to the panel corner; cell (i,j) is drawn at LEFT + 18i, TOP + 18j, so
     * at most 8x5 = 40 results show.
     */
    static final int SEARCH_RESULT_TOP = 36; // where to draw the results grid
    static final int SEARCH_RESULT_LEFT = 18;
    /**
     * Set by method_2380 on each frame to the recipe under the cursor, else NULL_RECIPE; the click
     * handler selects whatever this holds.
     */
    class_2960 hovered_recipe_id = ControlBlock.NULL_RECIPE;
    /**
     * Drives the highlight in renderBackground, which reads the value left by the previous frame's
     * hover pass.
     */
    int hovered_mode = -1; //index into h_icons
    /**
     * Empty shows the mode picker; a click sets it, method_25426 restores it from the current
     * recipe, and clearing a recipe returns it to Empty.
     */
    RecipeHelper.RecipeMode search_mode = RecipeHelper.RecipeMode.Empty;
    /**
     * Offsets from the panel corner, used both for the battery sprite and for the energy tooltip's
     * hit area.
     */
    int energy_top = 48; // energy bar graphic coordinates
    int energy_left = 139;
    /**
     * Kept so the clear path can reapply the last search text.
     */
    String searchString = "";

    /**
     * True when the cursor was over the clear icon on the last hover pass; a click consumes it.
     */
    boolean hovering_clear = false;

    /**
     * Stays null until the first search update, and the grid is skipped while it is null; it
     * points at RecipeHelper.search_entries rather than holding its own list.
     */
    LinkedList<RecipeHelper.RecipeEntry> entry_list = null;
    public ControlBlockScreen(ControlBlockScreenHandler handler, class_1661 inventory, class_2561 title) {
        // The title becomes the block position text when one can be built, otherwise the given
        // title is kept.
        super(handler, inventory, getPositionText(handler).orElse(title));
        if (handler instanceof ControlBlockScreenHandler){ //should be yes
            h = handler;
        }
    }

    /**
     * Wraps pos.method_23854() in parentheses; empty when the handler is another type or has no
     * position, which makes the constructor fall back to the title.
     */
    private static Optional<class_2561> getPositionText(class_1703 handler) {
        if (handler instanceof ControlBlockScreenHandler cbsHandler) {
            class_2338 pos = cbsHandler.getPos();

            if (pos != null) return Optional.of(class_2561.method_43470("(" + pos.method_23854() + ")"));
        }

        return Optional.empty();
    }

    /**
     * Clamps energy_pct to 0..1 and picks one of six sprites on the v=48 row at u = batt*24; for
     * example 0.5 gives batt 3 and u=72, and 0.01 or less gives batt 0.
     */
    void draw_battery_icon(class_332 context){
        RenderSystem.setShaderColor(0.3f, 1.9f, 0.f, 1.0f);//active is green
        float energy = h.entity.energy_pct();
        if (energy < 0) energy = 0;
        if (energy > 1) energy = 1.0f;
        RenderSystem.setShaderColor(0.3f, 1.9f, 0.f, 0.25f);
        // Thresholds are strict: exactly 0.8 gives 4, not 5.
        int batt = 0;
        if (energy > 0.8f) batt = 5;
        else if (energy > .6f) batt = 4;
        else if (energy > .4f) batt = 3;
        else if (energy > .2f) batt = 2;
        else if (energy > .01f) batt = 1;
        int x = this.field_2776;
        int y = this.field_2800;
        context.method_25302(ICON_CRAFT, x + energy_left, y + energy_top, batt * 24, 48, 24, 24);
        // Resets the tint so later draws are not coloured green and translucent.
        RenderSystem.setShaderColor(1.0f,1.0f,1.0f,1.0f);
    }


    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The panel is drawn first so everything super draws lands on top of it.
        renderBackground(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);



        // more frames to draw are on top and higher priority i.e. tooltips, always go at the end.
        method_2380(context, mouseX, mouseY);
    }

    /**
     * Left empty because the panel is drawn by renderBackground from method_25394 instead.
     */
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}
    /**
     * The scanline overlay is drawn in this pass, after the panel.
     */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        draw_scanlines(context);
    }

    /**
     * Draws the panel, then one of three states: the mode picker, the search results grid, or the
     * selected recipe with its buffers and requirements.
     */
    public void renderBackground(class_332 context, int mouseX, int mouseY, float delta) {
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        //centered on the screen
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        if (h == null) return; //nothing to draw without a handler.
        if (h.entity == null) return;
        class_2960 recipe = h.entity.current_recipe;
        context.method_25302(TEXTURE_CONTROL_SCREEN_LIGHT, x, y, 0, 0, this.field_2792, this.field_2779);
        // Shows the mouse position relative to the panel, 32 px above it.
        context.method_27534(field_22793, class_2561.method_43470(mouseX - x + "," + (mouseY - y)),  x, y - 32, 0x2222ff); // blue
        if (search_mode == RecipeHelper.RecipeMode.Empty){
            context.method_27534(field_22793, class_2561.method_43470("Choose mode"),  x + 88, y + 35, 0x22ff00); // green
            for (int i = 0; i < h_icons.length; i++) {
                // Bright green for the icon found under the cursor by the previous hover pass,
                // dark green for the rest.
                if (hovered_mode == i) RenderSystem.setShaderColor(0.1f, 1.0f, 0.f, 1.0f);
                else RenderSystem.setShaderColor(0.0f, 0.2f, 0.f, 1.0f);
                h_icons[i].draw(context, ICON_CRAFT, x, y);
            }
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
        else if (recipe == null || recipe.equals(ControlBlock.NULL_RECIPE)){
            h_cancel_recipe.draw(context, ICON_CRAFT, x, y);
            if (entry_list != null){
                for (int i = 0; i < SEARCH_RESULT_W; i++){
                    for (int j = 0; j < SEARCH_RESULT_H; j++){
                        // Row-major order matching the hover pass: column 3 of row 2 is entry
                        // 2*8+3 = 19.
                        int index = j * SEARCH_RESULT_W + i;
                        if (index < entry_list.size()) {
                            RecipeHelper.RecipeEntry rec = entry_list.get(index);
                            class_1799 label = null;
                            // Mining entries use their registered item_icon; others use the first
                            // product, else the first ingredient.
                            if (rec.mode == RecipeHelper.RecipeMode.Mining){
                                class_1792 itemrec = ModItems.ITEMS.getRegistrar().get(rec.item_icon);
                                label = itemrec.method_7854();
                            }
                            else {
                                if (!rec.prod_items.isEmpty()) {
                                    label = rec.prod_items.get(0);
                                } else if (!rec.req_items.isEmpty()) {
                                    label = rec.req_items.get(0);
                                }
                            }
                            if (label != null) {
                                context.method_51445(label, x + SEARCH_RESULT_LEFT + 18 * i, y + 18 * j + SEARCH_RESULT_TOP);
                            } else if (rec.required_solar_panels > 0){
                                //This is here because solar panel recipes have no items.
                                context.method_51445(SolarPanel.SOLAR_PANEL.get().method_8389().method_7854(), x + SEARCH_RESULT_LEFT + 18 * i, y + 18 * j + SEARCH_RESULT_TOP);
                            }
                        }
                    }
                }
            }
        }
        else {
            // A recipe is set: show energy, the mode icon, requirement icons and the item buffers.
            draw_battery_icon(context);
            // An id missing from entry_map leaves only the battery drawn.
            RecipeHelper.RecipeEntry rec = RecipeHelper.entry_map.get(recipe);
            if (rec != null) {
                if (rec.mode == RecipeHelper.RecipeMode.Energy){
                    h_electric_mode.draw(context, ICON_CRAFT, x, y);
                }
                else if (rec.mode == RecipeHelper.RecipeMode.Crafting){
                    h_craft_mode.draw(context, ICON_CRAFT, x, y);
                }
                else if (rec.mode == RecipeHelper.RecipeMode.Smelting){
                    h_smelt_mode.draw(context, ICON_CRAFT, x, y);
                }
                else if (rec.mode == RecipeHelper.RecipeMode.Mining){
                    h_mine_mode.draw(context, ICON_CRAFT, x, y);
                }
                else if (rec.mode == RecipeHelper.RecipeMode.Export){
                    h_export_mode.draw(context, ICON_CRAFT, x, y);
                }
                else if (rec.mode == RecipeHelper.RecipeMode.Press){
                    h_press_mode.draw(context, ICON_CRAFT, x, y);
                }
                else {
                    h_selected_recipe.draw(context, ICON_CRAFT, x, y);
                }
                class_1799 show_item = class_1799.field_8037;
                if (!rec.prod_items.isEmpty()) show_item = rec.prod_items.get(0);
                else if (!rec.req_items.isEmpty()) show_item = rec.req_items.get(0);

                //now show the needed and inserted items.
                int COLOR_REQ_MET = 0x22ff00;
                int COLOR_REQ_MIS = 0xff2200;

                //Position to draw requirements so they don't overlap
                msg_y = 0;
                req_icon_num = 0;
                draw_requirement(rec.required_structure > 0, h_required_structure, h.entity.count_structure_blocks, rec.required_structure, "Structure blocks", context, x, y);
                // Mining recipes do not show the input port requirement, even when they list
                // req_items.
                draw_requirement(!rec.req_items.isEmpty() && rec.mode != RecipeHelper.RecipeMode.Mining, h_required_input, h.entity.count_item_inputs, rec.req_items.size(), "Input ports", context, x, y);
                draw_requirement(!rec.prod_items.isEmpty(), h_required_output, h.entity.count_item_outputs, rec.prod_items.size(), "Output ports", context, x, y);
                draw_requirement(rec.required_smelters > 0, h_required_furnace, h.entity.count_smelters, rec.required_smelters, "Smelters", context, x, y);
                draw_requirement(rec.required_blasters > 0, h_required_blast, h.entity.count_blasters, rec.required_blasters, "Blasters", context, x, y);
                // The required count is fixed at 1 here, so any nonzero solar panel count passes.
                draw_requirement(rec.required_solar_panels > 0, h_required_solar, h.entity.count_solar_panels, 1, "Valid Solar Panels", context, x, y);
                // Always hidden because the pass flag is false.
                draw_requirement(false, h_required_assembler, h.entity.count_assemblers, rec.required_assemblers, "Assemblers", context, x, y);
                draw_requirement(rec.required_drill > 0, h_required_drill, h.entity.count_drills, rec.required_drill, "Drilled Deposits", context, x, y);
                draw_requirement(rec.required_dimensional_sender > 0, h_required_dimensional_sender, h.entity.count_dimensional_senders, rec.required_dimensional_sender, "Dimensional Senders", context, x, y);

                //vary where we start the items depending on how many there are, centered.
                int x_offset = (rec.req_items.size() < 2)? 32 : 18;
                int ind_offset = (rec.req_items.size() < 3)? 0 : 16;

                //arrow between the inputs and the outputs
                context.method_25303(field_22793, ">>",  x + 74, y + 48 + ind_offset, 0x229922);
                // Mining shows only the mined item in the first cell, plus a power status when
                // flagRemote is set.
                if (rec.mode == RecipeHelper.RecipeMode.Mining) {
                    //show the mined item and the remote power
                    class_1792 itemrec = ModItems.ITEMS.getRegistrar().get(rec.item_icon);
                    int row = 0;
                    int column = 0;
                    context.method_51427(itemrec.method_7854(), x + x_offset + column * 24, y + 32 + row * 32);
                    //Is the power meter full?
                    if (rec.flagRemote){
                        // The float cast avoids integer division: for example 450 of 500 gives
                        // 0.9, which is under 0.99, so it shows Insufficient Power with (450/500).
                        float ratio = (float)h.entity.remote_power / TechConfig.DEFAULT_MINING_CONSUME;
                        if (ratio > 0.99f){
                            context.method_25300(field_22793, "Powered", x + x_offset + (column + 2) * 24, y + 49 + (1 + row) * 32, 0x229922);
                        }
                        else {
                            context.method_25300(field_22793, "Insufficient Power", x + x_offset + (column + 2) * 24, y + 49 + (1 + row) * 32, 0x992222);
                            context.method_25300(field_22793, "(" + h.entity.remote_power + "/" + TechConfig.DEFAULT_MINING_CONSUME + ")", x + x_offset + (column + 2) * 24, y + 49 + (1 + row) * 32 + 16, 0x992222);
                        }
                    }
                }
                else {
                    // Inputs fill a 2-column grid with row = r/2 and column = r%2; r=2 lands at
                    // row 1, column 0, 32 px lower, with buffer/required under each item.
                    for (int r = 0; r < rec.req_items.size(); r++) {
                        class_1792 itemrec = rec.req_items.get(r).method_7909();
                        // INPUT_BUFFERS is indexed by ingredient position, so it needs at least
                        // req_items.size() entries.
                        int incount = h.entity.INPUT_BUFFERS[r];
                        String sCount = "" + incount + "/" + rec.req_items.get(r).method_7947();
                        int row = r / 2;
                        int column = r % 2;
                        context.method_51427(itemrec.method_7854(), x + x_offset + column * 24, y + 32 + row * 32);
                        context.method_25303(field_22793, sCount, x + x_offset + column * 24, y + 49 + row * 32, 0x229922);
                    }
                }
                // Outputs are laid out column-major from x+102: r=1 is column 0, row 1, and r=2 is
                // column 1, row 0.
                for (int r = 0; r < rec.prod_items.size(); r++){
                    class_1792 itemrec = rec.prod_items.get(r).method_7909();
                    int incount = h.entity.OUTPUT_BUFFERS[r];
                    String sCount = "" + incount + "/" + rec.prod_items.get(r).method_7947();
                    int column = r / 2;
                    int row = r % 2;
                    context.method_51445(itemrec.method_7854(), x + 102 + column * 24, y + 32 + row * 32);
                    context.method_25303(field_22793, sCount, x + 102 + column * 24, y + 49 + row * 32, 0x229922);
                }
            }
        }
    }

    /**
     * Both are reset in renderBackground before each batch of requirements; only req_icon_num
     * affects placement.
     */
    int msg_y = 0;//count of requirements drawn
    int req_icon_num = 0;//horizontal
    /**
     * When pass is true it tints the icon green if count >= req, else red, places it in the next
     * 14-px slot and sets its tooltip; for example 3 of 4 structure blocks gives red and "[3/4]
     * Structure blocks". When false it hides the icon so the hover pass skips it.
     */
    void draw_requirement(boolean pass, HoverImage hov, int count, int req, String caption, class_332 context, int x, int y){
        if (pass){
            msg_y++;
            if (count >= req) context.method_51422(0f,1f, 0f, 1f);
            else context.method_51422(1f,0f, 0f, 1f);
            hov.visible = true;
            hov.x = 6 + req_icon_num * 14;
            hov.draw(context, ICON_CRAFT, x, y);
            hov.hover_text = "[" + count + "/" + req + "] " + caption;
            // Resets the tint so the next requirement and later draws start from white.
            context.method_51422(1f,1f, 1f, 1f);
            req_icon_num++;
        }
        else hov.visible = false;
    }

    /**
     * Hover pass run after rendering: it works out what the cursor is over in panel coordinates,
     * stores that for the click handler and draws tooltips last.
     */
    @Override
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        super.method_2380(context, mouseX, mouseY);
        int dx = mouseX - field_2776;
        int dy = mouseY - field_2800;
        int i = 0;
        int j = 0;
        // searchbox must already exist, since method_25426 creates it; the box is shown only while
        // searching and hidden otherwise.
        assert this.h.entity != null;
        if (this.h.entity.current_recipe.equals(ControlBlock.NULL_RECIPE) && search_mode != RecipeHelper.RecipeMode.Empty){
            show_searchbox();
        }
        else {
            hide_searchbox();
            //tooltips for energy
            if (dx >= energy_left + 4 && dx <= energy_left + 20 && dy > energy_top && dy < energy_top + 30){
                context.method_51437(field_22793, List.of(class_2561.method_43470(this.h.entity.stored_energy + "/" + this.h.entity.maxEnergy())), Optional.empty(), mouseX, mouseY);
            }

        }
        // Hover results are cleared here so a stale icon or clear flag never survives a frame.
        if (this.h.entity.current_recipe.equals(ControlBlock.NULL_RECIPE)){
            hovering_clear = false;
            hovered_mode = -1;
            if (search_mode == RecipeHelper.RecipeMode.Empty){
                // The first matching icon wins because of the break, which settles the shared edge
                // pixels between neighbours.
                for (int index = 0; index < h_icons.length; index++) {
                    HoverImage hicon = h_icons[index];
                    if (hicon.inside(dx, dy)) {
                        hovered_mode = index;
                        context.method_51437(this.field_22793, List.of(class_2561.method_43470(hicon.hover_text)), Optional.empty(), mouseX, mouseY);
                        break;
                    }
                }
            }
            else {
                // The column rounds down, so offsets between -17 and -1 give column -1; the row
                // truncates toward zero, and the dy > 35 test keeps the row above the grid from
                // mapping to row 0.
                i = Math.floorDiv(dx - SEARCH_RESULT_LEFT, 18);
                j = (dy - SEARCH_RESULT_TOP) / 18; //convert x and y into 2D indexes of the results grid
                if (dy > 35) {
                    if (i >= 0 && i < SEARCH_RESULT_W && j >= 0 && j < SEARCH_RESULT_H) {
                        if (entry_list != null) {
                            // Same row-major index as the grid drawn in renderBackground.
                            int index = j * SEARCH_RESULT_W + i;
                            // Rebinds entry_list to the current search results before indexing
                            // into it.
                            entry_list = RecipeHelper.search_entries;
                            if (index < entry_list.size()) {
                                RecipeHelper.RecipeEntry rec = entry_list.get(index);
                                String msg1 = "";
                                // Tooltip title order: the entry's caption, else the first
                                // product's count and name, else the first ingredient's, else
                                // "Solar Energy".
                                if (!"".equals(rec.caption)){
                                    msg1 = rec.caption;
                                }
                                else if (!rec.prod_items.isEmpty()) {
                                    msg1 = rec.prod_items.get(0).method_7947() + "  " + rec.prod_items.get(0).method_7954().getString();
                                } else if (!rec.req_items.isEmpty()) {
                                    msg1 = rec.req_items.get(0).method_7947() + "  " + rec.req_items.get(0).method_7954().getString();
                                } else if (rec.required_solar_panels > 0){
                                    msg1 = "Solar Energy";
                                }
                                List<class_2561> comlist = new ArrayList<>();
                                comlist.add(class_2561.method_43471(msg1).method_27692(class_124.field_1065));
                                // A second product adds a "+ name" line.
                                if (rec.prod_items.size() > 1){
                                    String msgRet = "";
                                    if (!rec.prod_items.isEmpty()) {
                                        msgRet = "  + " + rec.prod_items.get(1).method_7954().getString();
                                    } else if (!rec.req_items.isEmpty()) {
                                        msgRet = "  + " + rec.req_items.get(1).method_7954().getString();
                                    }
                                    comlist.add(class_2561.method_43471(msgRet).method_27692(class_124.field_1065));
                                }
                                // Lists each ingredient by count, showing one of its alternates;
                                // the index is the client value below divided by 20, taken modulo
                                // the alternate count, so with 3 alternates t=7 shows alternate 1.
                                if (rec.mode != RecipeHelper.RecipeMode.Mining && rec.mode != RecipeHelper.RecipeMode.Export){
                                    for (int r = 0; r < rec.req_items.size(); r++) {
                                        int t = (int) (class_310.method_1551().field_1687.method_8532() / 20L);
                                        // req_alternates is indexed in parallel with req_items; an
                                        // ingredient with no alternates adds no line.
                                        if (!rec.req_alternates.get(r).isEmpty()) {
                                            class_1792 itemrec = rec.req_alternates.get(r).get(t % rec.req_alternates.get(r).size()); // cycle through alternates every 20 ticks.
                                            String msg2 = rec.req_items.get(r).method_7947() + "  " + itemrec.method_7854().method_7954().getString();
                                            comlist.add(class_2561.method_43471(msg2).method_27692(class_124.field_1078));
                                        }
                                    }
                                }
                            // Only a hovered, existing result sets a recipe id; every other path
                            // stores NULL_RECIPE, so clicking elsewhere selects nothing.
                            hovered_recipe_id = rec.id;
                            context.method_51437(this.field_22793, comlist, Optional.empty(), mouseX, mouseY);
                        }
                            else hovered_recipe_id = ControlBlock.NULL_RECIPE;
                        }
                    }
                    else {
                        hovered_recipe_id = ControlBlock.NULL_RECIPE;
                    }
                }
                else {
                    hovered_recipe_id = ControlBlock.NULL_RECIPE;
                }
            }
            // The clear icon counts only while a mode is chosen; in the mode picker the spot at
            // 142,10 has no effect.
            if (search_mode != RecipeHelper.RecipeMode.Empty && h_cancel_recipe.inside(dx, dy)) {
                context.method_51437(this.field_22793, List.of(class_2561.method_43471(h_cancel_recipe.hover_text)), Optional.empty(), mouseX, mouseY);
                hovering_clear = true;
            }
            else hovering_clear = false;

        }
        else {
            // Uses h_selected_recipe's rectangle, which matches whichever mode icon
            // renderBackground drew there.
            if (h_selected_recipe.inside(dx, dy)){
                context.method_51437(this.field_22793, List.of(class_2561.method_43471(h_selected_recipe.hover_text)), Optional.empty(), mouseX, mouseY);
                hovering_clear = true;
            }
            else hovering_clear = false;
            // Each requirement icon answers only over its 8x8 centre, so the overlapping
            // 14-px-apart icons do not show tooltips for one another.
            int tof = 8; //offset and size of the hover area of each requirement icon
            for (int index = 0; index < h_hover_images.length; index++){
                // Hidden requirements fail inside(), so only those drawn on this frame can show a
                // tooltip.
                if (h_hover_images[index].inside(dx - tof, dy - tof, tof)) context.method_51437(this.field_22793, List.of(class_2561.method_43471(h_hover_images[index].hover_text), class_2561.method_43471("Multiblock requirements").method_27692(class_124.field_1075)), Optional.empty(), mouseX, mouseY);
            }
        }

    }


    /**
     * Created in method_25426; method_2380 turns it on or off on each frame.
     */
    class_342 searchbox;
    /**
     * Called by the search box's responder on each edit and with "" when a mode is picked; it
     * reruns the search for the current mode and points the grid at the new results.
     */
    void update_search_string(String text){
        searchString = text;
        RecipeHelper.apply_search_string(searchString, search_mode);
        entry_list = RecipeHelper.search_entries;
        item_icons.clear();
    }
    /**
     * Sets the focus call and both flags to false; method_2380 calls this on each frame outside
     * the search state.
     */
    void hide_searchbox(){
        searchbox.method_25365(false);
        searchbox.field_22763 = false;
        searchbox.field_22764 = false;
    }
    /**
     * The same three settings as hide_searchbox, but true, applied on each frame while a mode is
     * chosen and no recipe is set.
     */
    void show_searchbox(){
        searchbox.method_25365(true);
        searchbox.field_22763 = true;
        searchbox.field_22764 = true;

    }

    /**
     * Draws the scanline texture as one translucent dark-green quad the size of the panel, from
     * 0,0, in the current pose.
     */
    void draw_scanlines(class_332 context) {
        float x1 = 0.f;
        float y1 = 0.f;
        float x2 = this.field_2792;
        float y2 = this.field_2779;
        float z = 0.f;
        float red = 0.1f;
        float green = 0.5f;
        float blue = 0.1f;
        float alpha = 0.2f;
        float u1 = 0;
        float v1 = 0.f;
        // UVs scale with panel size over 256, so the texture maps one texel per pixel; a 176-wide
        // panel gives u2 = 0.6875.
        float u2 = this.field_2792 / 256.f;
        float v2 = this.field_2779 / 256.f;

        RenderSystem.setShaderTexture(0, TEXTURE_SCANLINES);
        RenderSystem.setShader(class_757::method_34541);
        // Blending is needed for the 0.2 alpha and is switched off afterwards so later draws are
        // not affected.
        RenderSystem.enableBlend();

        Matrix4f matrix4f = context.method_51448().method_23760().method_23761();
        class_287 bufferBuilder = class_289.method_1348().method_1349();

        bufferBuilder.method_1328(class_293.class_5596.field_27382, class_290.field_20887);

        // The four corners go around the rectangle in order: top-left, bottom-left, bottom-right,
        // top-right.
        bufferBuilder.method_22918(matrix4f, x1, y1, z).method_22915(red, green, blue, alpha).method_22913(u1, v1).method_1344();
        bufferBuilder.method_22918(matrix4f, x1, y2, z).method_22915(red, green, blue, alpha).method_22913(u1, v2).method_1344();
        bufferBuilder.method_22918(matrix4f, x2, y2, z).method_22915(red, green, blue, alpha).method_22913(u2, v2).method_1344();
        bufferBuilder.method_22918(matrix4f, x2, y1, z).method_22915(red, green, blue, alpha).method_22913(u2, v1).method_1344();
        class_286.method_43433(bufferBuilder.method_1326());

        RenderSystem.disableBlend();
    }

    @Override
    protected void method_25426() {
        // super runs first so the panel corner fields are set before the search box is placed 18
        // px inside them.
        super.method_25426();
        if (h.entity != null) {
            RecipeHelper.RecipeEntry rec = RecipeHelper.entry_map.get(h.entity.current_recipe);
            // Reopening a block that already has a recipe restores its mode; an unknown id leaves
            // the mode picker.
            if (rec != null) search_mode = rec.mode;
        }
        int x = this.field_2776 + 18;
        int y = this.field_2800 + 18;
        searchbox = new class_342(field_22793, x, y, 84, 14, class_2561.method_43470(""));
        method_37063(searchbox);
        method_25429(searchbox);
        // Every text change feeds update_search_string, which reruns the search.
        searchbox.method_1863( txt -> update_search_string(txt));
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_304 inventoryKey = class_310.method_1551().field_1690.field_1822;
        // While searchbox.method_25370() is true, the inventory key is not passed to super, so
        // typing that key edits the box instead of taking its usual action.
        if ((keyCode == inventoryKey.method_1429().method_1444()) && searchbox.method_25370())
            return false;
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        //This is the dance to clear recipes and set up a search
        int dx = (int)(mouseX - field_2776);
        int dy = (int)(mouseY - field_2800);
        boolean trigger_clear = false;
        if (h.entity.current_recipe.equals(ControlBlock.NULL_RECIPE)){
            if (search_mode == RecipeHelper.RecipeMode.Empty) {
                // Each icon is tested in turn, so on a shared edge pixel the later assignment
                // stands.
                if (h_icons[0].inside(dx, dy)){
                    search_mode = RecipeHelper.RecipeMode.Smelting;
                }
                if (h_icons[1].inside(dx, dy)){
                    search_mode = RecipeHelper.RecipeMode.Press;
                }
                if (h_icons[2].inside(dx, dy)){
                    search_mode = RecipeHelper.RecipeMode.Crafting;
                }
                if (h_icons[3].inside(dx, dy)){
                    search_mode = RecipeHelper.RecipeMode.Mining;
                }
                if (h_icons[4].inside(dx, dy)){
                    search_mode = RecipeHelper.RecipeMode.Energy;
                }
                if (h_icons[5].inside(dx, dy)){
                    search_mode = RecipeHelper.RecipeMode.Export;
                }
                // Picking a mode starts an empty search so the grid fills at once.
                if (search_mode != RecipeHelper.RecipeMode.Empty) update_search_string("");
            }
            else {
                //Check if we clicked a valid recipe
                if (hovered_recipe_id != ControlBlock.NULL_RECIPE){
                    //Send a packet to the server to change the recipe
                    class_2338 bp = h.entity.method_11016();
                    // Set locally at once so the next frame shows the selected recipe without
                    // waiting for the server.
                    h.entity.current_recipe = hovered_recipe_id;
                    send_packet(1985, 0, hovered_recipe_id, bp);
                }
                // Clicking the clear icon while searching goes back to the mode picker.
                if (hovering_clear) trigger_clear = true;
            }
        }
        else {
            if (hovering_clear) trigger_clear = true;
        }
        // Clearing sends NULL_RECIPE to the server, resets local state to the mode picker and
        // reruns the search with the Empty mode.
        if (trigger_clear){
            //Send a packet to the server to change the recipe to NULL_RECIPE
            class_2338 bp = h.entity.method_11016();
            send_packet(1985, 0, ControlBlock.NULL_RECIPE, bp);
            h.entity.current_recipe = ControlBlock.NULL_RECIPE;
            hovering_clear = false;
            search_mode = RecipeHelper.RecipeMode.Empty;
            RecipeHelper.apply_search_string(searchString, search_mode);
        }
        return super.method_25402(mouseX, mouseY, button);
    }
    /**
     * Writes the int key, the int data, the identifier and the block position in that order, so
     * the receiver must read them in the same order.
     */
    static void send_packet(int key, int data, class_2960 val, class_2338 bp){
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(key);
        buf.writeInt(data);
        buf.method_10812(val);
        buf.method_10807(bp);
        NetworkManager.sendToServer(ControlBlock.ControlBlockEntity.SELECT_RECIPE_PACKET, buf);
    }
}
