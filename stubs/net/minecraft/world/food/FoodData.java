// Stand-in for Minecraft's net.minecraft.world.food.FoodData (not the game): a player's hunger (0-20) and
// saturation (never above the hunger level).
package net.minecraft.world.food;

/**
 * Unlike the game, nothing here drains hunger.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    private void add(int nutrition, float saturation) {
        foodLevel = Math.max(0, Math.min(20, nutrition + foodLevel));
        saturationLevel = Math.max(0.0F, Math.min(foodLevel, saturation + saturationLevel));
    }

    public void eat(FoodProperties foodProperties) {
        add(foodProperties.nutrition(), foodProperties.saturation());
    }

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    public boolean needsFood() {
        return foodLevel < 20;
    }
}
