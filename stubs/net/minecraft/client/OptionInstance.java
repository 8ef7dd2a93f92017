// Stand-in for Minecraft's net.minecraft.client.OptionInstance (not the game): one named option value.
package net.minecraft.client;

public final class OptionInstance<T> {
    private final String caption;
    private T value;

    OptionInstance(String caption, T initialValue) {
        this.caption = caption;
        this.value = initialValue;
    }

    public T get() {
        return this.value;
    }

    public void set(T value) {
        // Stored unchecked here; the game validates the value and notifies a listener on change.
        this.value = value;
    }

    @Override
    public String toString() {
        return this.caption + ": " + this.value;
    }
}
