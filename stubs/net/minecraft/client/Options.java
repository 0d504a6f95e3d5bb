// Stand-in for Minecraft (see README): the game options.
package net.minecraft.client;

public class Options {
	public boolean advancedItemTooltips;
	public int saves;
	private final OptionInstance<Boolean> ambientOcclusion = new OptionInstance<>(true);
	private final OptionInstance<Double> gamma = new OptionInstance<>(0.5);
	private final OptionInstance<Integer> fov = new OptionInstance<>(70);

	public OptionInstance<Boolean> ambientOcclusion() {
		return ambientOcclusion;
	}

	public OptionInstance<Double> gamma() {
		return gamma;
	}

	public OptionInstance<Integer> fov() {
		return fov;
	}

	/** Text backgrounds take the caller's opacity, as with the option "background for chat only". */
	public float getBackgroundOpacity(float opacity) {
		return opacity;
	}

	/** Writing options.txt: only counted here. */
	public void save() {
		saves++;
	}

	public static class OptionInstance<T> {
		private T value;

		OptionInstance(T value) {
			this.value = value;
		}

		public T get() {
			return value;
		}

		public void set(T value) {
			this.value = value;
		}
	}
}
