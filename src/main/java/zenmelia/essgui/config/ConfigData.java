/*
 * Defines the whole settings tree that Gson writes to and reads from the config file. There is one
 * public field per group, and each group is a static nested class whose fields carry their default
 * values. Field names are the JSON keys, so renaming a field makes older files fall back to its
 * default. Screens and renderers read and flip these fields in place on the shared Data.cfg
 * instance.
 */
package zenmelia.essgui.config;

/**
 * The mod's settings, saved as essgui.json. Every feature starts on except the block light overlay.
 */
public class ConfigData {
	public MiscFeatures misc = new MiscFeatures();
	public VanillaHudChanges vanilla = new VanillaHudChanges();
	public PointedEntity entity = new PointedEntity();
	public AdvancedItemTooltips tooltips = new AdvancedItemTooltips();
	public Client client = new Client();
	public Warning warning = new Warning();

	public static class MiscFeatures {
		public boolean enabled = true, smoothLighting = true, gamma = true, nightVision = true;
		public Toggle debugEntities = new Toggle();
		public BlockLightOverlay blockOverlay = new BlockLightOverlay();
		public CropsReadyIndicator cropsReady = new CropsReadyIndicator();

		public static class BlockLightOverlay {
			// Turned on by its key binding.
			public boolean enabled = false;
			public int radius = 8;
			/**
			 * Uses the "#RRGGBB" form that Utils.getColor accepts; with six digits, that method
			 * forces the alpha to FF.
			 */
			public String color = "#FF0000";
			public float thickness = 2f;
		}

		public static class CropsReadyIndicator {
			public boolean enabled = true, item = true, particles = true, bounce = true;
			public int radius = 5;
		}
	}

	/**
	 * A group holding only an on/off flag, for a feature with no further settings.
	 */
	public static class Toggle {
		public boolean enabled = true;
	}

	public static class VanillaHudChanges {
		public boolean enabled = true;
		public BlockOutline blockOutline = new BlockOutline();

		public static class BlockOutline {
			public boolean custom = true;
			// "#RRGGBB" or "#AARRGGBB"
			public String color = "#66000000";
			public int thickness = 2;
		}
	}

	public static class PointedEntity {
		public boolean healthPlate = true;
	}

	public static class AdvancedItemTooltips {
		public boolean enabled = true, lodestoneCompass = true, recoveryCompass = true, bucketables = true,
				books = true, milkBucket = true, turtleHelmet = true, maps = true, fuelStats = true,
				discs = true, decoratedPots = true;
		public Damageables damageables = new Damageables();
		public Patterns patterns = new Patterns();
		public Food food = new Food();
		public Nbt nbt = new Nbt();

		public static class Damageables {
			public boolean enabled = true, durability = true, penalty = true, durabilityAlways = true, comparison = true;
		}

		// The style switches below are off, since turning them on hides or replaces a feature.
		public static class Patterns {
			public boolean enabled = true, hideShieldPatterns = false, internalNames = false;
		}

		public static class Food {
			public boolean enabled = true, simpleStyle = false, stewEffects = true, foodEffects = true, playerHunger = true;
		}

		public static class Nbt {
			public boolean enabled = true, beehive = true, lectern = true, jukebox = true, sign = true, beacon = true, spawner = true;
		}
	}

	/**
	 * PerformanceHud draws performance lines only when both this enabled flag and
	 * performance.enabled are on. The phantom warning ignores this flag and uses Warning instead.
	 */
	public static class Client {
		public boolean enabled = true, colored = true;
		// "complete" or "short" label before each value; anything else shows none.
		public String prefixStyle = "complete";
		public Performance performance = new Performance();
		// Top-left corner of the HUD, in GUI pixels.
		public int x = 2, y = 2;

		public static class Performance {
			/**
			 * One flag per HUD line, flipped by CustomizeSectionsScreen and read on every HUD
			 * frame.
			 */
			public boolean enabled = true, cpu = true, memory = true, latency = true, packets = true;
		}
	}

	public static class Warning {
		/**
		 * awakeDays is the only warning switch. The HUD needs both it and enabled, and shows the
		 * warning from three days awake on.
		 */
		public boolean enabled = true, awakeDays = true;
	}
}
