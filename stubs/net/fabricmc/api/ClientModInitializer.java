// Stand-in for Fabric Loader (see README): a client entry point.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
