// Stand-in for NeoForge's net.neoforged.neoforge.client.gui.widget.ExtendedSlider (not the game): a slider over minValue..maxValue snapped to stepSize, read with getValue()/getValueInt() and set with setValue().
package net.neoforged.neoforge.client.gui.widget;

import java.text.DecimalFormat;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class ExtendedSlider extends AbstractSliderButton {
    protected Component prefix;
    protected Component suffix;
    protected double minValue;
    protected double maxValue;
    protected double stepSize;
    protected boolean drawString;
    private final DecimalFormat format;

    public ExtendedSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.empty(), 0D);
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = Math.abs(stepSize);
        this.value = this.snapToNearest((currentValue - minValue) / (maxValue - minValue));
        this.drawString = drawString;
        if (stepSize == 0D) {
            precision = Math.min(precision, 4);
            this.format = new DecimalFormat(precision > 0 ? "0." + "0".repeat(precision) : "0");
        } else if (this.stepSize == Math.floor(this.stepSize)) {
            this.format = new DecimalFormat("0");
        } else {
            this.format = new DecimalFormat(Double.toString(this.stepSize).replaceAll("\\d", "0"));
        }
        this.updateMessage();
    }

    public double getValue() {
        return this.value * (this.maxValue - this.minValue) + this.minValue;
    }

    public long getValueLong() {
        return Math.round(this.getValue());
    }

    public int getValueInt() {
        return (int) this.getValueLong();
    }

    public void setValue(double value) {
        this.value = this.snapToNearest((value - this.minValue) / (this.maxValue - this.minValue));
        this.updateMessage();
    }

    public String getValueString() {
        return this.format.format(this.getValue());
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        this.setValueFromMouse(mouseX);
    }

    @Override
    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
        this.setValueFromMouse(mouseX);
    }

    private void setValueFromMouse(double mouseX) {
        this.setSliderValue((mouseX - (this.getX() + 4)) / (this.width - 8));
    }

    private void setSliderValue(double newValue) {
        double old = this.value;
        this.value = this.snapToNearest(newValue);
        if (Math.abs(old - this.value) >= 1.0E-5) {
            this.applyValue();
        }
        this.updateMessage();
    }

    // Takes a fraction 0..1, moves it to the nearest step of the range and gives the fraction back.
    private double snapToNearest(double value) {
        if (this.stepSize <= 0D) {
            return clamp(value, 0D, 1D);
        }
        value = this.minValue + clamp(value, 0D, 1D) * (this.maxValue - this.minValue);
        value = this.stepSize * Math.round(value / this.stepSize);
        if (this.minValue > this.maxValue) {
            value = clamp(value, this.maxValue, this.minValue);
        } else {
            value = clamp(value, this.minValue, this.maxValue);
        }
        return (value - this.minValue) / (this.maxValue - this.minValue);
    }

    private static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    @Override
    protected void updateMessage() {
        if (this.drawString) {
            this.setMessage(Component.literal("").append(this.prefix).append(this.getValueString()).append(this.suffix));
        } else {
            this.setMessage(Component.empty());
        }
    }

    @Override
    protected void applyValue() {}
}
